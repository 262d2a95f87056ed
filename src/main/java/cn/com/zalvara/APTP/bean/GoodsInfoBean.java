/*
 * Describes one goods item in full: base fields, image lists, comments, coupons, flash sale data
 * and spec data all hang from a single DataBean. Most values are strings read through getters. The
 * few setters change the coupon list, the chosen count, each coupon's isget flag, a SpecBean's
 * select value and every CheckSpecBean and SpecItemBean field after creation. Spec data comes in
 * three shapes: spec groups with their items, a flat total_spec list, and one check_spec entry
 * that shares the flat entries' fields.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class GoodsInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only coupon and chooesCount have setters here; every other field stays as first filled.
     */
    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String shop_price;
        private String store_count;
        private String sales_sum;
        private String original_img;
        private String video;
        private String word;
        private String goods_collect;
        /**
         * Flag kept as a string, so callers compare text.
         */
        private String is_flash_sale;
        /**
         * Plain image strings, unlike content_images, whose entries also carry a width and a
         * height.
         */
        private List<String> top_images;
        private List<ContentImagesBean> content_images;
        private List<CommentBean> comment;
        private List<CouponBean> coupon;
        /**
         * A single entry with the same five fields as a TotalSpecBean, but fully writable, so it
         * can be overwritten field by field.
         */
        private CheckSpecBean check_spec;
        private FlashSaleBean flash_sale;
        private List<SpecBean> spec;
        /**
         * Flat list of entries, each with a key, an item id, a price, a key name and a stock
         * count, all read-only.
         */
        private List<TotalSpecBean> total_spec;
        /**
         * Has both a getter and a setter, so its value can be set after creation.
         */
        private String chooesCount;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getStore_count() {
            return store_count;
        }

        public String getSales_sum() {
            return sales_sum;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getVideo() {
            return video;
        }

        public String getWord() {
            return word;
        }

        public String getGoods_collect() {
            return goods_collect;
        }

        public String getIs_flash_sale() {
            return is_flash_sale;
        }

        public List<String> getTop_images() {
            return top_images;
        }

        public List<ContentImagesBean> getContent_images() {
            return content_images;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        /**
         * Replaces the whole coupon list reference; the old list is left as it was.
         */
        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public CheckSpecBean getCheck_spec() {
            return check_spec;
        }

        public FlashSaleBean getFlash_sale() {
            return flash_sale;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public List<TotalSpecBean> getTotal_spec() {
            return total_spec;
        }

        public String getChooesCount() {
            return chooesCount;
        }

        public void setChooesCount(String chooesCount) {
            this.chooesCount = chooesCount;
        }

        public static class ContentImagesBean {

            private String image_url;
            /**
             * Width and height are strings, so any layout arithmetic must parse them first.
             */
            private String width;
            private String height;

            public String getImage_url() {
                return image_url;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }

        public static class CommentBean {

            private String username;
            private String content;
            private String spec_key_name;
            /**
             * Rank kept as a string, like every other comment field.
             */
            private String goods_rank;
            private String add_time;
            private String head_pic;
            /**
             * Each comment carries its own list of image strings.
             */
            private List<String> img;

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getSpec_key_name() {
                return spec_key_name;
            }

            public String getGoods_rank() {
                return goods_rank;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public List<String> getImg() {
                return img;
            }
        }

        public static class CouponBean {

            private String id;
            private String name;
            private String money;
            private String use_start_time;
            private String use_end_time;
            /**
             * Writable, so one coupon's isget value can change without rebuilding the coupon list.
             */
            private String isget;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getUse_start_time() {
                return use_start_time;
            }

            public String getUse_end_time() {
                return use_end_time;
            }

            public String getIsget() {
                return isget;
            }

            public void setIsget(String isget) {
                this.isget = isget;
            }
        }

        /**
         * Every field has a setter, unlike TotalSpecBean, so one instance can be kept while its
         * values are changed.
         */
        public static class CheckSpecBean {

            private String item_id;
            private String key;
            private String key_name;
            private String price;
            private String store_count;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getKey_name() {
                return key_name;
            }

            public void setKey_name(String key_name) {
                this.key_name = key_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStore_count() {
                return store_count;
            }

            public void setStore_count(String store_count) {
                this.store_count = store_count;
            }
        }

        /**
         * Read-only flash sale data: its own item id, a time window, a sale price, a shop price
         * and a buy limit, all strings.
         */
        public static class FlashSaleBean {

            private String item_id;
            private String start_time;
            private String end_time;
            private String price;
            private String shop_price;
            /**
             * Limit kept as text; callers must parse it before comparing quantities.
             */
            private String buy_limit;

            public String getItem_id() {
                return item_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getPrice() {
                return price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getBuy_limit() {
                return buy_limit;
            }
        }

        /**
         * One spec group: an id, a name, its items and an integer select field.
         */
        public static class SpecBean {

            private String id;
            private String name;
            private List<SpecItemBean> spec_item;
            /**
             * The only int in the spec data, and writable through setSelect; this class does not
             * say which item it refers to.
             */
            private int select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SpecItemBean> getSpec_item() {
                return spec_item;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            /**
             * Each item records a spec_id next to its own id, and all three fields are writable.
             */
            public static class SpecItemBean {

                private String id;
                private String item;
                private String spec_id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }
            }
        }

        /**
         * Same fields as CheckSpecBean, but with getters only.
         */
        public static class TotalSpecBean {

            private String key;
            private String item_id;
            private String price;
            private String key_name;
            private String store_count;

            public String getKey() {
                return key;
            }

            public String getStore_count() {
                return store_count;
            }

            public String getItem_id() {
                return item_id;
            }

            public String getPrice() {
                return price;
            }

            public String getKey_name() {
                return key_name;
            }
        }
    }
}
