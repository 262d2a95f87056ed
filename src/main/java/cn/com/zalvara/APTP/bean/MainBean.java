/*
 * Groups one response under a DataBean: ad and nav lists, notices, a single red_ad, a flash_sale
 * value and four single ad slots. The four slot types extend AdBean without adding members, so
 * each exposes the same ad_code, flag and ad_link getters, and only the declared type tells the
 * slots apart.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class MainBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AdBean> ad;
        private List<NavBean> nav;
        private List<NoticeBean> notice;
        /**
         * A single AdBean rather than a list, unlike ad.
         */
        private AdBean red_ad;
        /**
         * Declared as Object, so its shape is not fixed here and callers must check its type
         * before casting.
         */
        private Object flash_sale;
        private FlashSaleAdBean flash_sale_ad;
        private OneAdBean one_ad;
        private TwoAdBean two_ad;
        private ThreeAdBean three_ad;

        public List<AdBean> getAd() {
            return ad;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public AdBean getRed_ad() {
            return red_ad;
        }

        public Object getFlash_sale() {
            return flash_sale;
        }

        public FlashSaleAdBean getFlash_sale_ad() {
            return flash_sale_ad;
        }

        public OneAdBean getOne_ad() {
            return one_ad;
        }

        public TwoAdBean getTwo_ad() {
            return two_ad;
        }

        public ThreeAdBean getThree_ad() {
            return three_ad;
        }

        public static class AdBean {

            private String ad_code;
            private String flag;
            private String ad_link;

            public String getAd_code() {
                return ad_code;
            }

            public String getFlag() {
                return flag;
            }

            public String getAd_link() {
                return ad_link;
            }
        }

        /**
         * Adds nothing to AdBean; only the type name differs, and the same holds for the three
         * slot classes below.
         */
        public static class FlashSaleAdBean extends AdBean {
        }

        public static class OneAdBean extends AdBean {
        }

        public static class TwoAdBean extends AdBean {
        }

        public static class ThreeAdBean extends AdBean {
        }

        /**
         * Read-only nav entry with a link id, a name and a logo string.
         */
        public static class NavBean {

            private String link_id;
            private String link_name;
            private String link_logo;

            public String getLink_id() {
                return link_id;
            }

            public String getLink_name() {
                return link_name;
            }

            public String getLink_logo() {
                return link_logo;
            }
        }

        /**
         * Read-only notice with a title and a url.
         */
        public static class NoticeBean {

            private String topic_title;
            private String url;

            public String getTopic_title() {
                return topic_title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
