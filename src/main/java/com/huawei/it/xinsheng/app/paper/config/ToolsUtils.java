package com.huawei.it.xinsheng.app.paper.config;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 报纸插件的工具方法
 */
public class ToolsUtils {

    /**
     * Tells whether a service of this class name is running now, e.g. the download service before
     * a download is started.
     */
    public static boolean isMyServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
