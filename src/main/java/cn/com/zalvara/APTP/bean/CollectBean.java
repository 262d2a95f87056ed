/*
 * Carries a result string and a nested goods_collect string, neither of which can be changed after
 * creation.
 */
package cn.com.zalvara.APTP.bean;

public class CollectBean {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goods_collect;

        public String getGoods_collect() {
            return goods_collect;
        }
    }
}
