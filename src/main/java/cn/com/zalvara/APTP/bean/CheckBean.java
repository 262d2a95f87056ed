/*
 * Read-only list of id and selected pairs, both strings, with no setters to change them after
 * creation.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class CheckBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String selected;

        public String getId() {
            return id;
        }

        public String getSelected() {
            return selected;
        }
    }
}
