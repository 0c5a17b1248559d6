package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes part in nested scrolling, so that a collapsing app bar above it scrolls
 * along with the list.
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
