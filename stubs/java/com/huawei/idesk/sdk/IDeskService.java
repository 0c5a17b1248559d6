/*
 * Stand-in for the iDesk device-management (MDM) SDK, which can't be had. A plain stand-in: the
 * only check the plug-in asks of it, disabling screenshots, sets FLAG_SECURE on the activity's
 * window and does nothing more.
 */
package com.huawei.idesk.sdk;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 设备管理服务
 */
public class IDeskService {

    private static final IDeskService INSTANCE = new IDeskService();

    /**
     * The device-management checks.
     */
    public static IDeskService iDeskMDMCheck() {
        return INSTANCE;
    }

    /**
     * Blocks screenshots and screen recording of this activity's window.
     */
    public void disableScreenShot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
