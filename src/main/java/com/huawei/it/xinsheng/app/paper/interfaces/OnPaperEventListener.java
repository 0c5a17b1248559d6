/*
 * Callback contract for closing a dialog and applying a background mode at a position.
 */
package com.huawei.it.xinsheng.app.paper.interfaces;

public interface OnPaperEventListener {
    void dismissDialog();

    void setOnBackground(int mode, int position);
}
