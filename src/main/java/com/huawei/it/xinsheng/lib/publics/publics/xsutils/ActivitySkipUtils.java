package com.huawei.it.xinsheng.lib.publics.publics.xsutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.it.xinsheng.app.paper.activity.PaperContentListActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperDetailActivityNew;

import java.util.ArrayList;

/**
 * Opens screens from the paper's lists and buttons: the paper's own article detail and issue
 * list, and the host app's search and web page, which are reached by an implicit Intent with the
 * host's action string, as the host's own screens start them.
 */
public final class ActivitySkipUtils {

    private static final String TAG = "ActivitySkipUtils";

    /** The host's search screen. Extras: searchType, sortId, keyword. */
    private static final String ACTION_SEARCH = "com.huawei.it.xinsheng.action.SEARCH";
    /** The host's web page screen. Extra: url. */
    private static final String ACTION_WEB_PAGE = "com.huawei.it.xinsheng.action.WEB_PAGE";

    private ActivitySkipUtils() {
    }

    /** Opens the article detail for infoId of issue cateId in board sortId. */
    public static void paperCardDetailSkip(Context context, String sortId, int infoId, int cateId, boolean isOffline) {
        paperCardDetailSkip(context, sortId, infoId, cateId, isOffline, null);
    }

    /**
     * Opens the article detail for infoId; with infoIDs (the ids of the listed articles) the
     * detail pages through all of them, starting at infoId.
     */
    public static void paperCardDetailSkip(Context context, String sortId, int infoId, int cateId, boolean isOffline,
            ArrayList<String> infoIDs) {
        Intent intent = new Intent(context, PaperDetailActivityNew.class);
        intent.putExtra("sortId", sortId);
        intent.putExtra("infoId", infoId);
        intent.putExtra("cateId", cateId);
        intent.putExtra("isOffline", isOffline);
        if (infoIDs != null) {
            intent.putStringArrayListExtra("infoIDs", new ArrayList<String>(infoIDs));
        }
        start(context, intent);
    }

    /** Opens an article that has a web address in the host's web page screen. */
    public static void paperDetailSkipByUrl(Context context, String url) {
        Intent intent = new Intent(ACTION_WEB_PAGE);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /** Opens the host's search, of searchType (e.g. "paper") within board sortId. */
    public static void searchSkip(Context context, String searchType, String sortId, String keyword) {
        Intent intent = new Intent(ACTION_SEARCH);
        intent.putExtra("searchType", searchType);
        intent.putExtra("sortId", sortId);
        intent.putExtra("keyword", keyword);
        start(context, intent);
    }

    /**
     * The intent of an issue's article list (PaperContentListActivity); the caller adds its
     * extras ("paperSkipParam", and "newsPaper" if it has the data).
     */
    public static Intent getPaperIntent(Context context) {
        Intent intent = new Intent(context, PaperContentListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without the host app nothing answers its actions.
            Log.w(TAG, "no screen for " + intent.getAction(), e);
        }
    }
}
