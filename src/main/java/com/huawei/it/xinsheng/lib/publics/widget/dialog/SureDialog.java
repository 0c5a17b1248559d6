package com.huawei.it.xinsheng.lib.publics.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;

/**
 * 确认对话框: a message with an OK button, and a Cancel button when two buttons are asked for.
 * A click is reported to the button listener, OK as {@link DialogInterface#BUTTON_NEGATIVE} and
 * Cancel as {@link DialogInterface#BUTTON_POSITIVE}; the listener closes the dialog. Without a
 * listener a click just closes it.
 */
public class SureDialog extends Dialog {

    private SureDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_sure_dialog);
    }

    /**
     * Collects the settings; {@link #build()} makes the dialog and shows it.
     */
    public static class Builder {

        private final Activity mActivity;

        private int mButtonNum = 1;

        private String mMessage = "";

        private DialogInterface.OnClickListener mListener;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /**
         * 1 shows only OK, 2 shows OK and Cancel.
         */
        public Builder setButtonNum(int buttonNum) {
            mButtonNum = buttonNum;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setButtonClickListener(DialogInterface.OnClickListener listener) {
            mListener = listener;
            return this;
        }

        public SureDialog build() {
            final SureDialog dialog = new SureDialog(mActivity);
            ((TextView) dialog.findViewById(R.id.sure_dialog_message)).setText(mMessage);
            View ok = dialog.findViewById(R.id.sure_dialog_ok);
            View cancel = dialog.findViewById(R.id.sure_dialog_cancel);
            cancel.setVisibility(mButtonNum >= 2 ? View.VISIBLE : View.GONE);
            ok.setOnClickListener(new ButtonClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            cancel.setOnClickListener(new ButtonClick(dialog, DialogInterface.BUTTON_POSITIVE));
            dialog.show();
            return dialog;
        }

        private class ButtonClick implements View.OnClickListener {

            private final SureDialog mDialog;

            private final int mWhich;

            ButtonClick(SureDialog dialog, int which) {
                mDialog = dialog;
                mWhich = which;
            }

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(mDialog, mWhich);
                } else {
                    mDialog.dismiss();
                }
            }
        }
    }
}
