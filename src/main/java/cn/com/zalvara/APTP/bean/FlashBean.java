/*
 * Read-only list of flash sale entries: goods id and name, a price, start and end times, an
 * integer percent, and two nested objects, one holding the goods' image and shop price and one
 * holding a spec price.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class FlashBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String price;
        private String start_time;
        private String end_time;
        /**
         * The only numeric field here; every other value is a string.
         */
        private int percent;
        private GoodsBean goods;
        /**
         * Carries its own price, separate from DataBean.price; this class does not reconcile the
         * two.
         */
        private SpecGoodsPriceBean spec_goods_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getPercent() {
            return percent;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public SpecGoodsPriceBean getSpec_goods_price() {
            return spec_goods_price;
        }

        public static class GoodsBean {

            private String original_img;
            private String shop_price;

            public String getOriginal_img() {
                return original_img;
            }

            public String getShop_price() {
                return shop_price;
            }
        }

        public static class SpecGoodsPriceBean {

            private String price;

            public String getPrice() {
                return price;
            }
        }
    }
}
