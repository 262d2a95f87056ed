/*
 * Write-only container for a comment submission: goods id, rank, text and image strings can be
 * set, but the class has no getters, so its values can only be read by reflection or by code
 * inside the class.
 */
package cn.com.zalvara.APTP.bean;

import java.util.List;

public class CommentCommitBean {

    private String goods_id;
    private String goods_rank;
    private String content;
    /**
     * Holds the given list reference, not a copy.
     */
    private List<String> img;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_rank(String goods_rank) {
        this.goods_rank = goods_rank;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
