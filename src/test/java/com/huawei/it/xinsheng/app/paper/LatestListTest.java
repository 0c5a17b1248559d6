/*
 * Opens board 1's page as the home does, finds the latest list fragment that is shown, and checks
 * that it grows page by page each time it is scrolled to the end. It also checks that a tap opens
 * the article's detail only while the network is up. The fragment, row, click, pull and network
 * helpers come from PaperArticleListTest.
 */
package com.huawei.it.xinsheng.app.paper;

import static com.huawei.it.xinsheng.app.paper.PaperArticleListTest.listView;
import static com.huawei.it.xinsheng.app.paper.PaperArticleListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;

import com.huawei.it.xinsheng.app.paper.activity.PaperDetailActivityNew;
import com.huawei.it.xinsheng.app.paper.fragment.PaperMainLatestListFragment;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 4: the latest reports list (PaperMainLatestListFragment) on the weekly board's page.
 */
public class LatestListTest extends PaperTestBase {

    /**
     * Separator between board, issue and article in the expected row titles.
     */
    private static final String S = " \u2013 ";

    /**
     * Selecting the last row scrolls the list to its end, which makes it load the next page; the
     * 100 ms of looper time and settle let that load finish.
     */
    private static void scrollToEnd(AbsListView l) {
        l.setSelection(l.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        settle();
    }

    @Test
    public void latestListLoadsPagesAsItScrollsAndOpensArticles() {
        FragmentActivity a = PaperArticleListTest.boardPage("1");
        Fragment latest = PaperArticleListTest.shown(a, PaperMainLatestListFragment.class);
        List<String> rows = rows(latest);
        // The first load shows 20 rows, and each scroll to the end adds more: 40, then 54 after
        // the last page, which brings only 14.
        assertEquals(20, rows.size());
        assertEquals("big Sample board 1" + S + "Issue 6" + S + "Article 1", rows.get(0));
        assertEquals("three Sample board 1" + S + "Issue 6" + S + "Article 4", rows.get(3));
        assertEquals("item Sample board 1" + S + "Issue 5" + S + "Article 2", rows.get(10));

        AbsListView l = listView(latest.getView());
        scrollToEnd(l);
        assertEquals(40, rows(latest).size());
        scrollToEnd(l);
        rows = rows(latest);
        assertEquals(54, rows.size());
        assertEquals("item Sample board 1" + S + "Issue 1" + S + "Article 9", rows.get(53));
        // Once the last page is in, the pull mode left allows pulling from the start only.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, PaperArticleListTest.pull(latest.getView()).getMode());

        // Item 4 is the fifth row; the latest list opens it with cate id -1 and no list of ids.
        PaperArticleListTest.click(latest, 4);
        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PaperDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("sortId"));
        assertEquals(10605, detail.getIntExtra("infoId", 0));
        assertEquals(-1, detail.getIntExtra("cateId", 0));
        assertNull(detail.getStringArrayListExtra("infoIDs"));

        // With no network the tap opens nothing and shows the no-network toast; the network is
        // turned back on in finally for later tests.
        PaperArticleListTest.setNetwork(false);
        try {
            PaperArticleListTest.click(latest, 4);
            assertNull(Shadows.shadowOf(a).getNextStartedActivity());
            assertEquals(a.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
        } finally {
            PaperArticleListTest.setNetwork(true);
        }
    }
}
