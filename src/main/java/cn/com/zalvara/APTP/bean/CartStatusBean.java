/*
 * Mutable pairing of a long id with a checked flag; both can be replaced after construction, and
 * the flag's getter is named getIsChecked.
 */
package cn.com.zalvara.APTP.bean;

public class CartStatusBean {
    private long id;
    private boolean isChecked;

    public CartStatusBean(long id, boolean isChecked) {
        this.id = id;
        this.isChecked = isChecked;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
