package com.huawei.it.xinsheng.lib.publics.publics.xsutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.base.ScreenManager;

/**
 * View helpers of the app's lists: the size of a list row's big top picture, and a title with
 * flag icons after its text.
 */
public final class XsViewUtil {

    private XsViewUtil() {
    }

    /**
     * Sizes a list row's big picture: the screen width less the row's left and right margins,
     * and 5/8 of that high (an 8:5 picture).
     */
    public static void setTopViewBigPictureSize(Context context, View view) {
        int margin = context.getResources().getDimensionPixelSize(R.dimen.base_list_item_margin_lr);
        int width = ScreenManager.getWidth(context) - 2 * margin;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width * 5 / 8);
        } else {
            params.width = width;
            params.height = width * 5 / 8;
        }
        view.setLayoutParams(params);
    }

    /**
     * The title followed by one icon for each non-zero drawable resource in flagResIds, each
     * icon scaled to the text view's text size. With no icons it is the title alone.
     */
    public static CharSequence appenXsTitleFlagIcon(Context context, String title, TextView textView,
            int... flagResIds) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title == null ? "" : title);
        int size = (int) textView.getTextSize();
        for (int resId : flagResIds) {
            if (resId == 0) {
                continue;
            }
            Drawable icon = context.getResources().getDrawable(resId);
            int width = icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0
                    ? size * icon.getIntrinsicWidth() / icon.getIntrinsicHeight() : size;
            icon.setBounds(0, 0, width, size);
            builder.append(' ');
            int start = builder.length();
            // The span covers one placeholder character that the icon replaces.
            builder.append('\uFFFC');
            builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
