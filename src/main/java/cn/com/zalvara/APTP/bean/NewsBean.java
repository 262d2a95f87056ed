/*
 * Read-only list of entries, each with a title, a publish time, a description, a thumbnail and a
 * url, all strings.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class NewsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * Publish time kept as text; no parsing or time zone handling happens here.
         */
        private String publish_time;
        private String description;
        private String thumb;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getDescription() {
            return description;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
