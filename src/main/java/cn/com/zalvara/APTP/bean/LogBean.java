/*
 * Wraps the record nested under data: a msg string plus user id, password, nickname and head
 * picture. Every field is a string with a getter only, so nothing here can change it after
 * creation.
 */
package cn.com.zalvara.APTP.bean;

public class LogBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        private String user_id;
        private String password;
        private String nickname;
        private String head_pic;

        public String getMsg() {
            return msg;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getPassword() {
            return password;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
