package com.huawei.it.xinsheng.lib.publics.publics.base;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The app's pop-up window: a PopupWindow that shows a content view at the given size.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
