package com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean;

/**
 * The share data of a ShareType (e.g. a past issue of a board), filled through the setters of
 * {@link XinshengShareDataModel}.
 */
public class ShareData extends XinshengShareDataModel {
    private static final long serialVersionUID = 1L;
}
