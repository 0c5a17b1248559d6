package com.huawei.it.xinsheng.lib.publics.widget.dialog;

import android.content.Context;

import com.huawei.it.xinsheng.app.paper.R;

/**
 * 对话框工具类.
 */
public final class DialogUtil {

    /** Progress type whose dialog can also be closed with the back key. */
    private static final int PROGRESS_CANCELABLE = 2;

    private DialogUtil() {
    }

    /**
     * Makes (does not show) a progress dialog with the default waiting message. type 2 lets the
     * back key close it; any other type keeps it until the code dismisses it. A touch outside
     * never closes it.
     */
    public static UploadProgressDialog createProgressDialog(Context context, int type) {
        UploadProgressDialog dialog = new UploadProgressDialog(context);
        dialog.setCancelable(type == PROGRESS_CANCELABLE);
        dialog.setMessage(context.getString(R.string.widget_progress_waiting));
        return dialog;
    }
}
