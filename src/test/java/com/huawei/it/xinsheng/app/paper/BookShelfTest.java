/*
 * Robolectric tests of the bookshelf screen: each test downloads issues with DownloadTest's
 * helpers, opens MyBookShelfActivity for one board through shelf, and finds rows by their visible
 * title with shown and cell. One test opens a downloaded issue offline and then deletes it; the
 * other checks that a download stuck in pause is not listed and that cancelling a delete keeps the
 * issue, its file and its record.
 */
package com.huawei.it.xinsheng.app.paper;

import static com.huawei.it.xinsheng.app.paper.DownloadTest.app;
import static com.huawei.it.xinsheng.app.paper.DownloadTest.deliver;
import static com.huawei.it.xinsheng.app.paper.DownloadTest.download;
import static com.huawei.it.xinsheng.app.paper.DownloadTest.issue;
import static com.huawei.it.xinsheng.app.paper.DownloadTest.record;
import static com.huawei.it.xinsheng.app.paper.DownloadTest.savePath;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.MyBookShelfActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperContentListActivity;
import com.huawei.it.xinsheng.app.paper.download.Constants;
import com.huawei.it.xinsheng.app.paper.download.NewsDownloadResult;
import com.huawei.it.xinsheng.app.paper.download.XSDownloadManager;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Job 12: the bookshelf lists the downloaded issues of each board, opens one offline, deletes one.
 */
public class BookShelfTest extends PaperTestBase {

    /**
     * Runs before each test, so both start from the setup that DownloadTest.prepare makes.
     */
    @Before
    public void setUp() {
        DownloadTest.prepare();
    }

    /** The shown text view with this text (the pager's own page, not a page it keeps unlaid). */
    static TextView shown(View v, String text) {
        // A depth-first search that needs both the exact text and a width above 0, so a text view
        // the pager keeps for a page that was never laid out is passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getWidth() > 0) {
            return (TextView) v;
        }
        // Children are searched in order and the first match wins; a view with no match below it
        // gives null.
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                TextView f = shown(((ViewGroup) v).getChildAt(k), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static Activity shelf(String sortId) {
        // A bare host activity lets skipIn start the shelf as the app would; the Intent it started
        // is taken back and used to build the shelf, so the shelf gets exactly the extras that
        // skipIn puts in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyBookShelfActivity.skipIn(host, sortId);
        Activity a = Robolectric.buildActivity(MyBookShelfActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        // Pending work runs before the shelf is returned, so its rows are already present when the
        // test looks for them.
        settle();
        return a;
    }

    static View cell(Activity shelf, String name, int id) {
        // The row is found by its visible title and the id is searched under the title's parent; a
        // title that is not shown makes shown return null and this line throw
        // NullPointerException.
        return ((View) shown(shelf.getWindow().getDecorView(), name).getParent()).findViewById(id);
    }

    @Test
    public void downloadedIssueIsListedUnderItsBoardOpenedOfflineAndDeleted() throws Exception {
        NewsDownloadResult r = issue("2", "205", null);
        download(r);
        Activity a = shelf("2");
        // The pager is not on page 0 for board "2", so the test checks that the shelf opens on the
        // page of the board it was given.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.my_paper_vp)).getCurrentItem());
        assertNotNull(shown(a.getWindow().getDecorView(), "2025-03-03"));

        // A tap on the cover starts the list screen with a PaperListIntentBean under
        // "paperSkipParam", marked offline and carrying the issue id "205" as its cateId.
        cell(a, "Issue 205", R.id.cover_pic).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        PaperListIntentBean p = (PaperListIntentBean) open.getSerializableExtra("paperSkipParam");
        assertTrue(p.isOffline());
        assertEquals("205", p.getCateId());
        // The list activity is built from that same Intent, and settle runs before the search so
        // the article title from the downloaded data is in place.
        Activity list = Robolectric.buildActivity(PaperContentListActivity.class, open).setup().get();
        settle();
        assertNotNull(shown(list.getWindow().getDecorView(), "Sample board 2 \u2013 Issue 5 \u2013 Article 1"));
        // The unzipped folder takes the zip's name without ".zip", so a file "a.zip" gives
        // savePath/a/data.json.
        File unzipped = new File(savePath, r.getFileName().replace(".zip", "") + "/data.json");
        assertTrue(unzipped.exists());

        cell(a, "Issue 205", R.id.action_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete this issue?",
                ((TextView) dialog.findViewById(R.id.sure_dialog_message)).getText().toString());
        // OK starts the delete; deliver and settle run it before the checks that the record, the
        // zip, the unzipped data and the row are all gone and the empty text shows.
        dialog.findViewById(R.id.sure_dialog_ok).performClick();
        deliver();
        settle();
        assertFalse(dialog.isShowing());
        assertNull(record(r));
        assertFalse(new File(savePath, r.getFileName()).exists());
        assertFalse(unzipped.exists());
        assertNull(shown(a.getWindow().getDecorView(), "Issue 205"));
        assertNotNull(shown(a.getWindow().getDecorView(), "No downloaded issues yet"));
    }

    @Test
    public void shelfListsOnlyFinishedIssuesAndCancelKeepsThem() throws Exception {
        NewsDownloadResult done = issue("4", "401", null);
        download(done);
        // The server has no issue 499: its download fails and stays paused.
        new XSDownloadManager(app).addDownloadTask(issue("4", "499", null));
        deliver();
        // Waits until the failed task reaches the paused status, so the shelf opens with an
        // unfinished record in the store.
        DownloadTest.await(Constants.PAUSE);
        Activity a = shelf("4");
        assertNull(shown(a.getWindow().getDecorView(), "Issue 499"));

        cell(a, "Issue 401", R.id.action_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel is followed by the same deliver and settle as the delete, so any work it queued
        // has run before the checks that nothing changed.
        dialog.findViewById(R.id.sure_dialog_cancel).performClick();
        deliver();
        settle();
        assertFalse(dialog.isShowing());
        // The finished issue keeps status "1".
        assertEquals("1", record(done).getStatus());
        assertTrue(new File(savePath, done.getFileName()).exists());
        assertNotNull(shown(a.getWindow().getDecorView(), "Issue 401"));
    }
}
