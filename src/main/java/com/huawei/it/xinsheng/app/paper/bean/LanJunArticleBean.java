/*
 * Holds one article entry, an info id and a title, each read and written through VOUtil.get.
 */
package com.huawei.it.xinsheng.app.paper.bean;

import com.huawei.it.xinsheng.lib.publics.publics.xsutils.VOUtil;

public class LanJunArticleBean {

    private int infoId;

    private String title;

    public String getTitle() {
        return VOUtil.get(title);
    }

    public void setTitle(String title) {
        this.title = VOUtil.get(title);
    }

    public int getInfoId() {
        return VOUtil.get(infoId);
    }

    public void setInfoId(int infoId) {
        this.infoId = VOUtil.get(infoId);
    }

}
