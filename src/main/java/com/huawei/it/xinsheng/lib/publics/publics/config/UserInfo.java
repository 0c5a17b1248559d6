package com.huawei.it.xinsheng.lib.publics.publics.config;

import android.content.Context;
import android.content.SharedPreferences;

import z.td.component.manager.ContextManager;

/**
 * The signed-in user, as the host stores it in the app's SharedPreferences when signing in: the
 * user id (0 or missing means a guest), the user name and the user type.
 */
public final class UserInfo {

    private static final String PREF_NAME = "xs_user";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_TYPE = "userType";

    private UserInfo() {
    }

    private static SharedPreferences prefs() {
        return ContextManager.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The user id, 0 for a guest.
     */
    public static int getUserId() {
        return getUserId(0);
    }

    public static int getUserId(int defValue) {
        return prefs().getInt(KEY_USER_ID, defValue);
    }

    /**
     * The user name, empty for a guest.
     */
    public static String getUserName() {
        return getUserName("");
    }

    public static String getUserName(String defValue) {
        return prefs().getString(KEY_USER_NAME, defValue);
    }

    public static int getUserType(int defValue) {
        return prefs().getInt(KEY_USER_TYPE, defValue);
    }
}
