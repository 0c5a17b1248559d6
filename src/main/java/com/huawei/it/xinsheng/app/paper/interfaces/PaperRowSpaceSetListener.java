/*
 * Callback that receives the selected row-spacing setting as an int position.
 */
package com.huawei.it.xinsheng.app.paper.interfaces;

public interface PaperRowSpaceSetListener {
    void onPaperRowSpaceSet(int position);
}
