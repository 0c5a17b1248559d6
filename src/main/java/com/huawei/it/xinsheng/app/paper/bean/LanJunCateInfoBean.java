/*
 * Describes one category in the newer paper format: its id, name, editor and publish date, plus
 * the articles listed under it as LanJunArticleBean items. These are the elements of
 * LanJunAllContentBean's category list. Each accessor passes its value through VOUtil.get.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import java.util.ArrayList;

public class LanJunCateInfoBean {
    private String editor;

    private int cateId;

    private String publishDate;

    private String cateName;

    /**
     * Starts as an empty list rather than null, so a category with no articles set still yields a
     * list.
     */
    private ArrayList<LanJunArticleBean> articleList = new ArrayList<LanJunArticleBean>();

    public String getEditor() {
        return VOUtil.get(editor);
    }

    public void setEditor(String editor) {
        this.editor = VOUtil.get(editor);
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = VOUtil.get(publishDate);
    }

    public String getPublishDate() {
        return VOUtil.get(publishDate);
    }

    public String getCateName() {
        return VOUtil.get(cateName);
    }

    public void setCateName(String cateName) {
        this.cateName = VOUtil.get(cateName);
    }

    public int getCateId() {
        return VOUtil.get(cateId);
    }

    public void setCateId(int cateId) {
        this.cateId = VOUtil.get(cateId);
    }

    public ArrayList<LanJunArticleBean> getArticleList() {
        return VOUtil.get(articleList);
    }

    public void setArticleList(ArrayList<LanJunArticleBean> articleList) {
        this.articleList = VOUtil.get(articleList);
    }
}
