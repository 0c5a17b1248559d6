package com.huawei.it.xinsheng.lib.publics.publics.bean;

import java.io.Serializable;

/**
 * What a paper screen is opened with (the "paperSkipParam" extra or argument): the board, the
 * issue (cateId, its name, date, cover and editor), whether to read it offline, and where it was
 * opened from ("main" for the home, "last" for the past issues).
 */
public class PaperListIntentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sortId;
    private String sortName;
    private String cateId;
    private String cateName;
    private String publishDate;
    private String imgUrl;
    private String editor;
    private boolean offline;
    private String from;

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
