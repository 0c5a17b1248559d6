/*
 * Shows one newspaper issue in the latest-papers list: category name, publish date, optional
 * editor line, cover image and a share button. Behavior switches on the sort id of the
 * LastNewsPapersResult given at construction: 2 hides sharing and opens the intent from
 * ActivitySkipUtils, 4 uses the e_ strings, and others open PaperContentListActivity. initView
 * builds and colors the ViewHolder once; refreshView binds the item and attaches click listeners.
 * The bound item is kept in a field, so sharing always uses the last issue bound to this row.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.activity.PaperContentListActivity;
import com.huawei.it.xinsheng.app.paper.view.CircleProgress;
import com.huawei.it.xinsheng.lib.publics.app.publics.PaperInfoManager;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean.ShareData;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.dialog.ShareDialog;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.interfacez.ShareType;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.image.engine.ImageEngine;
import z.td.component.utils.ResourceUtil;

/**
 * 最新报纸界面每个item的holder，负责显示数据
 *
 */
public class LastNewsPaperListItemHolder extends BaseHolder<LastNewsPaperResult> {

    /**
     * Kept for the share dialog; navigation uses the base class's mContext.
     */
    private Context context;

    /**
     * Last item bound by refreshView; getShareData reads it, so sharing reflects the current
     * binding.
     */
    private LastNewsPaperResult data;
    private ViewHolder holder;
    /**
     * String sort id passed into share data and navigation extras; layout and click branches
     * instead test newsPaper.getSortId() as an int.
     */
    private String sortId;
    private LastNewsPapersResult newsPaper;

    public LastNewsPaperListItemHolder(Context context, String mSortId, LastNewsPapersResult mNewsPaper) {
        super(context);
        this.context = context;
        this.sortId = mSortId;
        newsPaper = mNewsPaper;
    }

    /**
     * 将数据显示出来
     */
    @Override
    protected void refreshView() {
        data = getData();
        final LastNewsPaperResult RecData = data;

        holder.cateNum.setText(RecData.getCateName());
        holder.pulishTime.setText(RecData.getPublishDate());

        String editor = RecData.getEditor();
        // A null editor hides the line; any other value, including an empty one, is shown through
        // the format string.
        if (editor == null) {
            holder.tvEditor.setVisibility(View.GONE);
        } else {
            holder.tvEditor.setVisibility(View.VISIBLE);
            // Sort id 4 formats the editor with e_editor, all others with editor.
            if (newsPaper.getSortId() == 4) {
                holder.tvEditor.setText(ResourceUtil.getString(R.string.e_editor, RecData.getEditor()));
            } else {
                holder.tvEditor.setText(ResourceUtil.getString(R.string.editor, RecData.getEditor()));
            }
        }

        // 加载图片
        ImageEngine.get().displayImage(mContext, holder.cover, RecData.getImgUrl(), R.drawable.pic_loading_paper, R.drawable.pic_loading_paper);

        // A new listener is made on each bind and captures the current item, so both the cover and
        // the text area open this row's issue.
        CoverClickListener listener = new CoverClickListener(RecData);

        holder.cover.setOnClickListener(listener);
        holder.contentWrapper.setOnClickListener(listener);
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        // The dialog is built on each tap from fresh share data.
        ShareDialog dialog = new ShareDialog(context, 2047475893, getShareData());
        dialog.show();

    }

    private ShareData getShareData() {
        //设置分享内容
        ShareData model = ShareType.PAPER.create(data.getShareTitle(), data.getShareUrl(), data.getShareImg());
        model.setShareSummary(data.getShareSummry());
        model.setShareCateId(data.getCateId() + "");
        model.setShareSortId(sortId + "");
        model.setShareUserId(UserInfo.getUserId() + "");
        // The en-change flag is true only when sortId is exactly "4".
        model.setShareEnChange("4".equals(sortId));
        return model;
    }

