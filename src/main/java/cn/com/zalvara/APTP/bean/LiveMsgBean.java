/*
 * Immutable message: the text, sender name and head image are fixed by the constructor and only
 * read afterwards.
 */
package cn.com.zalvara.APTP.bean;

public class LiveMsgBean {

    private String msg;
    private String name;
    private String headImg;

    public LiveMsgBean(String msg, String name, String headImg) {
        this.msg = msg;
        this.name = name;
        this.headImg = headImg;
    }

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
