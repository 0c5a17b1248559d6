/*
 * Drives the past-issues screens under Robolectric against the stub server. It opens
 * PaperLastCateActivity through skipIn, or a board page through PaperContentActivity, then calls
 * settle so the server's answers are handled. Helpers walk fragment managers and view trees to
 * reach the tab strip, child fragments and the issue list. Each adapter row is rendered as "name,
 * date, editor" text so lists compare as strings. The tests cover the intents that issue rows
 * start, share data, the editor line, behaviour without a network and the REFRESH_PAPER broadcast.
 */
package com.huawei.it.xinsheng.app.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.PaperContentActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperContentListActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperLastCateActivity;
import com.huawei.it.xinsheng.app.paper.fragment.LastNewsPaperFragment;
import com.huawei.it.xinsheng.app.paper.fragment.PaperLastCateFragment;
import com.huawei.it.xinsheng.app.paper.holder.LastNewsPaperListItemHolder;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean.ShareData;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import z.td.component.constant.Broadcast;

/**
 * Job 6: past issues (PaperLastCateActivity, PaperLastCateFragment, LastNewsPaperFragment,
 * LastNewsPaperListItemHolder) against the paper server.
 */
public class PastIssuesTest extends PaperTestBase {

    /** Starts the screen as the host does, through skipIn. */
    private static PaperLastCateActivity open(String sortId, String name) {
        // A plain host receives the intent that skipIn starts, and that same intent builds the
        // screen, so its extras are exactly what a host would send.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaperLastCateActivity.skipIn(host, new BaseThemeResult(sortId, name));
        Intent intent = shadowOf(host).getNextStartedActivity();
        PaperLastCateActivity a = Robolectric.buildActivity(PaperLastCateActivity.class, intent).setup().get();
        // Lists are only filled once settle has let the worker threads' answers reach the main
        // looper.
        settle();
        return a;
    }

    /** The tab strip's tabs in the view. */
    static ViewGroup tabs(View v) {
        // The strip's first child holds one view per tab.
        return (ViewGroup) ((ViewGroup) v.findViewById(2047476468)).getChildAt(0);
    }

