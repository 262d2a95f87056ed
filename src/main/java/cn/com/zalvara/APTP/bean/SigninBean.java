/*
 * Response of a sign-in call: data holds a message string and the active_num count as a String.
 */
package cn.com.zalvara.APTP.bean;

public class SigninBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        private String active_num;

        public String getMsg() {
            return msg;
        }

        public String getActive_num() {
            return active_num;
        }
    }
}
