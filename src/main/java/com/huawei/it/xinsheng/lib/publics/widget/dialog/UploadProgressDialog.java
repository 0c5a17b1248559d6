package com.huawei.it.xinsheng.lib.publics.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;

/**
 * 上传进度对话框: a spinning progress bar beside a message, shown while something is sent.
 */
public class UploadProgressDialog extends Dialog {

    private final TextView mMessage;

    public UploadProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_upload_progress_dialog);
        mMessage = (TextView) findViewById(R.id.upload_progress_message);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the text beside the progress bar; returns the dialog so that show() can follow.
     */
    public UploadProgressDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }
}
