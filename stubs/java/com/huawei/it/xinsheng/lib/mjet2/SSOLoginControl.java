/*
 * Stand-in for the host's MJet single sign-on control (lib.mjet2), which can't be had. A plain
 * stand-in: auto login answers that none is required, so the caller goes on to load its page.
 */
package com.huawei.it.xinsheng.lib.mjet2;

import android.content.Context;

import com.huawei.it.xinsheng.lib.publics.app.login.XsAutoLoginCall;

/**
 * 网关单点登录
 */
public class SSOLoginControl {

    /**
     * Signs in to the gateway automatically if needed; here it never is, and the call is told so
     * at once.
     */
    public static void loginByMjetCAuto(Context context, boolean showDialog, XsAutoLoginCall call) {
        call.onNoAutoLoginRequire();
    }
}
