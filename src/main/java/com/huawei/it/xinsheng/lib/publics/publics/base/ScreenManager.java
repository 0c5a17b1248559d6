package com.huawei.it.xinsheng.lib.publics.publics.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The sizes of the screen: the whole display (including system bars) in pixels, its density,
 * and the left and right padding that screens with isPaddingLR give their content on wide screens.
 */
public final class ScreenManager {

    /** On screens wider than this (dp) the content keeps to a centred column of this width. */
    private static final int MAX_CONTENT_WIDTH_DP = 600;

    private ScreenManager() {
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }

    /** The display's width in pixels. */
    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** The display's width in pixels, the same as getWidth. */
    public static int getScreenWidth(Context context) {
        return getWidth(context);
    }

    /** The display's height in pixels. */
    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Pixels per dp. */
    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    /**
     * The padding (px) left and right of the content: on a display wider than 600dp, half of what
     * exceeds 600dp, so the content stays a centred 600dp column; otherwise defaultPadding.
     */
    public static int getPadding(Context context, int defaultPadding) {
        DisplayMetrics dm = metrics(context);
        int maxWidth = (int) (MAX_CONTENT_WIDTH_DP * dm.density);
        if (dm.widthPixels > maxWidth) {
            return (dm.widthPixels - maxWidth) / 2;
        }
        return defaultPadding;
    }
}
