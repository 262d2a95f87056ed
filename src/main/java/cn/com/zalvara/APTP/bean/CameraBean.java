/*
 * Holds one camera URL, set once in the constructor and only read afterwards.
 */
package cn.com.zalvara.APTP.bean;

public class CameraBean {

    private String url;

    public CameraBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
