package com.huawei.it.xinsheng.lib.publics.bbs.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.IAttachListable;

import z.td.component.bean.base.BaseBean;

/**
 * A forum post as lists show it: thread id (tid) and forum id (fid), title, summary, author,
 * time and the attached pictures ("attach"). Field names are the server's JSON keys.
 */
public class ModuleResult extends BaseBean implements Serializable, IAttachListable {
    private static final long serialVersionUID = 1L;

    private String tid;
    private String fid;
    private String title;
    private String summary;
    private String author;
    private String ctime;
    private List<AttachResult> attach = new ArrayList<AttachResult>();

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getCtime() {
        return ctime;
    }

    public List<AttachResult> getAttach() {
        return attach;
    }
}
