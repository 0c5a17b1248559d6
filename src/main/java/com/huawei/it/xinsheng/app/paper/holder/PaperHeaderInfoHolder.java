/*
 * Shows a header with a cover image, journal name, publish date and an optional editor line, all
 * taken from the head data of a PaperListResult, plus a "to all" button that forwards clicks to a
 * PaperCoverListener. For sortId "2" or "6", initView hides the root and margin views and looks up
 * none of the child views, so refreshView and refreshForDayOrNight return early for those ids. The
 * button is made visible only if a listener is already set when initView runs. The click handler
 * reads the listener field at click time, so a listener set later still gets clicks.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.interfaces.PaperCoverListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.image.engine.ImageEngine;
import z.td.component.utils.ResourceUtil;

/**
 * 封面显示视图
 *
 */
public class PaperHeaderInfoHolder extends BaseHolder<PaperListResult> {

    private ImageView ivPaperCover;
    private TextView tvPaperJournalName;
    private TextView tvPaperPublishTime;
    private TextView tvPaperEditor;
    /**
     * Decides behavior: "2" and "6" hide the whole header, and "4" selects the e_editor string
     * instead of editor.
     */
    private String sortId;

    public PaperHeaderInfoHolder(Context context, String sortId) {
        super(context);
        this.sortId = sortId;
    }

    private TextView tvToAll;
    private PaperCoverListener coverListener;

    public void setPaperCoverListener(PaperCoverListener listener) {
        coverListener = listener;
    }

    @Override
    protected void refreshView() {
        // Required guard, because the view fields stay null for these sort ids.
        if (sortId.equals("2") || sortId.equals("6")) {
            return;
        }
        PaperListResult data = getData();

        refreshForDayOrNight();

        tvPaperJournalName.setText(data.getHeadDataBean().getCateName());
        tvPaperPublishTime.setText(data.getHeadDataBean().getPublishDate());
        String editor = data.getHeadDataBean().getEditor();
        // A missing editor, or the literal text "null", hides the editor line instead of showing a
        // label with no name.
        if (editor == null || editor.equals("null")) {
            tvPaperEditor.setVisibility(View.GONE);
        } else {
            tvPaperEditor.setVisibility(View.VISIBLE);
            if (sortId.equals("4")) {
                tvPaperEditor.setText(ResourceUtil.getString(R.string.e_editor, editor));
            } else {
                tvPaperEditor.setText(ResourceUtil.getString(R.string.editor, editor));
            }
        }
        // The cover URL comes from the head data, and pic_loading_paper is given for both trailing
        // drawable arguments.
        ImageEngine.get().displayImage(mContext, ivPaperCover, data.getHeadDataBean().getCateImg(), R.drawable.pic_loading_paper
                , R.drawable.pic_loading_paper);
    }

    /**
     * 设置白夜间模式
     */
    private void refreshForDayOrNight() {
        // Same guard as refreshView, since tvToAll and the text views were never looked up.
        if (sortId.equals("2") || sortId.equals("6")) {
            return;
        }
        tvPaperJournalName.setTextColor(ResourceUtil.getColor(2047344705));
        tvPaperPublishTime.setTextColor(ResourceUtil.getColor(2047344705));
        tvPaperEditor.setTextColor(ResourceUtil.getColor(2047344698));
        tvToAll.setTextColor(ResourceUtil.getColor(2047344712));
        tvToAll.setBackgroundResource(R.drawable.bg_btn_in_list_item_download);
    }

    @Override
    protected View initView() {
        View view = null;
        view = inflate(R.layout.paper_header_info);
        if (sortId.equals("2") || sortId.equals("6")) {
            view.findViewById(R.id.rl_root).setVisibility(View.GONE);
            view.findViewById(R.id.paper_cover_margin).setVisibility(View.GONE);
        } else {
            ivPaperCover = view.findViewById(R.id.iv_paper_cover);
            tvPaperJournalName = view.findViewById(R.id.tv_paper_journal_name);
            tvPaperPublishTime = view.findViewById(R.id.tv_paper_publish_time);
            tvPaperEditor = view.findViewById(R.id.tv_paper_editor);
            tvToAll = view.findViewById(R.id.gotoAll);
            // Only ever switched to VISIBLE here; without a listener the button keeps the
            // visibility set in the layout.
            if (coverListener != null) {
                tvToAll.setVisibility(View.VISIBLE);
            }
            tvToAll.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The click is recorded by the analytics helper before any listener is called.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (coverListener != null) {
                        coverListener.onToAll();
                    }
                }
            });
        }
        return view;
    }
}
