/*
 * Holds a paged list of live channels as plain getter and setter objects. The outer object carries
 * a result string and a DataBean. The DataBean carries paging counters and a list of
 * OnlineInfoBean entries, and each entry carries its own list of PublishTimeListBean items. Every
 * value, numbers and flags included, is stored as a String, so nothing is parsed or validated
 * here. The classes share no state and need no call order, and any field never set stays null.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class LiveListBean {

    /**
     * Raw status text; this class gives it no meaning and checks nothing about it.
     */
    private String result;
    /**
     * Null until setData runs, so a chain such as getData().getOnlineInfo() needs a null check on
     * data first.
     */
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be built without an outer LiveListBean instance, which a
     * reflection-based mapper such as Gson needs for nested types.
     */
    public static class DataBean {

        /**
         * Field names keep their exact capitals and underscores; if a mapper that matches keys to
         * field names fills this class, renaming a field stops it from being filled.
         */
        private String RequestId;
        /**
         * Paging values are strings, so arithmetic needs Integer.parseInt first: "3" gives 3,
         * while null or "abc" throws NumberFormatException.
         */
        private String PageNum;
        private String PageSize;
        private String TotalNum;
        private String TotalPage;
        /**
         * Kept as raw text; no allowed values are defined here.
         */
        private String is_live;
        /**
         * Null when never set rather than an empty list, so loops over it need a null check.
         */
        private List<OnlineInfoBean> OnlineInfo;

        public String getTotalNum() {
            return TotalNum;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment reaches the
         * field without this.
         */
        public void setTotalNum(String totalNum) {
            TotalNum = totalNum;
        }

        public String getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(String totalPage) {
            TotalPage = totalPage;
        }

        public String getPageNum() {
            return PageNum;
        }

        public void setPageNum(String pageNum) {
            PageNum = pageNum;
        }

        public String getPageSize() {
            return PageSize;
        }

        public void setPageSize(String pageSize) {
            PageSize = pageSize;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String requestId) {
            RequestId = requestId;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public List<OnlineInfoBean> getOnlineInfo() {
            return OnlineInfo;
        }

        public void setOnlineInfo(List<OnlineInfoBean> OnlineInfo) {
            this.OnlineInfo = OnlineInfo;
        }

        /**
         * One channel entry. Counts such as attention_num, support_num and init_num, and flags
         * such as isattention and issupport, are all strings, so comparing or adding them needs
         * parsing by the caller.
         */
        public static class OnlineInfoBean {

            private String StreamName;
            private String AppName;
            private String DomainName;
            private String chat_id;
            private String chat_name;
            private String imgurl;
            private String des;
            private String channel_name;
            private String phone;
            private String headimg;
            private String create_time;
            private String isattention;
            private String issupport;
            private String playurl;
            private String attention_num;
            private String support_num;
            private String init_num;
            /**
             * Per-entry list of publish times; null when unset, like the other list fields.
             */
            private List<PublishTimeListBean> PublishTimeList;

            public String getStreamName() {
                return StreamName;
            }

            public void setStreamName(String StreamName) {
                this.StreamName = StreamName;
            }

            public String getAppName() {
                return AppName;
            }

            public void setAppName(String AppName) {
                this.AppName = AppName;
            }

            public String getDomainName() {
                return DomainName;
            }

            public void setDomainName(String DomainName) {
                this.DomainName = DomainName;
            }

            public String getChat_id() {
                return chat_id;
            }

            public void setChat_id(String chat_id) {
                this.chat_id = chat_id;
            }

            public String getChat_name() {
                return chat_name;
            }

            public void setChat_name(String chat_name) {
                this.chat_name = chat_name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public void setChannel_name(String channel_name) {
                this.channel_name = channel_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getAttention_num() {
                return attention_num;
            }

            public void setAttention_num(String attention_num) {
                this.attention_num = attention_num;
            }

            public String getSupport_num() {
                return support_num;
            }

            public void setSupport_num(String support_num) {
                this.support_num = support_num;
            }

            public String getInit_num() {
                return init_num;
            }

            public void setInit_num(String init_num) {
                this.init_num = init_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPlayurl() {
                return playurl;
            }

            public void setPlayurl(String playurl) {
                this.playurl = playurl;
            }

            public String getIsattention() {
                return isattention;
            }

            public void setIsattention(String isattention) {
                this.isattention = isattention;
            }

            public String getIssupport() {
                return issupport;
            }

            public void setIssupport(String issupport) {
                this.issupport = issupport;
            }

            public List<PublishTimeListBean> getPublishTimeList() {
                return PublishTimeList;
            }

            public void setPublishTimeList(List<PublishTimeListBean> PublishTimeList) {
                this.PublishTimeList = PublishTimeList;
            }

            /**
             * Each item wraps a single PublishTime string, and no date format is enforced here.
             */
            public static class PublishTimeListBean {

                private String PublishTime;

                public String getPublishTime() {
                    return PublishTime;
                }

                public void setPublishTime(String PublishTime) {
                    this.PublishTime = PublishTime;
                }
            }
        }
    }
}
