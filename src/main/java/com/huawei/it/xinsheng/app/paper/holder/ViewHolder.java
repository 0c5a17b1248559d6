/*
 * Drives the download controls inside one item's picture area: a circular progress bar with a
 * percentage label, a cover view, pause, wait and action icons, and a text button. The constructor
 * looks the views up once. Callers may then set the sort id and call one handle method per
 * download state. Each method changes only the views it names, so anything an earlier call left
 * visible stays visible. Sort "4" selects the e_ string variants, and any other value, including
 * the default "0", selects the plain ones.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.view.CircleProgress;

import z.td.component.utils.ResourceUtil;

public class ViewHolder
{
    private CircleProgress pro;// 进度条

    private TextView proReport;// 进度条中间进度展示

    private View converView;

    private ImageView pauseBtn;// 暂停图标

    /**
     * Public, unlike the other views, so callers can reach the action icon directly.
     */
    public ImageView actionType;// 中间操作图标

    private TextView download;//操作

    private ImageView waitBtn; //等待按钮

    /**
     * Compared against "4" in every state method to choose between the e_ and plain button
     * strings.
     */
    private String sortId = "0";

    /**
     * All views are looked up inside picWrapper, so it must contain every id used here.
     */
    public ViewHolder(LinearLayout picWrapper)
    {
        //拿到对应的控件
        pro = (CircleProgress)picWrapper.findViewById(R.id.download_pro);
        proReport = (TextView)picWrapper.findViewById(R.id.progess_report);

        converView = picWrapper.findViewById(R.id.cover_color);

        pauseBtn = (ImageView)picWrapper.findViewById(R.id.download_pause);
        waitBtn = (ImageView)picWrapper.findViewById(R.id.download_wait);

        actionType = (ImageView)picWrapper.findViewById(R.id.action_btn);
        download = (TextView)picWrapper.findViewById(R.id.download_text);

    }

    /**
     * Affects only text set by later state calls, not text already shown.
     */
    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    /**
     * 完成的处理
     */
    public void handleComplete()
    {
        converView.setVisibility(View.GONE);

        waitBtn.setVisibility(View.GONE);
        pro.setVisibility(View.GONE);
        proReport.setVisibility(View.GONE);

        pauseBtn.setVisibility(View.GONE);

        // Complete and delete are the only states that change the button's background and text
        // color, so each of them restores its own style.
        download.setBackgroundResource(R.drawable.bg_btn_in_list_item_preview);
        download.setTextColor(ResourceUtil.getResources().getColor(2047344872));
        if(sortId.equals("4")) {
            download.setText(R.string.e_preview);
        } else {
            download.setText(R.string.preview);
        }
    }

    //进度的处理
    public void handleProgress(String progress)
    {
        // The caller supplies the number without a percent sign, e.g. "45" shows "45%" in both the
        // label and the button. Visibility is left unchanged.
        proReport.setText(progress + "%");

        download.setText(progress + "%");

    }

    //下载中的处理，隐藏图标
    public void handleLoading()
    {

        // The progress bar and label keep their current visibility; only the icons are hidden.
        waitBtn.setVisibility(View.GONE);

        pauseBtn.setVisibility(View.GONE);
        actionType.setVisibility(View.GONE);
        if(sortId.equals("4")) {
            download.setText(R.string.e_downloading);
        } else {
            download.setText(R.string.downloading);
        }

    }

    //等待的处理
    public void handleWait()
    {

        // The wait icon is left as it was, and the button shows the same downloading text as
        // handleLoading.
        proReport.setVisibility(View.GONE);
        pro.setVisibility(View.GONE);

        pauseBtn.setVisibility(View.GONE);
        actionType.setVisibility(View.GONE);

        if(sortId.equals("4")) {
            download.setText(R.string.e_downloading);
        } else {
            download.setText(R.string.downloading);
        }

    }

    //暂停的处理
    public void handlePause()
    {

        // The pause icon and the button text keep their current state.
        proReport.setVisibility(View.GONE);
        waitBtn.setVisibility(View.GONE);
        pro.setVisibility(View.GONE);

        actionType.setVisibility(View.GONE);
    }

    //失败的处理
    public void handleFailed()
    {
        // The pause and action icons are not touched, and the button style is not reset.
        converView.setVisibility(View.GONE);
        waitBtn.setVisibility(View.GONE);
        pro.setVisibility(View.GONE);
        proReport.setVisibility(View.GONE);

        if(sortId.equals("4")) {
            download.setText(R.string.e_download);
        } else {
            download.setText(R.string.download);
        }

    }

    //恢复初始状态
    public void handleDelete()
    {
        // Hides every overlay and icon and restores the download button's style, giving the state
        // of an item that has not been downloaded.
        converView.setVisibility(View.GONE);
        waitBtn.setVisibility(View.GONE);
        pro.setVisibility(View.GONE);
        proReport.setVisibility(View.GONE);

        pauseBtn.setVisibility(View.GONE);

        actionType.setVisibility(View.GONE);

        download.setBackgroundResource(R.drawable.bg_btn_in_list_item_download);
        download.setTextColor(ResourceUtil.getResources().getColor(2047344827));
        if(sortId.equals("4")) {
            download.setText(R.string.e_download);
        } else {
            download.setText(R.string.download);
        }
    }
}
