/*
 * Carries one newspaper article's detail once parsed: ids for the article, its board and page,
 * title, author, content and summary, a mask id and name, the publish date, the ding, click and
 * comment counts, image and info URLs, and the article's comments. Values go in only through the
 * setters, and any field whose setter is never called keeps Java's default: 0 for the ints and
 * null for the strings.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import java.util.ArrayList;

/**
 * 报纸文章详情：文章内容、计数及其评论
 */
public class NewsArticlDetailResult {

    private int infoId;
    private int sortId;
    private String title;
    private int sign;
    private int isShare;
    private String orders;
    private int pageId;
    private String author;
    private String content;
    private int maskId;
    private String maskName;
    private String publishDate;
    /**
     * These counts are whole numbers, so a detail parsed without them holds 0 rather than a
     * missing value.
     */
    private int dingNum;
    private int clickNum;
    private int commentNum;
    /**
     * Unlike the other ids, unionId and collectionId are kept as text, so no number parsing
     * happens here.
     */
    private String unionId;
    private String collectionId;
    private String imgUrl;
    private String summary;
    private String infoUrl;

    /**
     * Empty until the parser finds a "comments" array.
     */
    private ArrayList<NewsArticleCommentsResult> listNewsArticleCommentsResult = new ArrayList<NewsArticleCommentsResult>();

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMaskId(int maskId) {
        this.maskId = maskId;
    }

    public void setMaskName(String maskName) {
        this.maskName = maskName;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setDingNum(int dingNum) {
        this.dingNum = dingNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show here,
     * and passing null replaces the empty default.
     */
    public void setListNewsArticleCommentsResult(ArrayList<NewsArticleCommentsResult> listNewsArticleCommentsResult) {
        this.listNewsArticleCommentsResult = listNewsArticleCommentsResult;
    }
}
