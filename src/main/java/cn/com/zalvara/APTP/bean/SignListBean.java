/*
 * Sign-in status response: a result string plus a DataBean with the sign time, a show value and
 * active_num, all Strings read only through getters.
 */
package cn.com.zalvara.APTP.bean;

public class SignListBean {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sign_time;
        private String show;
        private String active_num;

        public String getSign_time() {
            return sign_time;
        }

        public String getShow() {
            return show;
        }

        public String getActive_num() {
            return active_num;
        }
    }
}
