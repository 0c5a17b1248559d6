package com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.bean;

import java.io.Serializable;

/**
 * A picture for the picture viewer: its full-size URL and its status ("1" means the URL can be
 * shown).
 */
public class PhotoResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String status;
    private String hdPhotoUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHdPhotoUrl() {
        return hdPhotoUrl;
    }

    public void setHdPhotoUrl(String hdPhotoUrl) {
        this.hdPhotoUrl = hdPhotoUrl;
    }
}
