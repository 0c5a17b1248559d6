/*
 * Holds one display row for the newer paper format: a title, a type, and the ids of the info,
 * header and category it belongs to. Each field is read and written through VOUtil.get. Nothing
 * here interprets the type value. The int fields start at 0 until set.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

public class LanJunAllDispBean {

    private String title;

    private int type;

    private int infoId;

    private int headerId;

    private int cateId;

    public String getTitle() {
        return VOUtil.get(title);
    }

    public void setTitle(String title) {
        this.title = VOUtil.get(title);
    }

    public int getType() {
        return VOUtil.get(type);
    }

    public int getInfoId() {
        return VOUtil.get(infoId);
    }

    public void setInfoId(int infoId) {
        this.infoId = VOUtil.get(infoId);
    }

    public void setHeaderId(int headerId) {
        this.headerId = VOUtil.get(headerId);
    }

    public int getCateId() {
        return VOUtil.get(cateId);
    }

    public void setCateId(int cateId) {
        this.cateId = VOUtil.get(cateId);
    }

    public void setType(int type) {
        this.type = VOUtil.get(type);
    }

    public int getHeaderId() {
        return VOUtil.get(headerId);
    }
}
