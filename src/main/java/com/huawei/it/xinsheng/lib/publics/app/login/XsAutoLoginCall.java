package com.huawei.it.xinsheng.lib.publics.app.login;

import android.content.Context;
import android.util.Log;

/**
 * The answer of the sign-in gateway's automatic login (SSOLoginControl.loginByMjetCAuto). The
 * screens override what they act on and call these for the common part, which notes the outcome
 * in the log.
 */
public class XsAutoLoginCall {

    private static final String TAG = "XsAutoLoginCall";

    /** No login was needed: the session is still valid. */
    public void onNoAutoLoginRequire() {
        Log.d(TAG, "no auto login required");
    }

    /** The user w3Username is signed in; true means the login is taken. */
    public boolean onUserLogined(Context context, String w3Username) {
        Log.d(TAG, "user logged in: " + w3Username);
        return true;
    }
}
