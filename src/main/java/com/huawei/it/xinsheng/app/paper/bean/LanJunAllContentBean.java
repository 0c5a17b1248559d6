/*
 * Holds one content payload of the newer paper format: a description, sort id, current marker and
 * code, plus a list of categories. Each category is a LanJunCateInfoBean that carries its own
 * article list. Each getter and setter passes its value through VOUtil.get.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

import java.util.ArrayList;

/**
 * 新版电子报内容数据结构
 *
 */

public class LanJunAllContentBean {
    private String desc;

    private int sortId;

    private String current;

    private int code;

    /**
     * Starts as an empty list rather than null, so reading categories before setCates still gives
     * a list.
     */
    private ArrayList<LanJunCateInfoBean> cates = new ArrayList<LanJunCateInfoBean>();

    public String getDesc() {
        return VOUtil.get(desc);
    }

    public void setDesc(String desc) {
        this.desc = VOUtil.get(desc);
    }

    public int getSortId() {
        return VOUtil.get(sortId);
    }

    public void setSortId(int sortId) {
        this.sortId = VOUtil.get(sortId);
    }

    public String getCurrent() {
        return VOUtil.get(current);
    }

    public void setCurrent(String current) {
        this.current = VOUtil.get(current);
    }

    public int getCode() {
        return VOUtil.get(code);
    }

    public void setCode(int code) {
        this.code = VOUtil.get(code);
    }

    public ArrayList<LanJunCateInfoBean> getCates() {
        return VOUtil.get(cates);
    }

    public void setCates(ArrayList<LanJunCateInfoBean> cates) {
        this.cates = VOUtil.get(cates);
    }
}
