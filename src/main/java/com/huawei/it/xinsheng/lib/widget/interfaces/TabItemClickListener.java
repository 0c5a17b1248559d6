package com.huawei.it.xinsheng.lib.widget.interfaces;

import android.view.View;

/**
 * Told when a tab of a tab row (HorizontalTabLabel) is tapped.
 */
public interface TabItemClickListener {

    /**
     * @param index the tapped tab's position, from 0
     * @param view  the tapped tab's view
     */
    void onTabClick(int index, View view);
}
