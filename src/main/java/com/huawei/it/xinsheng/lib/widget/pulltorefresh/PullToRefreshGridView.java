package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A pull-to-refresh grid. The grid is a {@link StickyGridHeadersGridView}, which shows section
 * headers when its adapter provides them and is a plain GridView otherwise. Grid attributes of an
 * inflated view (such as numColumns) apply to the grid.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return withOwnId(new StickyGridHeadersGridView(context, attrs));
    }
}
