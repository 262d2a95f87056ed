/*
 * Same three strings as LiveMsgBean but with no constructor or setters, so they stay null unless
 * filled reflectively.
 */
package cn.com.zalvara.APTP.bean;

public class LiveMessageEntity {

    private String msg;
    private String name;
    private String headImg;

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
