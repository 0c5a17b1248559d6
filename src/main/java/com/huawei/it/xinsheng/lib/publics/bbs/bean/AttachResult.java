package com.huawei.it.xinsheng.lib.publics.bbs.bean;

import java.io.Serializable;

import z.td.component.bean.base.BaseBean;

/**
 * A picture attached to a forum post: its id, file name and URL. Field names are the server's
 * JSON keys.
 */
public class AttachResult extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attachId;
    private String name;
    private String url;

    public String getAttachId() {
        return attachId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
