/*
 * Holds the full content of one paper issue for a category: its name and id, editor, creation
 * date, sort id and cover image. It also carries an int array of category ids and the issue's
 * pages. Each page is a NewsPaperPageResult holding that page's PaperListResult articles. Every
 * accessor passes its value through VOUtil.get.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import java.util.ArrayList;

/**
 * 电子报详细内容实体类
 *
 */

public class NewsPaperContentResult {
    private String createDate;
    private int cateId;
    private String cateName;
    private String editor;
    private int sortId;
    private String cateImg;
    /**
     * Unlike the page list, this array has no default and stays null until setCateList is called.
     */
    private int[] cateList;

    /**
     * Starts as an empty list, so an issue with no pages set still returns a list.
     */
    private ArrayList<NewsPaperPageResult> pageResults = new ArrayList<NewsPaperPageResult>();

    public String getCateName() {
        return VOUtil.get(cateName);
    }

    public void setCateName(String cateName) {
        this.cateName = VOUtil.get(cateName);
    }

    public String getCreateDate() {
        return VOUtil.get(createDate);
    }

    public int getCateId() {
        return VOUtil.get(cateId);
    }

    public void setCateId(int cateId) {
        this.cateId = VOUtil.get(cateId);
    }

    public void setCreateDate(String createDate) {
        this.createDate = VOUtil.get(createDate);
    }

    public int getSortId() {
        return VOUtil.get(sortId);
    }

    public void setSortId(int sortId) {
        this.sortId = VOUtil.get(sortId);
    }

    public String getEditor() {
        return VOUtil.get(editor);
    }

    public void setEditor(String editor) {
        this.editor = VOUtil.get(editor);
    }

    public void setCateImg(String cateImg) {
        this.cateImg = VOUtil.get(cateImg);
    }

    public String getCateImg() {
        return VOUtil.get(cateImg);
    }

    public ArrayList<NewsPaperPageResult> getPageResults() {
        return VOUtil.get(pageResults);
    }

    public void setPageResults(ArrayList<NewsPaperPageResult> pageResults) {
        this.pageResults = VOUtil.get(pageResults);
    }

    public int[] getCateList() {
        return VOUtil.get(cateList);
    }

    public void setCateList(int[] cateList) {
        this.cateList = VOUtil.get(cateList);
    }
}
