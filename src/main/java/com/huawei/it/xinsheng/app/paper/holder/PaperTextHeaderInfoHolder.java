/*
 * Supplies a fixed header view from paper_header_info2 with its text view hidden; the bound data
 * is never read.
 */
package com.huawei.it.xinsheng.app.paper.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;

import z.td.component.holder.base.BaseHolder;

public class PaperTextHeaderInfoHolder extends BaseHolder<PaperListResult>
{

    private TextView text;
    private View view;


    public PaperTextHeaderInfoHolder(Context context)
    {
        super(context);
    }

    /**
     * Left empty because nothing in the header depends on the data.
     */
    @Override
    protected void refreshView()
    {
    }

    @Override
    protected View initView()
    {
        view = inflate(R.layout.paper_header_info2);
        text = (TextView) view.findViewById(R.id.tv_headText);
        text.setVisibility(View.GONE);
        return view;
    }


}
