/*
 * Order confirmation data: a DataBean bundles the delivery address, available coupons, the total
 * and final price Strings and the cart lines being ordered. The outer class has no fields of its
 * own; only its nested types carry data. The address, the coupon list and selectedCoupon have
 * setters, so a screen can swap the address, replace the coupons and record a chosen coupon after
 * parsing.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class SureOrderBean {

    public static class DataBean {

        private AddressBean address;
        private List<CouponBean> coupon;
        private String total_price;
        private String final_price;
        private List<CartListBean> cartList;
        /**
         * The chosen coupon, kept as a String; null until set unless the response carries this
         * key.
         */
        private String selectedCoupon;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public String getSelectedCoupon() {
            return selectedCoupon;
        }

        public void setSelectedCoupon(String selectedCoupon) {
            this.selectedCoupon = selectedCoupon;
        }

        /**
         * The delivery address of the order; address_id identifies it, and the other fields hold
         * its text, consignee and mobile number.
         */
        public static class AddressBean {

            private String address_id;
            private String address;
            private String consignee;
            private String mobile;

            public String getAddress_id() {
                return address_id;
            }

            public String getAddress() {
                return address;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class CouponBean {

            private String coupon_id;
            private String name;
            private String money;
            private String use_end_time;
            private String status;
            /**
             * Filled from the response only if a checked key is present; otherwise it defaults to
             * false, so every coupon starts unchecked and a selection list flips it with
             * setChecked.
             */
            private boolean checked;

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getUse_end_time() {
                return use_end_time;
            }

            public String getStatus() {
                return status;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * One cart line to be ordered, with goods_price and member_goods_price kept as separate
         * Strings.
         */
        public static class CartListBean {

            private String goods_name;
            private String spec_key_name;
            private String goods_num;
            private String goods_price;
            private String member_goods_price;
            private String original_img;

            public String getGoods_name() {
                return goods_name;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getMember_goods_price() {
                return member_goods_price;
            }

            public String getOriginal_img() {
                return original_img;
            }
        }
    }
}
