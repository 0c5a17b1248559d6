/*
 * Binds a post to a multi-picture list row. The shared showPost fills the text views, and the
 * attachment holder passed in fills the picture grid inside the row.
 */
package com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.bbs.bean.ModuleResult;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.Attach7ImgListHodler;

import z.td.component.holder.base.BaseHolder;

/**
 * 帖子列表项(多图): a post's title and summary, its attached pictures below (shown by the given
 * {@link Attach7ImgListHodler}), then author and time.
 */
public class ListItemHolder2 extends BaseHolder<ModuleResult> {

    private final Attach7ImgListHodler mAttachHolder;

    private TextView mTitle;

    private TextView mSummary;

    private TextView mInfo;

    public ListItemHolder2(Context context, Attach7ImgListHodler attachHolder) {
        super(context);
        mAttachHolder = attachHolder;
    }

    @Override
    protected View initView() {
        View view = inflate(R.layout.widget_list_item2);
        mTitle = (TextView) view.findViewById(R.id.list_item_title);
        mSummary = (TextView) view.findViewById(R.id.list_item_summary);
        mInfo = (TextView) view.findViewById(R.id.list_item_info);
        ViewGroup attach = (ViewGroup) view.findViewById(R.id.list_item2_attach);
        // A view can have only one parent, so the attachment holder given here must not also be
        // given to another row.
        attach.addView(mAttachHolder.getRootView());
        return view;
    }

    @Override
    protected void refreshView() {
        ModuleResult data = getData();
        ListItemHolder.showPost(mContext, data, mTitle, mSummary, mInfo);
        // The whole ModuleResult is handed over as the attachment holder's data, which compiles
        // only because it is an IAttachListable. That holder hides itself when there is nothing to
        // show.
        mAttachHolder.setData(data);
    }
}
