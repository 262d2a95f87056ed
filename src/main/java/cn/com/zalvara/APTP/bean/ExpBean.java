/*
 * Read-only list of entries, each pairing a time string with a context string.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class ExpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
