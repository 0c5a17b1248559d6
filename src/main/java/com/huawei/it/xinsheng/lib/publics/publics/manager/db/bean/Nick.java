package com.huawei.it.xinsheng.lib.publics.publics.manager.db.bean;

import java.io.Serializable;

/**
 * A nick (mask) a user posts under: its id and name, its face picture URL and the user's true
 * name.
 */
public class Nick implements Serializable {
    private static final long serialVersionUID = 1L;

    private String maskId;
    private String maskName;
    private String faceUrl;
    private String trueName;

    public String getMaskId() {
        return maskId;
    }

    public void setMaskId(String maskId) {
        this.maskId = maskId;
    }

    public String getMaskName() {
        return maskName;
    }

    public void setMaskName(String maskName) {
        this.maskName = maskName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
