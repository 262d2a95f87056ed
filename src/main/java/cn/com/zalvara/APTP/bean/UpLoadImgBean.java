/*
 * Upload response: data lists the stored image paths, and EditUserActivity reads the first.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class UpLoadImgBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
