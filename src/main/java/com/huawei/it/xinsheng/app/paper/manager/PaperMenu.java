/*
 * Enumerates the actions of a paper card menu and turns each one into a CardMenuItem whose label
 * and icon fit the current language and display mode. Every constant stores a label id pair
 * (Chinese and English) and an icon id pair (day and night). FAVORITE, PRAISE, SORT and
 * DAY_NIGHT_MODE also store a second set, which the three-argument toMenuItem picks when isCancel
 * is true. Icons are chosen from ModeInfo.isDay() when toMenuItem is called, so an item keeps the
 * icon of the mode it was built in.
 */
package com.huawei.it.xinsheng.app.paper.manager;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean.CardMenuItem;

import z.td.component.utils.ResourceUtil;

public enum PaperMenu {

    // 收藏
    FAVORITE(R.string.icsp_share_no_collection_icon, R.string.e_card_collect,
        R.string.icsp_share_no_collection_icon_b, R.string.icsp_share_no_collection_icon_n,
        R.string.icsp_share_yes_collection_icon, R.string.e_card_cancel_collect,
        R.string.icsp_share_yes_collection_icon_b, R.string.icsp_share_yes_collection_icon_n),

    // 分享
    SHARE(R.string.icsp_share_share_icon, R.string.e_card_share, R.string.icsp_share_share_icon_b,
        R.string.icsp_share_share_icon_n),

    // 点赞
    PRAISE(R.string.icsp_unpraise, R.string.e_praise, R.string.icsp_unpraise_b, R.string.icsp_unpraise_n,
        R.string.icsp_praise, R.string.e_card_has_praise, R.string.icsp_praise_b, R.string.icsp_praise_n),

    // 换肤
    SKIN(R.string.icsp_share_skin_icon, R.string.e_card_skin_change, R.string.icsp_share_skin_icon_b,
        R.string.icsp_share_skin_icon_n),

    /**
     * SORT's first set carries the e_card_invert_order label and its second set the
     * e_card_normal_order label, so passing isCancel=true shows the normal-order entry.
     */
    SORT(R.string.icsp_share_nave_sortAsc_icon, R.string.e_card_invert_order, R.string.icsp_share_nave_sortAsc_icon_b,
        R.string.icsp_share_nave_sortAsc_icon_n, R.string.icsp_share_nave_sort_icon, R.string.e_card_normal_order,
        R.string.icsp_share_nave_sort_icon_b, R.string.icsp_share_nave_sort_icon_n),

    // 夜间模式
    DAY_NIGHT_MODE(R.string.icsp_share_nave_day_icon, R.string.e_card_day_mode, R.string.icsp_share_nave_day_icon_b,
        R.string.icsp_share_nave_day_icon_n, R.string.icsp_share_nave_night_icon, R.string.e_card_night_mode,
        R.string.icsp_share_nave_day_icon_b, R.string.icsp_share_nave_day_icon_n),

    // 章节行间距
    ROW_SPACE(R.string.icsp_share_nave_rowSpace_icon, R.string.e_card_row_spacing, R.string.icsp_share_nave_rowSpace_icon_b,
        R.string.icsp_share_nave_rowSpace_icon_n),

    // 字体大小
    FONT_SIZE(R.string.icsp_share_fontsize_icon, R.string.e_card_font_size, R.string.icsp_share_fontsize_icon_b,
            R.string.icsp_share_fontsize_icon_n)

    ;

    private int resId;          // 中文String Id
    private int enResId;        // 英文String Id
    private int dayIconId;      // 日间图标
    private int nightIconId;    // 夜间图标
    /**
     * Only the eight-argument constructor sets this field and the three below it; for SHARE, SKIN,
     * ROW_SPACE and FONT_SIZE they stay at 0.
     */
    private int resId2;         // 中文String Id2
    private int enResId2;       // 英文String Id2
    private int dayIconId2;     // 日间图标
    private int nightIconId2;   // 夜间图标

    /**
     * Used by single-state actions; the second-set fields keep their default of 0.
     */
    PaperMenu(int resId, int enResId, int dayIconId, int nightIconId) {
        this.resId = resId;
        this.enResId = enResId;
        this.dayIconId = dayIconId;
        this.nightIconId = nightIconId;
    }

    PaperMenu(int resId, int enResId, int dayIconId, int nightIconId,
              int resId2, int enResId2, int dayIconId2, int nightIconId2) {
        this.resId = resId;
        this.enResId = enResId;
        this.dayIconId = dayIconId;
        this.nightIconId = nightIconId;
        this.resId2 = resId2;
        this.enResId2 = enResId2;
        this.dayIconId2 = dayIconId2;
        this.nightIconId2 = nightIconId2;
    }

    /**
     * Single-state form that always uses the first set: the icon follows the day/night mode and
     * the label follows isEn.
     */
    public CardMenuItem toMenuItem(boolean isEn, CardMenuItem.OnItemClickListener listener) {
        return new CardMenuItem(getIconId(), getName(isEn), listener);
    }

    /**
     * Two-state form in which isCancel true selects the second set. For example, FAVORITE with
     * isCancel and isEn both true gives the e_card_cancel_collect label and, in day mode,
     * icsp_share_yes_collection_icon_b.
     */
    public CardMenuItem toMenuItem(boolean isEn, boolean isCancel, CardMenuItem.OnItemClickListener listener) {
        return new CardMenuItem(getCancelId(isCancel), getName(isEn, isCancel), listener);
    }

    /**
     * Reads ModeInfo.isDay() on each call rather than caching it.
     */
    private int getIconId() {
        return ModeInfo.isDay() ? dayIconId : nightIconId;
    }

    private int getIconId2() {
        return ModeInfo.isDay() ? dayIconId2 : nightIconId2;
    }

    private int getCancelId(boolean isCancel) {
        return isCancel ? getIconId2() : getIconId();
    }

    /**
     * Resolves the string through ResourceUtil at call time; isEn false picks the Chinese id.
     */
    private String getName(boolean isEn) {
        return ResourceUtil.getString(isEn ? enResId : resId);
    }

    private String getName2(boolean isEn) {
        return ResourceUtil.getString(isEn ? enResId2 : resId2);
    }

    /**
     * Switches on isCancel the same way getCancelId does, so the label and the icon always come
     * from the same set.
     */
    private String getName(boolean isEn, boolean isCancel) {
        return isCancel ? getName2(isEn) : getName(isEn);
    }
}
