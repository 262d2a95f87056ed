/*
 * Region list response: each DataBean pairs an id, used as the stored value, with a display name.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class RegionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public DataBean() {
        }

        /**
         * Builds an entry from an id alone; its name stays null.
         */
        public DataBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
