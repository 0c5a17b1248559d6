package com.huawei.it.xinsheng.lib.publics.paper.bean;

import com.huawei.it.xinsheng.app.paper.database.DraftSQL;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.annotation.Table;

import java.io.Serializable;

/**
 * A saved comment draft, one row of the draft table (XsDBManager maps each field to a column of
 * the same name; id is the row id): the article and board it is for, the user, the text, the
 * reply target, the two hide switches (0/1) and the creation time in epoch milliseconds.
 */
@Table(name = DraftSQL.DRAFT_TABLE_NAME)
public class PaperDraftResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int uid;
    private int infoId;
    private int sortId;
    private int cateId;
    private int device;
    private String comment;
    private String draftTitle;
    private int commentId;
    private int draftFrom;
    private int isHideContent;
    private int isHideDegree;
    private String createDate;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDraftTitle(String draftTitle) {
        this.draftTitle = draftTitle;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setDraftFrom(int draftFrom) {
        this.draftFrom = draftFrom;
    }

    public int getIsHideContent() {
        return isHideContent;
    }

    public void setIsHideContent(int isHideContent) {
        this.isHideContent = isHideContent;
    }

    public int getIsHideDegree() {
        return isHideDegree;
    }

    public void setIsHideDegree(int isHideDegree) {
        this.isHideDegree = isHideDegree;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
