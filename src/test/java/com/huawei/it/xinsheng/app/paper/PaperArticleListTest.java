/*
 * Opens the paper screens under Robolectric with answers from the paper server and reads the shown
 * list back as one string per row, so whole lists can be compared at once. Tests cover a past
 * issue, a column board, a list that pages on pull-up, an issue read from a downloaded zip, an
 * error answer, and reuse of picture rows. The static helpers are shared with LatestListTest.
 * shown walks the fragment tree to the visible fragment, rows and rowText describe each adapter
 * row, and slot maps item positions to adapter positions while skipping section headers. click and
 * pullUp act as the user would and then idle the main looper.
 */
package com.huawei.it.xinsheng.app.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.PaperContentActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperContentListActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperDetailActivityNew;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.fragment.PaperCurrentListFragment;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolderBigPicture;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolderThreePicture;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import md5.MD5;

/**
 * Job 3: an issue's article list (PaperCurrentListFragment) in the screens that show it.
 */
public class PaperArticleListTest extends PaperTestBase {

    private static final String S = " \u2013 ";

    @Test
    public void pastIssueListsPagesAndArticlesAndOpensOne() {
        LastNewsPapersResult issues = new LastNewsPapersResult();
        issues.getCates().add(cate(206, "Issue 6"));
        issues.getCates().add(cate(205, "Issue 5"));
        // The issues list goes along with the chosen issue 205, as the past-issues screen passes
        // them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperContentListActivity.class)
                .putExtra("paperSkipParam", param("2", "205", false)).putExtra("newsPaper", issues);
        FragmentActivity a = Robolectric.buildActivity(PaperContentListActivity.class, intent).setup().get();
        settle();
        PaperCurrentListFragment list = shownList(a);
        // The title line shows the issue name and its date separated by two spaces.
        assertEquals("Issue 5  2026-02-02", text(list.getView(), R.id.tv_cateName));
        String t = "item Sample board 2" + S + "Issue 5" + S + "Article ";
        // The head row is hidden in this screen. Each page of the issue has a row of its own
        // before its articles, and the first article of a page uses a big or three-picture row.
        assertEquals(Arrays.asList("head hidden", "page 第1版", "big Sample board 2" + S + "Issue 5" + S + "Article 1",
                t + 2, t + 3, "page 第2版", "three Sample board 2" + S + "Issue 5" + S + "Article 4", t + 5, t + 6,
                "page 第3版", t + 7, t + 8, t + 9), rows(list));
        // rowView counts item positions, so 2 is the first article: the hidden head is 0 and the
        // page row is 1.
        View big = rowView(list, 2);
        // The image URL is kept as a view tag, and a drawable on the view shows the image was
        // loaded.
        assertEquals(System.getProperty("paper.server") + "/img/article/20501_1.png",
                big.findViewById(R.id.iv_main).getTag(R.id.z_image_url_tag));
        assertTrue(((ImageView) big.findViewById(R.id.iv_main)).getDrawable() != null);

        // Item 7 is Article 5: head, page, Articles 1 to 3, page, Article 4, then Article 5.
        click(list, 7);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PaperDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("sortId"));
        assertEquals(20505, detail.getIntExtra("infoId", 0));
        assertEquals(205, detail.getIntExtra("cateId", 0));
        assertFalse(detail.getBooleanExtra("isOffline", true));
        // The id list holds every article of the issue in list order, page rows left out.
        assertEquals(Arrays.asList("20501", "20502", "20503", "20504", "20505", "20506", "20507", "20508", "20509"),
                detail.getStringArrayListExtra("infoIDs"));

