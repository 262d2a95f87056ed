/*
 * Read-only list of entries, each pairing a flag string with a name string.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class MainCateBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String flag;
        private String name;

        public String getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }
    }
}
