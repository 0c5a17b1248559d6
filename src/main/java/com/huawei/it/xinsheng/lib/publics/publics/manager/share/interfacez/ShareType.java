package com.huawei.it.xinsheng.lib.publics.publics.manager.share.interfacez;

import com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean.ShareData;

/**
 * The kinds of content shared; each makes the share data for its content.
 */
public enum ShareType {

    /** A newspaper issue. */
    PAPER;

    /**
     * Share data with the title, the web address opened from the share and its image.
     */
    public ShareData create(String title, String webUrl, String imgUrl) {
        ShareData data = new ShareData();
        data.setShareTitle(title);
        data.setShareWebUrl(webUrl);
        data.setShareImgUrl(imgUrl);
        return data;
    }
}