        // Without a network the tap opens nothing and shows the network error toast.
        setNetwork(false);
        try {
            click(list, 7);
            assertNull(Shadows.shadowOf(a).getNextStartedActivity());
            assertEquals(a.getString(R.string.xs_comm_network_err), ShadowToast.getTextOfLatestToast());
        } finally {
            setNetwork(true);
        }
    }

    @Test
    public void columnListHasTextHeadAndPageHeadersAndOpensWithoutIds() {
        FragmentActivity a = boardPage("6");
        PaperCurrentListFragment list = shownList(a);
        assertEquals("Issue 6  2026-03-02", text(list.getView(), R.id.tv_cateName2));
        String t = "item Sample board 6" + S + "Issue 6" + S + "Article ";
        // A column board shows a text head and section headers in place of page rows.
        assertEquals(Arrays.asList("text head", "header 第1版", "big Sample board 6" + S + "Issue 6" + S + "Article 1",
                t + 2, t + 3, "header 第2版", "three Sample board 6" + S + "Issue 6" + S + "Article 4", t + 5, t + 6,
                "header 第3版", t + 7, t + 8, t + 9), rows(list));
        // Item 1 is Article 1 because section headers are not counted; its image URL is built by
        // paperImgUrlMDM.
        assertEquals(UrlManager.paperImgUrlMDM("article/60601_1.png"),
                rowView(list, 1).findViewById(R.id.iv_main).getTag(R.id.z_image_url_tag));

        click(list, 1);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("6", detail.getStringExtra("sortId"));
        assertEquals(60601, detail.getIntExtra("infoId", 0));
        assertEquals(606, detail.getIntExtra("cateId", 0));
        // A column article opens with its own cate id but without an id list.
        assertNull(detail.getStringArrayListExtra("infoIDs"));
    }

    @Test
    public void followedListPagesOnPullUp() {
        FragmentActivity a = boardPage("2");
        // Switches to the fourth page of the board's pager, the list this test pages.
        pager(a).setCurrentItem(3);
        settle();
        PaperCurrentListFragment list = shownList(a);
        List<String> rows = rows(list);
        // Twenty-one rows: the text head first, then articles with no visible header between them.
        assertEquals(21, rows.size());
        assertEquals("text head", rows.get(0));
        assertEquals("big Sample board 2" + S + "Issue 6" + S + "Article 1", rows.get(1));
        // The issue title line is hidden in this list.
        assertEquals(View.GONE, list.getView().findViewById(R.id.tv_cateName).getVisibility());

        PullToRefreshBase<?> pull = pull(list.getView());
        // One pull-up brings four more rows, the last of them from board 4.
        pullUp(pull);
        rows = rows(list);
        assertEquals(25, rows.size());
        assertEquals("item Sample board 4" + S + "Issue 5" + S + "Article 7", rows.get(24));
        // The mode left after the last page allows pulling from the start only.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());

        // Item 24 is the last row. Its sort id comes from the article (21), not from the board
        // page, and the id list has 24 entries.
        click(list, 24);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("21", detail.getStringExtra("sortId"));
        assertEquals(40507, detail.getIntExtra("infoId", 0));
        assertEquals(24, detail.getStringArrayListExtra("infoIDs").size());
    }

    @Test
    public void offlineIssueListsItsUnzippedData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The same name scheme as the downloader, with 0 as the default user id here.
        String name = MD5.ToMD5("2_" + UserInfo.getUserId(0) + "_204");
        File dir = new File(app.getFilesDir(), "xinsheng_newspaper");
        dir.mkdirs();
        File zip = new File(dir, name + ".zip");
        try (InputStream in = new URL(UrlManager.paperUrl("downloadPaper", "sortId", "2", "cateId", "204",
                "userKey", String.valueOf(UserInfo.getUserId(0)))).openStream();
             OutputStream out = new FileOutputStream(zip)) {
            byte[] buf = new byte[8192];
            // Copies the server's zip in 8 KB chunks into the folder the offline reader searches.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        // The bookshelf opens a downloaded issue alone, without the list of issues.
        Intent intent = new Intent(app, PaperContentListActivity.class).putExtra("paperSkipParam", param("2", "204", true));
        FragmentActivity a = Robolectric.buildActivity(PaperContentListActivity.class, intent).setup().get();
        settle();
        PaperCurrentListFragment list = shownList(a);
        assertEquals("Issue 4  2026-01-05", text(list.getView(), R.id.tv_cateName));
        List<String> rows = rows(list);
        assertEquals(13, rows.size());
        assertEquals("page 第1版", rows.get(1));
        assertEquals("item Sample board 2" + S + "Issue 4" + S + "Article 1", rows.get(2));
        // Offline image URLs point into the folder that the zip was unzipped to.
        assertEquals("file://" + new File(dir, name).getAbsolutePath() + "/images/20401_1.png",
                rowView(list, 2).findViewById(R.id.iv_main).getTag(R.id.z_image_url_tag));

        click(list, 2);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(20401, detail.getIntExtra("infoId", 0));
        assertEquals(204, detail.getIntExtra("cateId", 0));
        // Opened from the offline list, the detail is told to read offline.
        assertTrue(detail.getBooleanExtra("isOffline", false));
    }

    @Test
    public void errorAnswerShowsItsDesc() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperContentListActivity.class)
                .putExtra("paperSkipParam", param("2", "299", false));
        FragmentActivity a = Robolectric.buildActivity(PaperContentListActivity.class, intent).setup().get();
        settle();
        // The error answer's desc is shown as a toast, and the list stays empty.
        assertEquals("No such issue 299", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(shownList(a)).isEmpty());
    }

    @Test
    public void pictureRowsReusedAfterAColumnItemShowTheirCountsAgain() {
        // A bare activity is enough to inflate the two holders.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PaperListItemHolderBigPicture big = new PaperListItemHolderBigPicture(a, "2");
        PaperListItemHolderThreePicture three = new PaperListItemHolderThreePicture(a, "2");
        // Binding a column item (board 6) and then a board 2 item reuses each holder the way a
        // list reuses rows.
        for (String sortId : new String[]{"6", "2"}) {
            PaperListResult item = new PaperListResult();
            item.setSortId(sortId);
            big.setData(item);
            three.setData(item);
        }
        // After the board 2 item both holders show their parts again.
        assertEquals(View.VISIBLE, big.getRootView().findViewById(R.id.root).getVisibility());
        assertEquals(View.VISIBLE, three.getRootView().findViewById(R.id.paper_list_item_bottom).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    static LastNewsPaperResult cate(int cateId, String name) {
        LastNewsPaperResult c = new LastNewsPaperResult();
        c.setCateId(cateId);
        c.setCateName(name);
        return c;
    }

    static PaperListIntentBean param(String sortId, String cateId, boolean offline) {
        PaperListIntentBean p = new PaperListIntentBean();
        p.setSortId(sortId);
        p.setSortName("Board " + sortId);
        p.setCateId(cateId);
        p.setOffline(offline);
        // "last" marks the screen opened from; boardPage replaces it with "main".
        p.setFrom("last");
        return p;
    }

    /** The board page of a board, as the home opens it (its newest issue). */
    static FragmentActivity boardPage(String sortId) {
        // An empty cate id leaves the choice of issue to the board page.
        PaperListIntentBean p = param(sortId, "", false);
        p.setFrom("main");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperContentActivity.class)
                .putExtra("paperSkipParam", p);
        FragmentActivity a = Robolectric.buildActivity(PaperContentActivity.class, intent).setup().get();
        settle();
        return a;
    }

    static android.support.v4.view.ViewPager pager(Activity a) {
        // Depth-first search of the decor view for the first ViewPager.
        return find(a.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
    }

    static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network when on, and no active network at all when off.
        Shadows.shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The list fragment the user sees: resumed and the current page of its pager. */
    static PaperCurrentListFragment shownList(FragmentActivity a) {
        return shown(a, PaperCurrentListFragment.class);
    }

    /** The resumed fragment of a class that the user sees (the current page of its pager). */
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> c) {
        // The copied list grows as child fragments are appended, so this loop walks the whole
        // fragment tree breadth first.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // The parent must be visible too, so a child inside an off-screen pager page is not
            // taken.
            if (c.isInstance(f) && f.isResumed() && f.getUserVisibleHint()
                    && (f.getParentFragment() == null || f.getParentFragment().getUserVisibleHint())) {
                return c.cast(f);
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + c.getSimpleName() + " shown");
    }

    static <T extends View> T find(View v, Class<T> c) {
        // Checks the view itself first, then its children depth first; null when none matches.
        if (c.isInstance(v)) {
            return c.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static String text(View root, int id) {
        TextView t = root.findViewById(id);
        // A hidden TextView gives null, which shows as "null" inside joined row strings.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    static PullToRefreshBase<?> pull(View root) {
        return find(root, PullToRefreshBase.class);
    }

    static AbsListView listView(View root) {
        // The pull-to-refresh wrapper's refreshable view is the list itself.
        return (AbsListView) pull(root).getRefreshableView();
    }

    /** The rows the list shows, its visible section headers included, each described by rowText. */
    static List<String> rows(Fragment f) {
        AbsListView l = listView(f.getView());
        List<String> rows = new ArrayList<>();
        ListAdapter ad = l.getAdapter();
        // Each row is inflated fresh with no convert view; a null item marks a section header.
        for (int p = 0; p < ad.getCount(); p++) {
            String r = rowText(ad.getView(p, null, l), ad.getItem(p) == null);
            // Hidden headers give null and are left out of the result.
            if (r != null) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** The row at an item position of the list (section headers not counted). */
    static View rowView(Fragment f, int item) {
        AbsListView l = listView(f.getView());
        return l.getAdapter().getView(slot(l, item), null, l);
    }

    private static int slot(AbsListView l, int item) {
        // k counts non-null items only; with a header at adapter position 1, item 1 is position 2.
        for (int p = 0, k = -1; p < l.getAdapter().getCount(); p++) {
            if (l.getAdapter().getItem(p) != null && ++k == item) {
                return p;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /** Taps the row at an item position. */
    static void click(Fragment f, int item) {
        AbsListView l = listView(f.getView());
        int p = slot(l, item);
        l.performItemClick(l.getAdapter().getView(p, null, l), p, l.getAdapter().getItemId(p));
        // Idling lets the click's handlers run so any started activity is recorded.
        ShadowLooper.idleMainLooper();
    }

    static String rowText(View v, boolean header) {
        if (header) {
            TextView name = v.findViewById(R.id.tv_mulitem_name);
            // A header counts only when both its view and its first child are visible.
            return v.getVisibility() == View.VISIBLE && ((ViewGroup) v).getChildAt(0).getVisibility() == View.VISIBLE
                    ? "header " + name.getText() : null;
        }
        // The first id found decides the row kind, so the order of these checks matters.
        if (v.findViewById(R.id.tv_mulitem_name) != null) {
            return "page " + ((TextView) v.findViewById(R.id.tv_mulitem_name)).getText();
        }
        if (v.findViewById(R.id.tv_headText) != null) {
            return "text head";
        }
        if (v.findViewById(R.id.rl_root) != null) {
            return v.findViewById(R.id.rl_root).getVisibility() != View.VISIBLE ? "head hidden"
                    : "head " + text(v, R.id.tv_paper_journal_name) + "|" + text(v, R.id.tv_paper_publish_time)
                    + "|" + text(v, R.id.tv_paper_editor);
        }
        if (v.findViewById(R.id.ivw_one) != null) {
            return "three " + text(v, R.id.paper_list_item_title);
        }
        // Rows holding R.id.root are big-picture rows, all others plain items; both read their
        // title from tv_tittle.
        return (v.findViewById(R.id.root) != null ? "big " : "item ") + text(v, R.id.tv_tittle);
    }

    /** Scrolls the list to its end and drags it up past the footer, as a finger would. */
    static void pullUp(PullToRefreshBase<?> pull) {
        AbsListView l = (AbsListView) pull.getRefreshableView();
        l.setSelection(l.getCount() - 1);
        // Idles 500 ms so the scroll to the end has finished before the drag begins.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The drag starts 10 px above the bottom at mid-width and moves up 60 px per step, 600 px
        // in ten moves over 100 ms, then lifts at 200 ms.
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() - 10f;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        // settle and a further 500 ms let the next page load and show.
        settle();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
