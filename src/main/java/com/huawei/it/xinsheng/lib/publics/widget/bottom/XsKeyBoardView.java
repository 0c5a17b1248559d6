package com.huawei.it.xinsheng.lib.publics.widget.bottom;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.manager.db.bean.Nick;
import com.huawei.it.xinsheng.lib.publics.widget.cardCommentinput.MentionEditText;

/**
 * The bar under the comment editor: a photo icon, an "@" icon that writes "@" into the editor at
 * its cursor, the name of the nick the comment goes out under, and the send button. The send
 * button stays tappable when the editor is empty (the owner checks the text); it is shown
 * highlighted while the editor holds more than the given number of characters.
 */
public class XsKeyBoardView extends LinearLayout {

    private static final int SEND_COLOR = Color.parseColor("#3F8FE8");
    private static final int SEND_COLOR_IDLE = Color.parseColor("#999999");

    private final ImageView photoIcon;
    private final ImageView atIcon;
    private final TextView nickView;
    private final TextView sendView;
    private MentionEditText editText;
    private Nick nick;
    /** The board (sort id) and article the comment is written for. */
    private String sortId;
    private int infoId;

    public XsKeyBoardView(Context context) {
        this(context, null);
    }

    public XsKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.xs_key_board_view, this, true);
        photoIcon = (ImageView) findViewById(R.id.xs_keyboard_photo);
        atIcon = (ImageView) findViewById(R.id.xs_keyboard_at);
        nickView = (TextView) findViewById(R.id.xs_keyboard_nick);
        sendView = (TextView) findViewById(R.id.xs_keyboard_send);
        sendView.setTextColor(SEND_COLOR_IDLE);
        atIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null) {
                    int start = Math.max(editText.getSelectionStart(), 0);
                    editText.getText().insert(start, "@");
                }
            }
        });
    }

    /**
     * Sets the editor that the "@" icon writes into.
     */
    public void setEditTextView(MentionEditText editText) {
        this.editText = editText;
    }

    /**
     * Watches the editor and highlights the send button while its text is longer than minLength.
     */
    public void setEditListener(EditText edit, final int minLength) {
        updateSendState(edit.getText(), minLength);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendState(s, minLength);
            }
        });
    }

    private void updateSendState(CharSequence text, int minLength) {
        boolean ready = text != null && text.length() > minLength;
        sendView.setSelected(ready);
        sendView.setTextColor(ready ? SEND_COLOR : SEND_COLOR_IDLE);
    }

    public void setSendListener(OnClickListener listener) {
        sendView.setOnClickListener(listener);
    }

    /**
     * @param visibility View.VISIBLE, INVISIBLE or GONE for the photo icon
     */
    public void setPhotoIconVisible(int visibility) {
        photoIcon.setVisibility(visibility);
    }

    /**
     * @param visibility View.VISIBLE, INVISIBLE or GONE for the "@" icon
     */
    public void setAtIconVisible(int visibility) {
        atIcon.setVisibility(visibility);
    }

    /**
     * Sets the nick the comment goes out under and shows its name.
     */
    public void setNick(Nick nick) {
        this.nick = nick;
        nickView.setText(nick == null ? "" : nick.getMaskName());
    }

    /**
     * @return the nick set by setNick, or null
     */
    public Nick getNick() {
        return nick;
    }

    /**
     * Sets the board (sort id) and article the comment is written for.
     */
    public void setPaper(String sortId, int infoId) {
        this.sortId = sortId;
        this.infoId = infoId;
    }
}
