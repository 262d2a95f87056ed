/*
 * Holds an order list response: data carries one DataBean per order, each with its totals,
 * delivery details, status strings and a list of goods lines. Every value, amounts and counts
 * included, is kept as a String, so callers parse numbers themselves. Apart from two setters on
 * the goods line, there are only getters; those setters let screens attach picked images and text
 * to a line after parsing.
 */
package cn.com.zalvara.APTP.bean;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

public class OrderBean {

    /**
     * Null when the response has no data key, because Gson leaves absent fields unset rather than
     * creating empty lists.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String order_sn;
        private String add_time;
        private String money;
        private String num;
        private String btn;
        private String refund_status;
        private String shipping_code;
        private String invoice_no;
        private String address;
        private String consignee;
        private String mobile;
        private String user_note;
        private String express;
        private String shopsn;
        private String total_amount;
        private String order_amount;
        /**
         * Goods lines of this order; null when the key is absent, which callers must allow for.
         */
        private List<GoodsListBean> goodsList;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getBtn() {
            return btn;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getInvoice_no() {
            return invoice_no;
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

        public String getUser_note() {
            return user_note;
        }

        public String getExpress() {
            return express;
        }

        public String getShopsn() {
            return shopsn;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods line of an order. The first six fields come from the response. selectList and
         * content are the only writable fields: one holds the LocalMedia items from the picture
         * selector and the other a text for that line. Both stay null until set unless the
         * response carries those keys.
         */
        public static class GoodsListBean {

            private String goods_id;
            private String goods_name;
            private String original_img;
            private String final_price;
            private String goods_num;
            private String spec_key_name;
            private List<LocalMedia> selectList;
            private String content;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getFinal_price() {
                return final_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public List<LocalMedia> getSelectList() {
                return selectList;
            }

            public void setSelectList(List<LocalMedia> selectList) {
                this.selectList = selectList;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
