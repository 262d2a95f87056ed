/*
 * Holds one record under data: an order_num object with four counts, a money value and several
 * account figures, a nickname and serial numbers, a head picture, sex, birthday, and region names
 * with their ids. Every value is read through a getter and there are no setters, so nothing here
 * changes after creation.
 */
package cn.com.zalvara.APTP.bean;

public class MeIndexBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderNumBean order_num;
        /**
         * Money kept as a string; arithmetic needs parsing first, and this class does no
         * formatting.
         */
        private String user_money;
        private String active_num;
        private String warrant_free;
        private String warrant_lock;
        private String nickname;
        /**
         * Serial numbers for this record and its first_leader, both strings.
         */
        private String user_sn;
        private String first_leader_sn;
        private String head_pic;
        private String sex;
        private String birthday;
        private String province;
        private String city;
        private String district;
        /**
         * Ids sit beside the names above, and this class does not check that they match.
         */
        private String province_id;
        private String city_id;
        private String district_id;

        public OrderNumBean getOrder_num() {
            return order_num;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getActive_num() {
            return active_num;
        }

        public String getWarrant_free() {
            return warrant_free;
        }

        public String getWarrant_lock() {
            return warrant_lock;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_sn() {
            return user_sn;
        }

        public String getFirst_leader_sn() {
            return first_leader_sn;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        /**
         * Four counts with upper-case names, each kept as a string rather than a number.
         */
        public static class OrderNumBean {

            private String WAITPAY;
            private String WAITSEND;
            private String WAITRECEIVE;
            /**
             * The getter keeps the field's exact spelling, double C included.
             */
            private String WAITCCOMMENT;

            public String getWAITPAY() {
                return WAITPAY;
            }

            public String getWAITSEND() {
                return WAITSEND;
            }

            public String getWAITRECEIVE() {
                return WAITRECEIVE;
            }

            public String getWAITCCOMMENT() {
                return WAITCCOMMENT;
            }
        }
    }
}
