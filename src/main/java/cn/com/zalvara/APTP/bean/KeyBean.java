/*
 * Wraps one public key string, set by constructor or setKey and read by getKey.
 */
package cn.com.zalvara.APTP.bean;

public class KeyBean {
    public String key;

    public KeyBean(String key) {
        this.key = key;
    }

    public KeyBean() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
