/*
 * Holds one comment from an article's detail and is the element type of NewsArticlDetailResult's
 * comments list. Each field is set through its setter, and unset fields keep null, or 0 for
 * commentId.
 */
package com.huawei.it.xinsheng.app.paper.bean;

/**
 * 报纸文章详情中的一条评论
 */
public class NewsArticleCommentsResult {

    private int commentId;
    private String commentUser;
    private String createDate;
    private String comment;
    private String deviceType;
    /**
     * The two hide flags and commentBravo are kept as text, whereas PaperDraftResult holds its
     * hide flags as ints.
     */
    private String isHideContent;
    private String isHidedegree;
    private String commentBravo;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentUser(String commentUser) {
        this.commentUser = commentUser;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsHideContent(String isHideContent) {
        this.isHideContent = isHideContent;
    }

    public void setIsHidedegree(String isHidedegree) {
        this.isHidedegree = isHidedegree;
    }

    public void setCommentBravo(String commentBravo) {
        this.commentBravo = commentBravo;
    }
}
