/*
 * Holds a single msg string with a getter and no setter.
 */
package cn.com.zalvara.APTP.bean;

public class MsgBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
