package com.huawei.it.xinsheng.lib.publics.widget.carddetail.model;

import android.app.Activity;

/**
 * 帖子详情相关请求.
 */
public final class CardRequest {

    private CardRequest() {
    }

    /**
     * Goes on with a post under the chosen nick: runs callback on the activity's main thread,
     * unless the activity is gone or finishing (then the post is dropped). maskId is the nick
     * the post goes out under ("0" or empty for the real name), infoId the item commented on,
     * type the kind of item ("3" a paper article) and sortId its board.
     */
    public static void isNickexposure(final Runnable callback, Activity activity, String maskId, String infoId,
                                      String type, String sortId) {
        if (callback == null || activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(callback);
    }
}
