/*
 * Wraps a list of cart lines, each with goods and item ids, a name, a quantity, two prices, spec
 * text, an image, a stock count and a selected flag, all as strings. After creation only the
 * quantity and the selected flag can change, and setData swaps the whole list.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class CartBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String goods_id;
        private String item_id;
        private String rec_user_id;
        private String goods_name;
        /**
         * Quantity is text; setGoods_num replaces it in place, so every holder of this DataBean
         * sees the new value.
         */
        private String goods_num;
        private String goods_price;
        /**
         * Stored beside goods_price; this class does not choose between the two.
         */
        private String member_goods_price;
        private String spec_key_name;
        private String original_img;
        private String store_count;
        /**
         * Selected flag, kept as a string and writable through setSelected.
         */
        private String selected;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getRec_user_id() {
            return rec_user_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMember_goods_price() {
            return member_goods_price;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
