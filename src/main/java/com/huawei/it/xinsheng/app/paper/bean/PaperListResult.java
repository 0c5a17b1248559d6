/*
 * Represents one item in a paper article list. It holds the article's id, title, summary, image,
 * counts, open state, time, type and author, plus the page it sits on. It also stores its own
 * position in the list, its item count, a last-item flag and optional header data for the
 * category. The text fields start with defaults: the id "-100", open state "1", type "0", and most
 * others "". The fields without a default stay null until set. getItemType turns the type string
 * into an int from 0 to 3.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import z.td.component.bean.base.BaseBean;

/**
 * 电子报--数据项实体类
 *
 */

public class PaperListResult extends BaseBean {
    private static final long serialVersionUID = -565072191789988446L;
    /**
     * 文章id
     */
    private String infoId = "-100";
    /**
     * 标题
     */
    private String title = "";
    /**
     * 简介
     */
    private String summary = "";
    /**
     * Starts as an empty string like the other text fields above, not null.
     */
    private String imgUrl = "";
    /**
     * 阅读数
     */
    private String clickNum = "";

    /**
     * 评论数
     */
    private String commentNum = "";

    /**
     * 顶踩数
     */
    private String dingNum = "";

    /**
     * 展开收缩状态
     */
    private String isOpen = "1";

    /**
     * 发表时间
     */
    private String ctime = "";

    /**
     * Starts as "0", which getItemType maps to 0.
     */
    private String type = "0";

    /**
     * Has no default, so it is null until setAuthor is called.
     */
    private String author;

    /**
     * The position fields are filled in by callers; nothing in this class keeps position, count
     * and the last-item flag consistent with each other.
     */
    private boolean isLastItemPosition;

    private int itemPosition;

    private int itemCount;

    /**
     * Null unless header data is attached through setHeadDataBean.
     */
    private HeadDataBean headDataBean;

    /**
     * 版面id
     */
    private int pageId;

    /**
     * Page name and url have no defaults and stay null until set.
     */
    private String pageName;

    /**
     * 版面index
     */
    private String sortId;

    private String url;

    public String getUrl() {
        return VOUtil.get(url);
    }

    /**
     * Stores the value as given, without the VOUtil.get call that the other setters use; getUrl
     * still reads it through VOUtil.get.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getSortId() {
        return VOUtil.get(sortId);
    }

    public void setSortId(String sortId) {
        this.sortId = VOUtil.get(sortId);
    }

    public int getPageId() {
        return VOUtil.get(pageId);
    }

    public void setPageId(int pageId) {
        this.pageId = VOUtil.get(pageId);
    }

    public String getPageName() {
        return VOUtil.get(pageName);
    }

    public void setPageName(String pageName) {
        this.pageName = VOUtil.get(pageName);
    }


    public String getInfoId() {
        return VOUtil.get(infoId);
    }

    public void setInfoId(String infoId) {
        this.infoId = VOUtil.get(infoId);
    }

    public String getSummary() {
        return VOUtil.get(summary);
    }

    public String getTitle() {
        return VOUtil.get(title);
    }

    public void setTitle(String title) {
        this.title = VOUtil.get(title);
    }

    public void setSummary(String summary) {
        this.summary = VOUtil.get(summary);
    }

    public String getImgUrl() {
        return VOUtil.get(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = VOUtil.get(imgUrl);
    }

    public String getClickNum() {
        return VOUtil.get(clickNum);
    }

    public void setClickNum(String clickNum) {
        this.clickNum = VOUtil.get(clickNum);
    }

    public String getCommentNum() {
        return VOUtil.get(commentNum);
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = VOUtil.get(commentNum);
    }

    public String getDingNum() {
        return VOUtil.get(dingNum);
    }

    public void setDingNum(String dingNum) {
        this.dingNum = VOUtil.get(dingNum);
    }

    public String getIsOpen() {
        return VOUtil.get(isOpen);
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = VOUtil.get(isOpen);
    }

    public String getCtime() {
        return VOUtil.get(ctime);
    }

    public void setCtime(String ctime) {
        this.ctime = VOUtil.get(ctime);
    }

    public String getType() {
        return VOUtil.get(type);
    }

    public void setType(String type) {
        this.type = VOUtil.get(type);
    }

    public String getAuthor() {
        return VOUtil.get(author);
    }

    public void setAuthor(String author) {
        this.author = VOUtil.get(author);
    }


    public boolean isLastItemPosition() {

        return VOUtil.get(isLastItemPosition);
    }

    public void setLastItemPosition(boolean lastItemPosition) {
        isLastItemPosition = VOUtil.get(lastItemPosition);
    }

    public int getItemPosition() {
        return VOUtil.get(itemPosition);
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = VOUtil.get(itemPosition);
    }

    public int getItemCount() {
        return VOUtil.get(itemCount);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = VOUtil.get(itemCount);
    }

    //头部数据
    public HeadDataBean getHeadDataBean() {
        return VOUtil.get(headDataBean);
    }

    public void setHeadDataBean(HeadDataBean headDataBean) {
        this.headDataBean = VOUtil.get(headDataBean);
    }

    /**
     * A non-static inner class, so each instance is created through an existing item, for example
     * item.new HeadDataBean(), and keeps a reference to that item.
     */
    public class HeadDataBean {
        private String editor;
        private String cateImg;
        private String publishDate;
        private int cateId;
        private String cateName;

        public String getEditor() {
            return VOUtil.get(editor);
        }

        public void setEditor(String editor) {
            this.editor = VOUtil.get(editor);
        }

        public String getCateImg() {
            return VOUtil.get(cateImg);
        }

        public void setCateImg(String cateImg) {
            this.cateImg = VOUtil.get(cateImg);
        }

        public String getPublishDate() {
            return VOUtil.get(publishDate);
        }

        public int getCateId() {
            return VOUtil.get(cateId);
        }

        public void setCateId(int cateId) {
            this.cateId = VOUtil.get(cateId);
        }

        public String getCateName() {
            return VOUtil.get(cateName);
        }

        public void setCateName(String cateName) {
            this.cateName = VOUtil.get(cateName);
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = VOUtil.get(publishDate);
        }
    }


    /**
     * Maps the raw type string to an int: "1" gives 1, "2" gives 2, "3" gives 3, and "0" or any
     * other string such as "5" or "" gives 0. The switch reads the field directly, and switching
     * on a null String throws NullPointerException, so type must not be null here.
     */
    public int getItemType() {

        int itemType = 0;

        switch (type) {
            case "0":
                break;

            case "1":
                itemType = 1;
                break;

            case "2":
                itemType = 2;
                break;

            case "3":
                itemType = 3;
                break;

            // Unrecognised values fall back to 0, the same as "0".
            default:
                break;


        }


        return itemType;
    }
}
