package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pull-to-refresh vertical pager: a {@link BlockListView} whose rows are pages the size of the
 * view.
 */
public class PullToRefreshVerticalViewPager extends PullToRefreshAdapterViewBase<BlockListView> {

    public PullToRefreshVerticalViewPager(Context context) {
        super(context);
    }

    public PullToRefreshVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BlockListView createRefreshableView(Context context, AttributeSet attrs) {
        return withOwnId(new BlockListView(context, attrs));
    }
}
