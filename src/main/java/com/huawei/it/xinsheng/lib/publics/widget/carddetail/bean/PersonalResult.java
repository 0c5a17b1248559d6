package com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean;

/**
 * A reading-history record of a user: the article read (paperInfoId), the user id and the nick's
 * mask id it was read under.
 */
public class PersonalResult {
    private int paperInfoId;
    private String uid;
    private String maskId;

    public int getPaperInfoId() {
        return paperInfoId;
    }

    public void setPaperInfoId(int paperInfoId) {
        this.paperInfoId = paperInfoId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMaskId() {
        return maskId;
    }

    public void setMaskId(String maskId) {
        this.maskId = maskId;
    }
}
