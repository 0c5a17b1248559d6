package com.huawei.it.xinsheng.lib.publics.publics.xsutils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Device-management rules for the app's screens.
 */
public final class XsMdmHelper {

    private XsMdmHelper() {
    }

    /** Blocks screenshots and screen recording of the activity (its window becomes secure). */
    public static void disableScreenShot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
