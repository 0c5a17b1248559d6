package com.huawei.it.xinsheng.lib.publics.publics.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.it.xinsheng.lib.publics.publics.manager.db.bean.Nick;

import z.td.component.manager.ContextManager;

/**
 * The nick (mask) the user currently posts under, as the host stores it in the app's
 * SharedPreferences next to the user: mask id, mask name, face URL and true name.
 */
public final class NickInfo {

    private static final String PREF_NAME = "xs_user";
    private static final String KEY_MASK_ID = "maskId";
    private static final String KEY_MASK_NAME = "maskName";
    private static final String KEY_FACE_URL = "faceUrl";
    private static final String KEY_TRUE_NAME = "trueName";

    private NickInfo() {
    }

    private static SharedPreferences prefs() {
        return ContextManager.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The current nick's mask id, empty when none is stored.
     */
    public static String getMaskId() {
        return prefs().getString(KEY_MASK_ID, "");
    }

    /**
     * A new Nick holding the stored values (empty strings for missing ones).
     */
    public static Nick getCurNick() {
        SharedPreferences prefs = prefs();
        Nick nick = new Nick();
        nick.setMaskId(prefs.getString(KEY_MASK_ID, ""));
        nick.setMaskName(prefs.getString(KEY_MASK_NAME, ""));
        nick.setFaceUrl(prefs.getString(KEY_FACE_URL, ""));
        nick.setTrueName(prefs.getString(KEY_TRUE_NAME, ""));
        return nick;
    }
}
