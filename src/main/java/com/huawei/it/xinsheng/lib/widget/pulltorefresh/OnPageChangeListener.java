package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

/**
 * Hears which page of a {@link BlockListView} is on screen.
 */
public interface OnPageChangeListener {

    /**
     * The page at this adapter position (header rows not counted) became the one on screen.
     */
    void onPageSelected(int position);
}
