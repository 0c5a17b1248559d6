package com.huawei.it.xinsheng.lib.publics.publics.manager.hwa;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the host app's analytics (page views, events and page data, keyed by the host's
 * resource ids of page and event names). It records nothing: each call only writes a log line.
 */
public final class HwaManager {

    private static final String TAG = "HwaManager";
    private static final HwaManager INSTANCE = new HwaManager();

    private HwaManager() {
    }

    public static HwaManager get() {
        return INSTANCE;
    }

    /** An event of a page, with its value and extra key/value parameters. */
    public void performEvent(int pageId, int eventId, String value, String... params) {
        Log.d(TAG, "event page=" + pageId + " event=" + eventId + " value=" + value + " " + Arrays.toString(params));
    }

    /** The data (e.g. a board or article id) that goes with the page's later page views. */
    public void changeData(int pageId, String data, String... params) {
        Log.d(TAG, "data page=" + pageId + " data=" + data + " " + Arrays.toString(params));
    }

    /** A page view. */
    public void performPv(int pageId, String... params) {
        Log.d(TAG, "pv page=" + pageId + " " + Arrays.toString(params));
    }

    /** The position tag of the page, which the next screen is given to say where it came from. */
    public String performPackageElementSpm(int pageId) {
        String spm = String.valueOf(pageId);
        Log.d(TAG, "spm page=" + pageId + " spm=" + spm);
        return spm;
    }
}
