/*
 * Holds one share's fields as a Serializable bean, so ShareDialog and XinshengShareDialog can put
 * it into the host intent as the "shareData" extra. ShareData and ShareType.create fill it through
 * the setters. Each setter stores its argument as given and each getter returns it, with no
 * checks, so unset strings stay null.
 */
package com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean;

import java.io.Serializable;

/**
 * What is shared from an article or an issue: title, summary, picture and page URL, the ids of
 * board, issue, page and article, the sharing user, whether it is an English board
 * (shareEnChange) and the in-app card as JSON text (shareXsData).
 */
public class XinshengShareDataModel implements Serializable {
    /**
     * Kept at 1L: a reader whose class declares a different value rejects the serialized extra
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ShareType.create sets only the title, web URL and image URL; every other field keeps its
     * default.
     */
    private String shareTitle;
    private String shareSummary;
    private String shareImgUrl;
    private String shareWebUrl;
    /**
     * Board, issue, page and article ids are held as text and are never parsed here.
     */
    private String shareSortId;
    private String shareCateId;
    private String sharePageId;
    private String shareInfoId;
    private String shareUserId;
    /**
     * Being primitive, it reads false until set.
     */
    private boolean shareEnChange;
    /**
     * Stored as given; nothing here parses or checks the JSON.
     */
    private String shareXsData;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    public void setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
    }

    public String getShareSortId() {
        return shareSortId;
    }

    public void setShareSortId(String shareSortId) {
        this.shareSortId = shareSortId;
    }

    public String getShareCateId() {
        return shareCateId;
    }

    public void setShareCateId(String shareCateId) {
        this.shareCateId = shareCateId;
    }

    public String getSharePageId() {
        return sharePageId;
    }

    public void setSharePageId(String sharePageId) {
        this.sharePageId = sharePageId;
    }

    public String getShareInfoId() {
        return shareInfoId;
    }

    public void setShareInfoId(String shareInfoId) {
        this.shareInfoId = shareInfoId;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public boolean isShareEnChange() {
        return shareEnChange;
    }

    public void setShareEnChange(boolean shareEnChange) {
        this.shareEnChange = shareEnChange;
    }

    public String getShareXsData() {
        return shareXsData;
    }

    public void setShareXsData(String shareXsData) {
        this.shareXsData = shareXsData;
    }
}
