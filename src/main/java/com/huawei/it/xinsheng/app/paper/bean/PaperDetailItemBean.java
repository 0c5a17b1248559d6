/*
 * Describes the article picked in a paper detail view. It records the article's info id and
 * category id, where the view was opened from, background color and type, a draft id, and a sort
 * id. It also holds an offline flag and a pid. All values are stored and returned through
 * VOUtil.get. The class extends BaseBean and also declares Serializable.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import java.io.Serializable;

import z.td.component.bean.base.BaseBean;

/**
 * 电子报详情被选中的具体文章
 *
 */

public class PaperDetailItemBean extends BaseBean implements Serializable {
    /**
     * The int fields start at 0 until their setters are called.
     */
    private int infoId;
    private int cateId;
    private int fromWhere;
    private int backgroundColor;
    private int background_type;
    private int draftId;
    /**
     * Unlike the int sort ids in other paper beans, this one is kept as a String.
     */
    private String sortId;
    /**
     * A boxed Boolean, so it starts as null rather than false until setOffline is called.
     */
    private Boolean isOffline;
    /**
     * The pid is a String with no default and stays null until set.
     */
    private String pid;

    public int getCateId() {
        return VOUtil.get(cateId);
    }

    public void setCateId(int cateId) {
        this.cateId = VOUtil.get(cateId);
    }

    public int getInfoId() {
        return VOUtil.get(infoId);
    }

    public void setInfoId(int infoId) {
        this.infoId = VOUtil.get(infoId);
    }


    public int getFromWhere() {
        return VOUtil.get(fromWhere);
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = VOUtil.get(fromWhere);
    }

    public int getDraftId() {
        return VOUtil.get(draftId);
    }

    public void setDraftId(int draftId) {
        this.draftId = VOUtil.get(draftId);
    }

    public String getPid() {
        return VOUtil.get(pid);
    }

    public void setPid(String pid) {
        this.pid = VOUtil.get(pid);
    }

    public Boolean getOffline() {
        return VOUtil.get(isOffline);
    }

    public void setOffline(Boolean offline) {
        isOffline = VOUtil.get(offline);
    }

    public String getSortId() {
        return VOUtil.get(sortId);
    }

    public void setSortId(String sortId) {
        this.sortId = VOUtil.get(sortId);
    }

    public int getBackgroundColor() {
        return VOUtil.get(backgroundColor);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = VOUtil.get(backgroundColor);
    }

    public int getBackground_type() {
        return VOUtil.get(background_type);
    }

    public void setBackground_type(int background_type) {
        this.background_type = VOUtil.get(background_type);
    }
}
