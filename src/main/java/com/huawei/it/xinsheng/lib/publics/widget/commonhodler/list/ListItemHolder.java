/*
 * Binds a post to a list row with text on the left and one picture on the right. initView looks up
 * the four views once, and refreshView fills them each time data is bound. The text part is handed
 * to showPost, which ListItemHolder2 in the same package also calls, so both row kinds format
 * title, summary and info the same way.
 */
package com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.bbs.bean.AttachResult;
import com.huawei.it.xinsheng.lib.publics.bbs.bean.ModuleResult;
import com.huawei.it.xinsheng.lib.publics.publics.config.FontMode;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.SettingInfo;

import java.util.List;

import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.image.engine.ImageEngine;

/**
 * 帖子列表项: a post's title, summary and author with time, and its first attached picture on the
 * right (hidden when it has none or pictures are switched off).
 */
public class ListItemHolder extends BaseHolder<ModuleResult> {

    private TextView mTitle;

    private TextView mSummary;

    private TextView mInfo;

    private ImageView mImage;

    public ListItemHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = inflate(R.layout.widget_list_item);
        mTitle = (TextView) view.findViewById(R.id.list_item_title);
        mSummary = (TextView) view.findViewById(R.id.list_item_summary);
        mInfo = (TextView) view.findViewById(R.id.list_item_info);
        mImage = (ImageView) view.findViewById(R.id.list_item_img);
        return view;
    }

    @Override
    protected void refreshView() {
        ModuleResult data = getData();
        showPost(mContext, data, mTitle, mSummary, mInfo);
        List<AttachResult> attach = data.getAttach();
        // Reading the picture setting first means no attachment is touched when pictures are off.
        // A null list and an empty list both hide the image, and only index 0 is ever shown, so a
        // post with five attachments still shows one picture.
        if (SettingInfo.isShowPicture() && attach != null && !attach.isEmpty()) {
            mImage.setVisibility(View.VISIBLE);
            ImageEngine.get().displayImage(mContext, mImage, attach.get(0).getUrl());
        } else {
            // GONE rather than INVISIBLE gives the text the freed width. It also hides a picture
            // left over from an earlier post bound to this view.
            mImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a post's title (list font size), summary (hidden when empty) and "author  time", in
     * the day or night colours.
     */
    static void showPost(Context context, ModuleResult data, TextView title, TextView summary, TextView info) {
        boolean isDay = ModeInfo.isDay();
        title.setTextSize(FontMode.getFontMode().getListFontSize());
        title.setText(nonNull(data.getTitle()));
        title.setTextColor(context.getResources().getColor(
                isDay ? R.color.widget_panel_text_day : R.color.widget_panel_text_night));
        summary.setText(nonNull(data.getSummary()));
        // The raw value is tested, so a null summary is hidden just like an empty one.
        summary.setVisibility(TextUtils.isEmpty(data.getSummary()) ? View.GONE : View.VISIBLE);
        // Example: author "abc" with a null time gives "abc  ", which trims to "abc". With both
        // null the result is "", and when both are present two spaces separate them.
        info.setText((nonNull(data.getAuthor()) + "  " + nonNull(data.getCtime())).trim());
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
