package com.huawei.it.xinsheng.lib.publics.publics.manager.share.interfacez;

import com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean.XinshengShareDataModel;

/**
 * Gives the Xinsheng share sheet what to share, asked when a target is chosen.
 */
public interface OnXinshengShareListener {

    /** The host's code for the kind of content shared. */
    int getXinshengShareType();

    XinshengShareDataModel getXinshengShareDataModel();
}
