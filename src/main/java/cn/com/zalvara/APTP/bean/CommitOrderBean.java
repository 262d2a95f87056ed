/*
 * Exposes the order_id string nested under data, with no way to set it from outside.
 */
package cn.com.zalvara.APTP.bean;

public class CommitOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
