package com.huawei.it.xinsheng.lib.publics.publics.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import z.td.component.constant.Broadcast;
import z.td.component.manager.ContextManager;

/**
 * The font size setting, from smallest to largest. The chosen size is kept in the app's
 * SharedPreferences; each change is announced by the CHANGE_FONT_SIZE broadcast, which
 * {@link #listen} receivers get.
 */
public enum FontMode {
    SMALL(90, 15),
    MIDDLE(100, 17),
    BIG(115, 19),
    HUGE(130, 21);

    private static final String PREF_NAME = "xs_setting";
    private static final String KEY_FONT_MODE = "fontMode";

    /** Text zoom of an article page, in percent. */
    private final int webViewSize;
    /** Title size of a list row, in sp. */
    private final int listFontSize;

    FontMode(int webViewSize, int listFontSize) {
        this.webViewSize = webViewSize;
        this.listFontSize = listFontSize;
    }

    public int getWebViewSize() {
        return webViewSize;
    }

    public int getListFontSize() {
        return listFontSize;
    }

    private static SharedPreferences prefs() {
        return ContextManager.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored size; a stored value out of range gives {@link #MIDDLE}.
     */
    public static FontMode getFontMode() {
        int ordinal = prefs().getInt(KEY_FONT_MODE, MIDDLE.ordinal());
        FontMode[] modes = values();
        return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : MIDDLE;
    }

    /**
     * One size larger, unless the largest is set. Returns the index of the size now set.
     */
    public static int increase() {
        return change(1);
    }

    /**
     * One size larger; after the largest, the smallest again. Returns the index of the size now set.
     */
    public static int next() {
        return change(getFontMode() == HUGE ? -HUGE.ordinal() : 1);
    }

    /**
     * One size smaller, unless the smallest is set. Returns the index of the size now set.
     */
    public static int decrease() {
        return change(-1);
    }

    private static int change(int step) {
        int current = getFontMode().ordinal();
        int next = Math.max(0, Math.min(values().length - 1, current + step));
        if (next != current) {
            prefs().edit().putInt(KEY_FONT_MODE, next).apply();
            Broadcast.CHANGE_FONT_SIZE.send();
        }
        return next;
    }

    /**
     * The receiver gets every font size change until {@link #unListen} is called with it.
     */
    public static void listen(BroadcastReceiver receiver) {
        Broadcast.CHANGE_FONT_SIZE.registerReceiver(receiver);
    }

    public static void unListen(BroadcastReceiver receiver) {
        if (receiver != null) {
            Broadcast.unregisterReceiver(receiver);
        }
    }
}
