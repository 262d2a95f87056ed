/*
 * Read-only list of collected goods entries, each with an id, a name, a shop price and an image,
 * all strings.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class CollectListBean {

    private List<collectList> data;

    public List<collectList> getData() {
        return data;
    }

    /**
     * The lower-case class name is used as it stands wherever the element type is referenced.
     */
    public static class collectList {

        private String goods_id;
        private String goods_name;
        private String shop_price;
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

        public String getOriginal_img() {
            return original_img;
        }
    }
}
