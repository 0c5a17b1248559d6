package com.huawei.it.xinsheng.lib.publics.widget.cardCommentinput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the comment editor. The "@" icon of XsKeyBoardView writes mentions into it.
 */
public class MentionEditText extends EditText {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
