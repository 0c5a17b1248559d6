/*
 * Opens boards in PaperContentActivity with a PaperListIntentBean in the intent, then checks the
 * recommend list and the LanJun list against the paper server. board launches the activity and
 * taps a sub-tab by its text, list and fragment search the fragment tree for the list, and
 * clickRow taps a row by its text the way the list's item listener receives it. Each test then
 * reads the intent started by a row or a picture, the list's count and pull mode while paging, or
 * the error view and retry while the server is stopped.
 */
package com.huawei.it.xinsheng.app.paper;

import static com.huawei.it.xinsheng.app.paper.PaperHomeTest.click;
import static com.huawei.it.xinsheng.app.paper.PaperHomeTest.find;
import static com.huawei.it.xinsheng.app.paper.PaperHomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.huawei.it.xinsheng.app.paper.activity.PaperContentActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperDetailActivityNew;
import com.huawei.it.xinsheng.app.paper.fragment.LanJunAllListFragment;
import com.huawei.it.xinsheng.app.paper.fragment.RecommendFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.PictureViewActivity;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import paperserver.PaperServer;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * Job 5: the recommended list (board 1's third tab) and the LanJun list (board 6's past issues)
 * against the server.
 */
public class RecommendListTest extends PaperTestBase {

    @Test
    public void recommendTabShowsThePostsAndARowOpensItsPost() {
        PaperContentActivity board = board("1", "人荐人爱");
        AbsListView list = list(board, RecommendFragment.class);
        // The first page of the recommend list holds 20 rows.
        assertEquals(20, list.getCount());
        List<String> first = texts(list.getChildAt(0), false);
        assertEquals(Arrays.asList("Sample forum post 27", "Short summary of sample forum post 27.",
                "Sample user 3  2026-02-28 09:27"), first);

        clickRow(list, "Sample forum post 27");
        Intent post = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals("com.huawei.it.xinsheng.action.BBS_DETAIL", post.getAction());
        // The row's post id and forum id go out as the string extras tid and fid.
        assertEquals("5027", post.getStringExtra("tid"));
        assertEquals("30", post.getStringExtra("fid"));
    }

    @Test
    public void recommendPicturesOpenTheViewer() {
        PaperContentActivity board = board("1", "人荐人爱");
        AbsListView list = list(board, RecommendFragment.class);
        // The second post (28) has three pictures: a row of its own pictures.
        ImageView third = (ImageView) list.getChildAt(1).findViewById(R.id.attach_img_2);
        third.performClick();
        Intent viewer = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("5028", viewer.getStringExtra("tid"));
        assertEquals("50283", viewer.getStringExtra("imageId"));
        assertEquals("Picture 3.png", viewer.getStringExtra("title"));

        // The viewer shows the picture that the server answers for the post and attachment.
        PictureViewActivity shown = Robolectric.buildActivity(PictureViewActivity.class, viewer).setup().get();
        settle();
        ImageView image = (ImageView) shown.findViewById(R.id.picture_view_image);
        // A BitmapDrawable shows that the picture was fetched and decoded.
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void recommendPagingStopsAtTheFirstEmptyPage() {
        AbsListView list = list(board("1", "人荐人爱"), RecommendFragment.class);
        // Selecting the last row makes the list load the next page, and that page adds 10 rows,
        // taking the count from 20 to 30.
        list.setSelection(list.getCount() - 1);
        settle();
        assertEquals(30, list.getCount());
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) list.getParent();
        // After a page that had rows, the list can still be pulled from both ends.
        assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());
        list.setSelection(list.getCount() - 1);
        settle();
        assertEquals(30, list.getCount());
        // An empty page leaves the count at 30 and removes the pull from the end, so no further
        // page is requested.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
    }

    @Test
    public void recommendShowsTheErrorWhileTheServerIsDownAndRetryLoads() throws Exception {
        // The port is kept so the server can be restarted at the address that paper.server still
        // points to.
        int port = URI.create(System.getProperty("paper.server")).getPort();
        PaperServer.stop();
        PaperContentActivity board;
        try {
            // Board 9 opens while the server is stopped, and no sub-tab is tapped.
            board = board("9", null);
        } finally {
            // Restarting in finally means the retry and the later tests find the server even if
            // the board fails to open.
            PaperServer.start(port);
        }
        AbsListView list = list(board, RecommendFragment.class);
        assertEquals(0, list.getCount());
        View page = fragment(board, RecommendFragment.class).getView();
        assertTrue(texts(page, false).contains(board.getString(R.string.z_show_error)));
        click(page, board.getString(R.string.z_show_retry));
        // The retry loads the first page of 20 rows into the same list.
        assertEquals(20, list.getCount());
    }

    @Test
    public void lanJunTabShowsTheIssuesAndAnArticleRowOpensIt() {
        PaperContentActivity board = board("6", "往期");
        AbsListView list = list(board, LanJunAllListFragment.class);
        List<String> shown = texts(list, false);
        // The first rows are the issue's header row followed by its articles.
        assertEquals(Arrays.asList("Issue 6  2026-03-02", "Sample board 6 – Issue 6 – Article 1",
                "Sample board 6 – Issue 6 – Article 2"), shown.subList(0, 3));

        clickRow(list, "Sample board 6 – Issue 6 – Article 2");
        Intent detail = Shadows.shadowOf(board).getNextStartedActivity();
        assertEquals(PaperDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("sortId"));
        // infoId and cateId go out as ints while sortId goes out as a string.
        assertEquals(60602, detail.getIntExtra("infoId", 0));
        assertEquals(606, detail.getIntExtra("cateId", 0));
    }

    @Test
    public void lanJunIssueRowsOpenNothingAndArticlesNeedTheNetwork() {
        PaperContentActivity board = board("6", "往期");
        AbsListView list = list(board, LanJunAllListFragment.class);
        // the issue's own row (before its articles) stands under the sticky header
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertNull(Shadows.shadowOf(board).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) board.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap shows a toast and starts nothing.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        clickRow(list, "Sample board 6 – Issue 6 – Article 1");
        assertNull(Shadows.shadowOf(board).getNextStartedActivity());
        assertEquals(board.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
    }

    /** Opens board sortId's page as the host does and taps its sub-tab (none: null). */
    private static PaperContentActivity board(String sortId, String tab) {
        PaperListIntentBean param = new PaperListIntentBean();
        param.setSortId(sortId);
        param.setSortName("Board " + sortId);
        // An empty cateId and the value main for from are the values used when a board is opened
        // from the home.
        param.setCateId("");
        param.setFrom("main");
        Intent intent = new Intent().putExtra("paperSkipParam", param);
        PaperContentActivity board = Robolectric.buildActivity(PaperContentActivity.class, intent).setup().get();
        // The board's first load finishes before its tabs are looked up.
        settle();
        if (tab != null) {
            // The tab is found by its text anywhere in the window.
            click(board.getWindow().getDecorView(), tab);
        }
        return board;
    }

    private static AbsListView list(FragmentActivity activity, Class<? extends Fragment> type) {
        return find(fragment(activity, type).getView(), AbsListView.class);
    }

    /** The first fragment of the type in the activity's fragment tree. */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // The search starts from the activity's top-level fragments.
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment fragment(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // The search is depth first: each fragment is checked itself, then its children,
            // before its next sibling, and the first match wins.
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no fragment of the type exists at any level.
        return null;
    }

    /** Taps the list row that shows text, as a user's tap reaches the list's item listener. */
    private static void clickRow(AbsListView list, String text) {
        // Only the rows currently laid out are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row, false).contains(text)) {
                // The item listener receives the adapter position, which counts any header rows,
                // together with that position's row id.
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