    /**
     * 初始化布局视图
     */
    @Override
    protected View initView() {
        View convertView = inflate(R.layout.last_newspaper_item_layout_paper_new);
        holder = new ViewHolder();
        holder.contentWrapper = (LinearLayout) convertView.findViewById(R.id.content_wrapper);
        holder.picWrapper = (RelativeLayout) convertView.findViewById(R.id.pic_wrapper);
        holder.actionType = (ImageView) convertView.findViewById(R.id.action_btn);
        holder.cateNum = (TextView) convertView.findViewById(R.id.cate_num);
        holder.cover = (ImageView) convertView.findViewById(R.id.cover_pic);
        holder.pulishTime = (TextView) convertView.findViewById(R.id.pulish_time);
        holder.pro = (CircleProgress) convertView.findViewById(R.id.download_pro);
        holder.proReport = (TextView) convertView.findViewById(R.id.progess_report);
        holder.converView = convertView.findViewById(R.id.cover_color);
        holder.pauseBtn = (ImageView) convertView.findViewById(R.id.download_pause);
        holder.waitBtn = (ImageView) convertView.findViewById(R.id.download_wait);
        holder.tvEditor = (TextView) convertView.findViewById(R.id.editor);
        holder.shareImage = (TextView) convertView.findViewById(R.id.share);
        // Sort id 2 hides the share button; sort id 4 relabels it with e_share.
        if (newsPaper.getSortId() == 2) {
            holder.shareImage.setVisibility(View.GONE);
        }
        if (newsPaper.getSortId() == 4) {
            holder.shareImage.setText(R.string.e_share);
        }

        holder.line = convertView.findViewById(R.id.lly_view_line);
        // 添加对模式的判断
        if (!ModeInfo.isDay()) {
            convertView.setBackgroundResource(R.drawable.bg_view);
            holder.cateNum.setTextColor(ResourceUtil.getColor(R.color.text_color_list_item_abstract_night));
            holder.pulishTime.setTextColor(ResourceUtil.getColor(R.color.text_color_list_item_abstract_night));
            holder.tvEditor.setTextColor(ResourceUtil.getColor(R.color.text_color_list_item_title_night));
            holder.shareImage.setBackgroundResource(R.drawable.bg_btn_in_list_item_download_night);
            holder.line.setBackgroundResource(R.color.text_color_list_item_title_night);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_view_day);
            holder.cateNum.setTextColor(ResourceUtil.getColor(R.color.text_color_list_item_abstract_day));
            holder.pulishTime.setTextColor(ResourceUtil.getColor(R.color.text_color_list_item_abstract_day));
        }


        // The holder is also stored as the view's tag.
        convertView.setTag(holder);
        holder.cover.setBackgroundResource(R.drawable.bg_news_paper);
        return convertView;
    }


    /**
     * Packs the issue into a PaperListIntentBean tagged from "last", together with the whole
     * newsPaper list object, and opens the paper content screen; isoffl becomes the offline flag,
     * and the shown caller passes false.
     */
    private void skipPaperContent(boolean isoffl, LastNewsPaperResult data) {
        Intent intent = new Intent(mContext, PaperContentListActivity.class);
        PaperListIntentBean paperSkipParam = new PaperListIntentBean();
        paperSkipParam.setSortId(sortId);
        paperSkipParam.setSortName(PaperInfoManager.getBoardBlockName(sortId));
        paperSkipParam.setCateId(data.getCateId() + "");
        paperSkipParam.setCateName(data.getCateName());
        paperSkipParam.setPublishDate(data.getPublishDate());
        paperSkipParam.setImgUrl(data.getImgUrl());
        paperSkipParam.setEditor(data.getEditor());
        paperSkipParam.setOffline(isoffl);
        paperSkipParam.setFrom("last");
        intent.putExtra("paperSkipParam", paperSkipParam);
        intent.putExtra("newsPaper", newsPaper);
        mContext.startActivity(intent);
    }

    /**
     * Caches views found once in initView so refreshView avoids repeated lookups.
     */
    static class ViewHolder {
        LinearLayout contentWrapper;
        RelativeLayout picWrapper;
        ImageView actionType;
        TextView cateNum;
        ImageView cover;
        TextView pulishTime;
        CircleProgress pro;
        TextView proReport;
        View converView;
        ImageView pauseBtn;
        ImageView waitBtn;
        TextView tvEditor;
        TextView shareImage;
        View line;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Handles taps on the cover and text area for the item it was created with.
     */
    private class CoverClickListener implements View.OnClickListener {
        private LastNewsPaperResult paperResult;

        private CoverClickListener(LastNewsPaperResult result) {
            this.paperResult = result;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {//封面和title点击
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Sort id 2 builds a shorter bean (no image or editor) and opens the intent from
            // ActivitySkipUtils; every other sort goes through skipPaperContent, followed by
            // hwaStatitics.
            if (newsPaper.getSortId() == 2) {
                Intent intent = ActivitySkipUtils.getPaperIntent(mContext);

                PaperListIntentBean paperSkipParam = new PaperListIntentBean();
                paperSkipParam.setSortId(sortId);
                paperSkipParam.setSortName(PaperInfoManager.getBoardBlockName(sortId));
                paperSkipParam.setCateId(paperResult.getCateId() + "");
                paperSkipParam.setCateName(paperResult.getCateName());
                paperSkipParam.setPublishDate(paperResult.getPublishDate());
                paperSkipParam.setOffline(false);
                paperSkipParam.setFrom("last");
                intent.putExtra("paperSkipParam", paperSkipParam);


                mContext.startActivity(intent);
            } else {
                skipPaperContent(false, paperResult);
                hwaStatitics();
            }

        }


        private void hwaStatitics() {}
    }
}
