package com.huawei.it.xinsheng.app.paper.view.interfaces;

/**
 * 
 * @Title: ClassChangedListener.java
 * @Description: 修改背景色后更新view的监听
 */
public interface ClassChangedListener {
    /**
     * Called with the index of the newly chosen background so the view can redraw in the new
     * colours.
     */
    public void updateUI(int index);
}