    /** A board's page (PaperContentActivity, as the home opens it) with its sub-tab chosen. */
    static Fragment board(String sortId, String name, int tab) {
        PaperListIntentBean p = new PaperListIntentBean();
        p.setSortId(sortId);
        p.setSortName(name);
        p.setCateId("");
        p.setFrom("main");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperContentActivity.class)
                .putExtra("paperSkipParam", p);
        // Like open, this waits for the server before it looks up the board fragment, and waits
        // again after the sub-tab click.
        FragmentActivity a = Robolectric.buildActivity(PaperContentActivity.class, intent).setup().get();
        settle();
        Fragment board = a.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        tabs(board.getView()).getChildAt(tab).performClick();
        settle();
        return board;
    }

    /**
     * Returns the first child fragment of the type, and fails here with a named error instead of a
     * later null pointer.
     */
    static <T> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The issue list of the year page that is shown (shown true) or of another page. */
    private static ListView list(PaperLastCateActivity a, boolean shown) {
        // The year pages are child fragments of the cate fragment, and the user-visible hint tells
        // the shown page from the others.
        Fragment cate = a.getSupportFragmentManager().findFragmentByTag("last_cate_list_fragment");
        for (Fragment f : cate.getChildFragmentManager().getFragments()) {
            if (f instanceof LastNewsPaperFragment && f.getUserVisibleHint() == shown) {
                return find(f.getView(), ListView.class);
            }
        }
        throw new AssertionError("no list");
    }

    /**
     * Depth-first search that checks v itself first and returns null when nothing in the tree
     * matches.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each issue row as "name, date, editor line". */
    private static List<String> issues(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convert view builds every row afresh, so rows that are not laid out on screen
            // are counted too.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.cate_num) + ", " + text(row, R.id.pulish_time) + ", " + text(row, R.id.editor));
        }
        return rows;
    }

    /** The laid-out row of the issue. */
    private static View row(ListView list, String issue) {
        // Only laid-out children are searched, so the issue must be on screen for a click to reach
        // it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (issue.equals(text(row, R.id.cate_num))) {
                return row;
            }
        }
        throw new AssertionError("no row " + issue);
    }

    /**
     * All issues on the server share one editor, so only name and date vary.
     */
    private static String e(String issue, String date) {
        return issue + ", " + date + ", Editor: Sample editor A";
    }

    @Test
    public void yearTabsListTheServersIssuesAndAnIssueOpensItsList() {
        PaperLastCateActivity a = open("1", "Weekly");
        ViewGroup tabs = tabs(a.getWindow().getDecorView());
        // "All" followed by the year tabs, with "2025" at index 2.
        assertEquals(3, tabs.getChildCount());
        assertEquals("All", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("2025", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The "All" page lists every issue, six on this board.
        assertEquals(6, issues(list(a, true)).size());

        // Choosing the year tab moves the shown page, so the list is looked up again afterwards.
        tabs.getChildAt(2).performClick();
        settle();
        ListView list = list(a, true);
        assertEquals(Arrays.asList(e("Issue 3", "2025-11-03"), e("Issue 2", "2025-07-07"),
                e("Issue 1", "2025-03-03")), issues(list));

        // Clicking the row's content area opens the issue list of that issue.
        row(list, "Issue 2").findViewById(R.id.content_wrapper).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PaperContentListActivity.class.getName(), intent.getComponent().getClassName());
        PaperListIntentBean p = (PaperListIntentBean) intent.getSerializableExtra("paperSkipParam");
        // Cate 102 is the clicked "Issue 2", the intent is marked as not offline, and it comes
        // from "last".
        assertEquals("1|Weekly|102|Issue 2|2025-07-07|Sample editor A|false|last",
                p.getSortId() + "|" + p.getSortName() + "|" + p.getCateId() + "|" + p.getCateName() + "|"
                        + p.getPublishDate() + "|" + p.getEditor() + "|" + p.isOffline() + "|" + p.getFrom());
        assertTrue(p.getImgUrl().endsWith("/img/cover/102.png"));
        // The whole board result goes along as "newsPaper", its sortId read as the number 1.
        assertEquals(1, ((LastNewsPapersResult) intent.getSerializableExtra("newsPaper")).getSortId());
    }

    @Test
    public void boardPageShowsTheChosenYearBelowItsFixedTabs() {
        // Sub-tab 1 of a board page holds the past-issues fragment.
        PaperLastCateFragment cate = child(board("1", "Weekly", 1), PaperLastCateFragment.class);
        ViewGroup list = cate.getView().findViewById(R.id.fl_contain2);
        // Before any year is chosen, the newest issue comes first.
        assertEquals(e("Issue 6", "2026-03-02"), issues(find(list, ListView.class)).get(0));
        tabs(cate.getView()).getChildAt(2).performClick();
        settle();
        // The list is found again inside the same container, since the shown year page has
        // changed.
        assertEquals(Arrays.asList(e("Issue 3", "2025-11-03"), e("Issue 2", "2025-07-07"),
                e("Issue 1", "2025-03-03")), issues(find(list, ListView.class)));
    }

    @Test
    public void dailyIssuesHaveNoShareAndOpenThroughThePaperIntent() {
        PaperLastCateActivity a = open("2", "Daily");
        View row = row(list(a, true), "Issue 6");
        // The daily board's rows hide the share button.
        assertEquals(View.GONE, row.findViewById(R.id.share).getVisibility());

        row.findViewById(R.id.cover_pic).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PaperContentListActivity.class.getName(), intent.getComponent().getClassName());
        PaperListIntentBean p = (PaperListIntentBean) intent.getSerializableExtra("paperSkipParam");
        // Unlike the weekly row, no cover, editor or "newsPaper" extra goes with the daily intent,
        // as checked below.
        assertEquals("2|Daily|206|Issue 6|last", p.getSortId() + "|" + p.getSortName() + "|" + p.getCateId()
                + "|" + p.getCateName() + "|" + p.getFrom());
        assertNull(p.getImgUrl());
        assertNull(p.getEditor());
        assertFalse(intent.hasExtra("newsPaper"));
    }

    @Test
    public void shareHandsTheIssueToTheHostMarkedEnglishForBoard4Only() {
        // The same steps run for boards 1 and 4 so the English flag can be compared between them.
        for (String sortId : new String[]{"1", "4"}) {
            PaperLastCateActivity a = open(sortId, "Board " + sortId);
            row(list(a, true), "Issue 6").findViewById(R.id.share).performClick();
            // The share dialog is the latest dialog, and its first target hands the data to the
            // host.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ((ViewGroup) dialog.findViewById(R.id.share_dialog_targets)).getChildAt(0).performClick();

            ShareData data = (ShareData) shadowOf(a).getNextStartedActivity().getSerializableExtra("shareData");
            assertEquals("Sample board " + sortId + " \u2013 Issue 6", data.getShareTitle());
            // The shared cate id is the board id followed by "06", e.g. "106" for board 1 and
            // "406" for board 4.
            assertEquals(sortId + "06", data.getShareCateId());
            assertEquals(sortId, data.getShareSortId());
            assertEquals("4".equals(sortId), data.isShareEnChange());
        }
    }

    @Test
    public void editorLineHidesOnlyWithoutAnEditor() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder is built directly, so no server answer is involved.
        LastNewsPaperListItemHolder holder = new LastNewsPaperListItemHolder(a, "1", new LastNewsPapersResult());
        LastNewsPaperResult issue = new LastNewsPaperResult();
        issue.setCateName("Issue 9");
        holder.setData(issue);
        View editor = holder.getRootView().findViewById(R.id.editor);
        // A null editor hides the line.
        assertEquals(View.GONE, editor.getVisibility());

        issue.setEditor("");
        holder.setData(issue);
        // An empty editor still shows the line with only its label, so only null hides it.
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals("Editor: ", ((TextView) editor).getText().toString());
    }

    @Test
    public void withoutNetworkNothingLoadsAndSearchWaitsForIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored before the search check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the app see no network at all.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        PaperLastCateActivity a = open("4", "Readings");
        assertEquals("The network is unavailable", ShadowToast.getTextOfLatestToast());
        // The list stays empty and the toast reports the missing network.
        assertEquals(0, issues(list(a, true)).size());

        a.findViewById(R.id.btnRight2).performClick();
        settle();
        // The search button only shows a toast and starts nothing while offline.
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.btnRight2).performClick();
        // Once the network is back, the same button starts the search with the board as its extra.
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals("com.huawei.it.xinsheng.action.SEARCH", search.getAction());
        assertEquals("paper|4", search.getStringExtra("searchType") + "|" + search.getStringExtra("sortId"));

        a.findViewById(R.id.btnBack).performClick();
        // The back button finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshPaperMovesOnlyTheShownPagesList() {
        PaperLastCateActivity a = open("1", "Weekly");
        ListView shown = list(a, true);
        ListView other = list(a, false);
        // The broadcast carries the position 2 to scroll to.
        Broadcast.REFRESH_PAPER.send("index", 2);
        settle();
        // Only the shown page's list scrolls to position 2, and the other page stays at the top.
        assertEquals(2, shown.getFirstVisiblePosition());
        assertEquals(0, other.getFirstVisiblePosition());
    }
}
