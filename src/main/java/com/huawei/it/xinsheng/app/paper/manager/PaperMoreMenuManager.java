/*
 * Builds the more-options popup for a paper detail page and routes each tap back to a
 * MoreMenuItemListener. showMoreMenu clears the shared item list and fills it with one of four
 * builders, chosen by day or night mode and by whether the sort id is "4". It then hands the list
 * to MoreMenuPopup. A tap reads the item's label by position and compares it with the same string
 * resources to pick a callback. The labels each builder writes must therefore match those its
 * click handler checks. The list and sort id live in one shared instance, so a newer showMoreMenu
 * call replaces what an older popup reads.
 */
package com.huawei.it.xinsheng.app.paper.manager;

import android.app.Activity;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean.CardMenuItem;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.interfaces.ICardMenuItem;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.popupwindow.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

import z.td.component.utils.ResourceUtil;

/**
 * 报纸详情页面更多按钮弹出菜单管理类
 */

public final class PaperMoreMenuManager {

    /**
     * Set by the latest showMoreMenu call; the tap handler reads it when a tap happens, not when
     * the menu was shown.
     */
    private String mSortId;

    /**
     * Menu items of the current popup; tap positions index into it. It holds at most 8 items
     * (eight slots, one optional), so a capacity of 10 never has to grow.
     */
    private List<ICardMenuItem> mMenuItems = new ArrayList<>(10);

    private static PaperMoreMenuManager manager;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static PaperMoreMenuManager get() {
        if (manager == null) {
            synchronized (PaperMoreMenuManager.class) {
                if (manager == null) {
                    manager = new PaperMoreMenuManager();
                }
            }
        }
        return manager;
    }

    private PaperMoreMenuManager() {
    }

