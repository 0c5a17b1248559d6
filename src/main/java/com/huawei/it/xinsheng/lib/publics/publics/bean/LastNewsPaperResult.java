/*
 * Stores and returns each value unchanged, with no checks or conversions, so a null or missing
 * value from the server stays null; being Serializable, a whole issue can travel in an Intent or
 * Bundle.
 */
package com.huawei.it.xinsheng.lib.publics.publics.bean;

import java.io.Serializable;

import z.td.component.bean.base.BaseBean;

/**
 * One issue of a board in the past-issues list (an element of the answer's "cates"): its id and
 * name, publish date, cover, editor, share texts and year. Field names are the server's JSON keys.
 */
public class LastNewsPaperResult extends BaseBean implements Serializable {
    /**
     * Fixed at 1, so Java serialization still reads an older serialized issue after a compatible
     * change such as an added field; changing the number makes earlier serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An int here, while PaperListIntentBean keeps the issue id as a String, so moving an issue
     * into it takes a conversion such as String.valueOf(cateId).
     */
    private int cateId;
    private String cateName;
    private String publishDate;
    private String imgUrl;
    private String shareImg;
    /**
     * Keep this spelling: the field names follow the server's JSON keys, so a renamed field would
     * no longer match its key.
     */
    private String shareSummry;
    private String shareTitle;
    private String editor;
    private String shareUrl;
    /**
     * Kept as the server's string; nothing here compares it or turns it into a number.
     */
    private String status;
    /**
     * The issue's year as text, in the same form as the entries of LastNewsPapersResult.years.
     */
    private String year;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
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

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareSummry() {
        return shareSummry;
    }

    public void setShareSummry(String shareSummry) {
        this.shareSummry = shareSummry;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
