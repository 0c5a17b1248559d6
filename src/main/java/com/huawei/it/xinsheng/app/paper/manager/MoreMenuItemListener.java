/*
 * Declares the menu actions an owner implements; PaperMoreMenuManager calls at most one of them
 * per tap, chosen by matching the tapped item's label.
 */
package com.huawei.it.xinsheng.app.paper.manager;

public interface MoreMenuItemListener {
    /**
     * 收藏
     */
    void onCollectClick();

    /**
     * 点赞
     */
    void onPraiseClick();

    /**
     * 分享
     */
    void onShareClick();

    /**
     * 换肤
     */
    void onSkinChangeClick();

    /**
     * 排序
     */
    void onCommentSort();

    /**
     * 夜间模式
     */
    void onNightModeClick();

    /**
     * 行间距
     */
    void onRowSpacingClick();

    /**
     * 字号
     */
    void onFontSizeClick();

}
