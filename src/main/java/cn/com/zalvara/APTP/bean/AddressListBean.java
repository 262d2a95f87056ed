/*
 * Holds a list of address records, each with a consignee, mobile number, default flag, region
 * names with matching ids, and an address line, all as strings.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class AddressListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has no constructor or setters, so every field stays null unless it is filled reflectively.
     */
    public static class DataBean {

        private String address_id;
        private String consignee;
        private String mobile;
        /**
         * The default flag is text, so callers compare strings rather than test a boolean.
         */
        private String is_default;
        private String province;
        private String city;
        private String district;
        /**
         * Each region name has its own id field, and this class does not check that the two match.
         */
        private String province_id;
        private String city_id;
        private String district_id;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIs_default() {
            return is_default;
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

        public String getAddress() {
            return address;
        }
    }
}
