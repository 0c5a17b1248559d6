/*
 * Draws a divider row for lists. initView inflates the layout and keeps the line view, which
 * refreshView needs, so initView must run first. The colour is chosen again on each refresh.
 */
package com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list;

import android.content.Context;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;

import z.td.component.holder.base.BaseHolder;

/**
 * 分割线holder: a thin divider row, coloured for day or night; its data is not shown.
 */
public class LineHolder extends BaseHolder<Object> {

    private View mLine;

    public LineHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = inflate(R.layout.widget_list_line);
        mLine = view.findViewById(R.id.list_line_view);
        return view;
    }

    @Override
    protected void refreshView() {
        // The day/night mode is read on every refresh rather than once at creation, so a mode
        // change made later shows the next time the row is bound.
        mLine.setBackgroundColor(mContext.getResources().getColor(
                ModeInfo.isDay() ? R.color.widget_list_line_day : R.color.widget_list_line_night));
    }
}
