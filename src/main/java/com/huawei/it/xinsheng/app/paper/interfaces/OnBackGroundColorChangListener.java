/*
 * Callback contract that passes background and text colour resource ids, a mode and position for
 * all pages, and row spacing to implementers.
 */
package com.huawei.it.xinsheng.app.paper.interfaces;

public interface OnBackGroundColorChangListener {
    void OnBackGroundColorChanged(int backgroundResId, int textColorResId);
    void OnChangeAllFragBackGroundColor(int mode,int whichPosition);
    void OnRowSpaceChanged(int rowSpace);
}
