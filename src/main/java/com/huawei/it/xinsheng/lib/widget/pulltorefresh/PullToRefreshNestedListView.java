/*
 * Lets PullToRefreshBase wrap a NestedListView. createRefreshableView builds it from the inflated
 * view's attributes, and withOwnId gives it a generated id so it does not share the outer view's
 * id.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pull-to-refresh {@link NestedListView}.
 */
public class PullToRefreshNestedListView extends PullToRefreshAdapterViewBase<NestedListView> {

    public PullToRefreshNestedListView(Context context) {
        super(context);
    }

    public PullToRefreshNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedListView createRefreshableView(Context context, AttributeSet attrs) {
        return withOwnId(new NestedListView(context, attrs));
    }
}
