package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * A pull-to-refresh view around a list or grid: a pull may start when the first row shows its top
 * or the last row its bottom (or when there are no rows).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the adapter of the refreshable view.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        if (view.getCount() == 0) {
            return true;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = view.getChildAt(0);
        return first == null || first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        int count = view.getCount();
        if (count == 0) {
            return true;
        }
        if (view.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return last == null || last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }

    /**
     * The refreshable view created with this view's attributes, under its own id so that it does
     * not answer to this view's id.
     */
    static <V extends View> V withOwnId(V view) {
        view.setId(View.generateViewId());
        return view;
    }
}
