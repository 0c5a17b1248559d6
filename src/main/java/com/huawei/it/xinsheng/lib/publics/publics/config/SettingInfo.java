package com.huawei.it.xinsheng.lib.publics.publics.config;

import android.content.Context;

import z.td.component.manager.ContextManager;

/**
 * User settings kept in the app's SharedPreferences: whether list rows show pictures (the host's
 * settings screen writes it; shown unless turned off).
 */
public final class SettingInfo {

    private static final String PREF_NAME = "xs_setting";
    private static final String KEY_SHOW_PICTURE = "showPicture";

    private SettingInfo() {
    }

    public static boolean isShowPicture() {
        return ContextManager.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_SHOW_PICTURE, true);
    }
}
