/*
 * Read-only list of goods summaries, each with an id, a name, a shop price, a sales count and an
 * image, all strings.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class GoodsListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String shop_price;
        /**
         * Sales count kept as text, so sorting or summing needs parsing first.
         */
        private String sales_sum;
        private String original_img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public String getOriginal_img() {
            return original_img;
        }
    }
}