    /**
     * sortId must not be null, since equals is called on it. The collect, praise and isAsc flags
     * choose which of two labels each toggle item shows, and showShare decides whether a share
     * item is added at all.
     */
    public void showMoreMenu(final Activity activity, View v, boolean collect, boolean showShare,
                             boolean praise, boolean isAsc, final MoreMenuItemListener listener, int skinType,String sortId) {
        this.mSortId = sortId;
        // Clearing first keeps items from an earlier call from piling up in the shared list.
        mMenuItems.clear();
        // Day and night builders differ in icon ids and in the day/night item's label.
        if (ModeInfo.isDay()) {
            // Only the exact value "4" picks the builders labelled from R.string constants; any
            // other value picks the numeric-resource builders.
            if (mSortId.equals("4")) {
                addEnMenuItem(collect, showShare, praise, isAsc);
            } else {
                addNormalMenuItem(collect, showShare, praise, isAsc);
            }
        } else {
            if(mSortId.equals("4")){
                addEnNightMenu(collect,showShare,praise,isAsc);
            } else {
                addNightMenu(collect, showShare, praise, isAsc);
            }
        }
        MoreMenuPopup.show(activity, v, mMenuItems, skinType, new MoreMenuPopup.OnMenuClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // The position indexes the list as it is now, so a showMoreMenu call between show
                // and tap can change which item is read.
                String name = mMenuItems.get(position).getName();
                // This must make the same "4" choice as the build step. A label from one set would
                // match nothing in the other handler, and the tap would be dropped.
                if(mSortId.equals("4")){
                    setEnMenuItemClick(name,listener);
                } else {
                    setNormalMenuClick(name,listener);
                }
            }

            @Override
            public void onChangeFontSizeClick(int fontSize) {

            }

        });
    }

    /**
     * 正常模式MenuItem点击
     */
    private void setNormalMenuClick(String name, MoreMenuItemListener listener) {
        // Items are matched by displayed text, and each two-string test covers both labels of one
        // toggle item. For example, with collect true the first item carries 2047148146, which
        // this branch accepts, so onCollectClick fires. A label that matches no branch calls
        // nothing.
        if (name.equals(ResourceUtil.getString(2047148153)) || name.equals(ResourceUtil.getString(2047148146))) {//收藏、取消收藏
            listener.onCollectClick();
        } else if (name.equals(ResourceUtil.getString(2047148229))) {//分享
            listener.onShareClick();
        } else if (name.equals(ResourceUtil.getString(2047148734)) || name.equals(ResourceUtil.getString(2047148172))) {//点赞、取消点赞
            listener.onPraiseClick();
        } else if (name.equals(ResourceUtil.getString(2047148231))) {//换肤
            listener.onSkinChangeClick();
        } else if (name.equals(ResourceUtil.getString(2047148178)) || name.equals(ResourceUtil.getString(2047148204))) {//倒序、正序
            listener.onCommentSort();
        } else if (name.equals(ResourceUtil.getString(2047148159)) || name.equals(ResourceUtil.getString(2047148201))) {//日间、夜间
            // 2047148201 comes from the day builder and 2047148159 from the night builder, so one
            // branch serves both modes.
            listener.onNightModeClick();
        } else if (name.equals(ResourceUtil.getString(2047148225))) {//行间距
            listener.onRowSpacingClick();
        } else if (name.equals(ResourceUtil.getString(2047148166))) {//字号
            listener.onFontSizeClick();
        }
    }

    /**
     * 英文模式MenuItem点击
     */
    private void setEnMenuItemClick(String name, MoreMenuItemListener listener) {
        // Mirrors setNormalMenuClick but compares against R.string labels; only the first matching
        // branch runs.
        if (name.equals(ResourceUtil.getString(R.string.e_card_collect)) || name.equals(ResourceUtil.getString(R.string.e_card_cancel_collect))) {//收藏、取消收藏
            listener.onCollectClick();
        } else if (name.equals(ResourceUtil.getString(R.string.e_card_share))) {//分享
            listener.onShareClick();
        } else if (name.equals(ResourceUtil.getString(R.string.e_praise)) || name.equals(ResourceUtil.getString(R.string.e_card_has_praise))) {//点赞、取消点赞
            listener.onPraiseClick();
        } else if (name.equals(ResourceUtil.getString(R.string.e_card_skin_change))) {//换肤
            listener.onSkinChangeClick();
        } else if (name.equals(ResourceUtil.getString(R.string.e_card_invert_order)) || name.equals(ResourceUtil.getString(R.string.e_card_normal_order))) {//倒序、正序
            listener.onCommentSort();
        } else if (name.equals(ResourceUtil.getString(R.string.e_card_night_mode)) || name.equals(ResourceUtil.getString(R.string.e_card_day_mode))) {//日间、夜间
            // e_card_night_mode comes from addEnMenuItem and e_card_day_mode from addEnNightMenu.
            listener.onNightModeClick();
        } else if (name.equals(ResourceUtil.getString(R.string.e_card_row_spacing))) {//行间距
            listener.onRowSpacingClick();
        } else if (name.equals(ResourceUtil.getString(R.string.e_card_font_size))) {//字号
            listener.onFontSizeClick();
        }
    }

    /**
     * 正常添加MenuItem
     */
    private void addNormalMenuItem(boolean collect, boolean showShare, boolean hasPraise, boolean isAsc) {
        // Order is collect, share, praise, skin, sort, day/night, row spacing, font size, giving 8
        // items with share and 7 without. With showShare false, position 1 is the praise item
        // instead of share.
        if (collect) { //是否收藏
            mMenuItems.add(new CardMenuItem(2046952119, ResourceUtil.getString(2047148146)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952117, ResourceUtil.getString(2047148153)));
        }
        // Leaving out share shifts every later item up by one position.
        if (showShare) {
            mMenuItems.add(new CardMenuItem(2046951893, ResourceUtil.getString(2047148229)));
        }
        if (hasPraise) { //是否点赞
            mMenuItems.add(new CardMenuItem(2046952159, ResourceUtil.getString(2047148172)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952157, ResourceUtil.getString(2047148734)));
        }

        mMenuItems.add(new CardMenuItem(2046951896, ResourceUtil.getString(2047148231)));

        // Both labels of the sort item lead to onCommentSort; isAsc only decides which one is
        // shown.
        if (isAsc) { //是否正序
            mMenuItems.add(new CardMenuItem(2046951867, ResourceUtil.getString(2047148178)));
        } else {
            mMenuItems.add(new CardMenuItem(2046951869, ResourceUtil.getString(2047148204)));
        }
        mMenuItems.add(new CardMenuItem(2046951878, ResourceUtil.getString(2047148201)));
        mMenuItems.add(new CardMenuItem(2046952153, ResourceUtil.getString(2047148225)));
        mMenuItems.add(new CardMenuItem(2046952128, ResourceUtil.getString(2047148166)));
    }

    /**
     * 英文添加MenuItem
     */
    private void addEnMenuItem(boolean collect, boolean showShare, boolean hasPraise, boolean isAsc) {
        // Uses the same icons and order as addNormalMenuItem, but its labels come from R.string
        // constants. With isAsc true, the sort item shows e_card_invert_order.
        if (collect) { //是否收藏
            mMenuItems.add(new CardMenuItem(2046952119, ResourceUtil.getString(R.string.e_card_cancel_collect)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952117, ResourceUtil.getString(R.string.e_card_collect)));
        }
        if (showShare) {
            mMenuItems.add(new CardMenuItem(2046951893, ResourceUtil.getString(R.string.e_card_share)));
        }
        if (hasPraise) { //是否点赞
            mMenuItems.add(new CardMenuItem(2046952159, ResourceUtil.getString(R.string.e_card_has_praise)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952157, ResourceUtil.getString(R.string.e_praise)));
        }

        mMenuItems.add(new CardMenuItem(2046951896, ResourceUtil.getString(R.string.e_card_skin_change)));

        if (isAsc) { //是否正序
            mMenuItems.add(new CardMenuItem(2046951867, ResourceUtil.getString(R.string.e_card_invert_order)));
        } else {
            mMenuItems.add(new CardMenuItem(2046951869, ResourceUtil.getString(R.string.e_card_normal_order)));
        }
        // The day menu offers e_card_night_mode, which setEnMenuItemClick maps to
        // onNightModeClick.
        mMenuItems.add(new CardMenuItem(2046951878, ResourceUtil.getString(R.string.e_card_night_mode)));
        mMenuItems.add(new CardMenuItem(2046952153, ResourceUtil.getString(R.string.e_card_row_spacing)));
        mMenuItems.add(new CardMenuItem(2046952128, ResourceUtil.getString(R.string.e_card_font_size)));
    }


    /**
     * 夜间模式添加MenuItem
     */
    private void addNightMenu(boolean collect, boolean showShare, boolean hasPraise, boolean isAsc) {
        // Same order and labels as addNormalMenuItem except the day/night label, but every icon id
        // differs from the day set.
        if (collect) { //是否收藏
            mMenuItems.add(new CardMenuItem(2046952120, ResourceUtil.getString(2047148146)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952121, ResourceUtil.getString(2047148153)));
        }
        if (showShare) {
            mMenuItems.add(new CardMenuItem(2046951895, ResourceUtil.getString(2047148229)));
        }
        if (hasPraise) { //是否点赞
            mMenuItems.add(new CardMenuItem(2046952160, ResourceUtil.getString(2047148172)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952161, ResourceUtil.getString(2047148734)));
        }

        mMenuItems.add(new CardMenuItem(2046951897, ResourceUtil.getString(2047148231)));


        if (isAsc) { //是否正序
            mMenuItems.add(new CardMenuItem(2046951868, ResourceUtil.getString(2047148178)));
        } else {
            mMenuItems.add(new CardMenuItem(2046951870, ResourceUtil.getString(2047148204)));
        }
        // The night menu uses 2047148159 for this item, where the day menu uses 2047148201.
        mMenuItems.add(new CardMenuItem(2046951879, ResourceUtil.getString(2047148159)));
        mMenuItems.add(new CardMenuItem(2046952154, ResourceUtil.getString(2047148225)));
        mMenuItems.add(new CardMenuItem(2046952129, ResourceUtil.getString(2047148166)));

    }

    /**
     * 英文夜间模式添加MenuItem
     */
    private void addEnNightMenu(boolean collect, boolean showShare, boolean hasPraise, boolean isAsc) {
        // Night counterpart of addEnMenuItem, using the same icons as addNightMenu.
        if (collect) { //是否收藏
            mMenuItems.add(new CardMenuItem(2046952120, ResourceUtil.getString(R.string.e_card_cancel_collect)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952121,ResourceUtil.getString(R.string.e_card_collect)));
        }
        if (showShare) {
            mMenuItems.add(new CardMenuItem(2046951895, ResourceUtil.getString(R.string.e_card_share)));
        }
        if (hasPraise) { //是否点赞
            mMenuItems.add(new CardMenuItem(2046952160, ResourceUtil.getString(R.string.e_card_has_praise)));
        } else {
            mMenuItems.add(new CardMenuItem(2046952161,ResourceUtil.getString(R.string.e_praise)));
        }

        mMenuItems.add(new CardMenuItem(2046951897, ResourceUtil.getString(R.string.e_card_skin_change)));


        if (isAsc) { //是否正序
            mMenuItems.add(new CardMenuItem(2046951868, ResourceUtil.getString(R.string.e_card_invert_order)));
        } else {
            mMenuItems.add(new CardMenuItem(2046951870,ResourceUtil.getString(R.string.e_card_normal_order)));
        }
        // The night menu offers e_card_day_mode, which setEnMenuItemClick maps to
        // onNightModeClick.
        mMenuItems.add(new CardMenuItem(2046951879,ResourceUtil.getString(R.string.e_card_day_mode)));
        mMenuItems.add(new CardMenuItem(2046952154,ResourceUtil.getString(R.string.e_card_row_spacing)));
        mMenuItems.add(new CardMenuItem(2046952129,ResourceUtil.getString(R.string.e_card_font_size)));

    }


}
