package com.huawei.it.xinsheng.lib.publics.bbs.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A recommended forum post. {@link #open(Context)} opens it in the host's post screen.
 */
public class RecommendItemBean extends ModuleResult {
    private static final long serialVersionUID = 1L;

    /** The action of the host's forum post screen; it reads "tid" and "fid". */
    private static final String ACTION_POST_DETAIL = "com.huawei.it.xinsheng.action.BBS_DETAIL";

    public void open(Context context) {
        Intent intent = new Intent(ACTION_POST_DETAIL);
        intent.putExtra("tid", getTid());
        intent.putExtra("fid", getFid());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
