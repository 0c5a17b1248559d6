/*
 * Each getter reads the stored int on every call, with nothing cached, and each setter writes it
 * back with apply. A value set is read back at once in this process, while the write to disk
 * happens later. Setters store any int without a range check.
 */
package com.huawei.it.xinsheng.lib.publics.publics.config;

import android.content.Context;
import android.content.SharedPreferences;

import z.td.component.manager.ContextManager;

/**
 * Display settings kept in the app's SharedPreferences: the day/night mode, the article skin
 * (1 default, 2 night, 3 save-ear, 4 clear) and the article row spacing (1 to 4), the LanJun board
 * (sort 6) keeping a spacing of its own.
 */
public final class ModeInfo {

    /**
     * The same file name as FontMode's, so the font size and these settings share one preferences
     * file.
     */
    private static final String PREF_NAME = "xs_setting";
    private static final String KEY_DIS_MODE = "disMode";
    private static final String KEY_PAPER_SKIN_MODE = "paperSkinMode";
    private static final String KEY_PAPER_ROW_SPACE = "paperRowSpace";
    private static final String KEY_LANJUN_ROW_SPACE = "lanJunPaperRowSpace";

    /** Display mode 0 is day, 1 is night. */
    private static final int DIS_MODE_DAY = 0;
    private static final int DEFAULT_SKIN = 1;
    /**
     * The fallback for both the general and the LanJun spacing when nothing is stored.
     */
    private static final int DEFAULT_ROW_SPACE = 2;

    private ModeInfo() {
    }

    private static SharedPreferences prefs() {
        return ContextManager.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isDay() {
        // Any stored value other than 0 counts as night, e.g. 1 or 5 both give false; with nothing
        // stored it is day.
        return prefs().getInt(KEY_DIS_MODE, DIS_MODE_DAY) == DIS_MODE_DAY;
    }

    /**
     * No broadcast is sent here. AppBaseFragment recolours only on
     * AppBaseActivity.ACTION_DIS_MODE_CHANGE, so views already shown keep their colours until that
     * arrives.
     */
    public static void setDisMode(int disMode) {
        prefs().edit().putInt(KEY_DIS_MODE, disMode).apply();
    }

    /**
     * Returns the stored value as it is, even one outside 1 to 4.
     */
    public static int getPaperSkinMode() {
        return prefs().getInt(KEY_PAPER_SKIN_MODE, DEFAULT_SKIN);
    }

    public static void setPaperSkinMode(int skinMode) {
        prefs().edit().putInt(KEY_PAPER_SKIN_MODE, skinMode).apply();
    }

    public static int getPaperRowSpace() {
        return prefs().getInt(KEY_PAPER_ROW_SPACE, DEFAULT_ROW_SPACE);
    }

    public static void setPaperRowSpace(int rowSpace) {
        prefs().edit().putInt(KEY_PAPER_ROW_SPACE, rowSpace).apply();
    }

    public static int getLanJunPaperRowSpace() {
        return prefs().getInt(KEY_LANJUN_ROW_SPACE, DEFAULT_ROW_SPACE);
    }

    public static void setLanJunPaperRowSpace(int rowSpace) {
        prefs().edit().putInt(KEY_LANJUN_ROW_SPACE, rowSpace).apply();
    }
}
