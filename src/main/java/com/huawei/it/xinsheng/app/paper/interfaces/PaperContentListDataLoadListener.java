/*
 * Callback that runs when list data finishes loading and receives an int array of image flags.
 */
package com.huawei.it.xinsheng.app.paper.interfaces;

public interface PaperContentListDataLoadListener {
    void onDataLoadFinish(int[] imgFlag);
}
