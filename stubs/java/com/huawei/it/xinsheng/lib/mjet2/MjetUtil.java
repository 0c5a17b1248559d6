/*
 * Stand-in for the host's MJet sign-in gateway library (lib.mjet2), which can't be had. A plain
 * stand-in: the gateway never stored a sign-in cookie, so there is no cookie time.
 */
package com.huawei.it.xinsheng.lib.mjet2;

import android.content.Context;

/**
 * 网关工具
 */
public class MjetUtil {

    /**
     * When the gateway's sign-in cookie was stored, in epoch milliseconds; 0, as there is none.
     */
    public static long getCookieTime(Context context) {
        return 0L;
    }
}
