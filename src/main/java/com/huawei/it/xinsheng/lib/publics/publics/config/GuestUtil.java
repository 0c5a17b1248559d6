package com.huawei.it.xinsheng.lib.publics.publics.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Guest checks. Signing in is the host's: a guest is sent to the host's login screen.
 */
public final class GuestUtil {

    /** The action of the host's login screen. */
    private static final String ACTION_LOGIN = "com.huawei.it.xinsheng.action.LOGIN";

    private GuestUtil() {
    }

    /**
     * With no user id, starts the host's login screen and returns true; a signed-in user gives
     * false and nothing starts.
     */
    public static boolean ifGuestGoToLogin(Context context) {
        if (UserInfo.getUserId(0) != 0) {
            return false;
        }
        Intent intent = new Intent(ACTION_LOGIN);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
