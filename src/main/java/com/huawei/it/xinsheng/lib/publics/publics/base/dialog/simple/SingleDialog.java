package com.huawei.it.xinsheng.lib.publics.publics.base.dialog.simple;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog that lists options, one a row. Tapping one closes the dialog and tells the listener
 * its position and its text.
 */
public class SingleDialog {

    private final Context context;
    private String[] options = new String[0];
    private OnSelectListener onSelectListener;

    /** Told which option was picked. */
    public interface OnSelectListener {
        void onSelect(int pos, String name);
    }

    public SingleDialog(Context context) {
        this.context = context;
    }

    /** The options as string resources, in the order they are listed. */
    public void setOptions(int[] optionResIds) {
        options = new String[optionResIds.length];
        for (int i = 0; i < optionResIds.length; i++) {
            options[i] = context.getString(optionResIds[i]);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list closes the dialog itself after a tap.
                        if (onSelectListener != null) {
                            onSelectListener.onSelect(which, options[which]);
                        }
                    }
                })
                .show();
    }
}
