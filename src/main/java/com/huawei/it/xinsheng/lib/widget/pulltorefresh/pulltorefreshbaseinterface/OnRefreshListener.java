package com.huawei.it.xinsheng.lib.widget.pulltorefresh.pulltorefreshbaseinterface;

import android.view.View;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;

/**
 * Hears that a pull-to-refresh view started refreshing, in either direction.
 */
public interface OnRefreshListener<V extends View> {

    void onRefresh(PullToRefreshBase<V> refreshView);
}
