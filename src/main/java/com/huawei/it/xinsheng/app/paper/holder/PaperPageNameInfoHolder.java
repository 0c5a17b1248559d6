/*
 * Shows a page-name heading row for a PaperListResult. The layout is picked by day or night mode
 * when the view is inflated, and a bottom line is hidden when the data's type is "-1".
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;

import z.td.component.holder.base.BaseHolder;
import z.td.component.utils.ResourceUtil;

public class PaperPageNameInfoHolder extends BaseHolder<PaperListResult>
{
    private TextView tv_mulitem_name;
    private View line ;

    public PaperPageNameInfoHolder(Context context)
    {
        super(context);
    }

    @Override
    protected void refreshView()
    {
        PaperListResult data = getData();
        tv_mulitem_name.setText(data.getPageName());
        // Visibility is set in both branches, so a row bound earlier with another type is
        // restored.
        if(data.getType().equals("-1")) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View initView()
    {
        // The mode is checked only here, so a later day/night switch is not reflected until the
        // view is inflated again.
        View view = inflate(ModeInfo.isDay() ? 2047017048 : 2047017049);
        view.setVisibility(View.VISIBLE);
        line = view.findViewById(R.id.view_mulitem_bottomline);
        View view_mulitem_line = view.findViewById(R.id.view_mulitem_line);
        view_mulitem_line.setBackgroundColor(ResourceUtil.getColor(2047344919));
        tv_mulitem_name = (TextView) view.findViewById(R.id.tv_mulitem_name);
        // The size is in scaled pixels, the unit of the one-argument setTextSize.
        tv_mulitem_name.setTextSize(15);
        tv_mulitem_name.setTextColor(ResourceUtil.getColor(2047344751));
        return view;
    }

}
