/*
 * Builds PaperMainActivity and PaperContentActivity under Robolectric and checks their tab strips,
 * titles and shelf button by reading TextView texts out of the view tree. texts collects the shown
 * texts depth first, optionally keeping only those with a visible rect on screen; find locates a
 * view by class or by text, and click taps one and then settles. The board cases vary sortId and
 * cateId in a PaperListIntentBean and compare the sub-tab strip, found by the raw id SUB_TABS,
 * with the expected labels.
 */
package com.huawei.it.xinsheng.app.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.MyBookShelfActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperContentActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperMainActivity;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.widget.viewpagerindecator.XinShengViewpagerIndecator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Jobs 1 and 2: the paper home (a tab per board, a board page each, the shelf button) and the
 * board page's sub-tabs per sortId.
 */
public class PaperHomeTest extends PaperTestBase {

    /** The board page's tab strip (the host library's id sliding_tabs). */
    private static final int SUB_TABS = 0x7a0a02f4;

    @Test
    public void homeShowsATabPerBoardAndTheFirstBoardPage() {
        PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
        settle();
        View screen = home.getWindow().getDecorView();
        // The board strip is read whatever the screen position, while the sub-tab strip is read on
        // screen only, so only the first board's sub-tabs count.
        assertEquals(Arrays.asList("Weekly", "Daily", "Readings", "Column"),
                texts(find(screen, XinShengViewpagerIndecator.class), false));
        assertEquals(Arrays.asList("本周热点", "期刊", "人荐人爱"), texts(screen.findViewById(SUB_TABS), true));
    }

    @Test
    public void shelfButtonOpensTheBookshelfOfBoardsOneToFourOnly() {
        PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
        settle();
        View shelf = home.findViewById(R.id.title_right_image_1);
        shelf.performClick();
        // With the first board selected, the shelf opens MyBookShelfActivity with sortId 1; after
        // switching to Column it starts nothing and shows the no-data toast instead.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MyBookShelfActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("sortId"));

        click(home.getWindow().getDecorView(), "Column");
        shelf.performClick();
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.paper_no_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goingBackToAnEarlierBoardTabShowsItsPage() {
        PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
        settle();
        View screen = home.getWindow().getDecorView();
        // Goes to Column and then back to the earlier Daily tab; the check at the end passes only
        // if board 2's first article is drawn on screen after that round trip.
        for (String board : new String[]{"Column", "Daily"}) {
            click(screen, board);
            // Frames as a screen draws them: the pager scrolls to the board, then drops the pages it left.
            for (int frame = 0; frame < 30; frame++) {
                // Each frame advances the main looper by 16 ms and lets the pager's scroller take
                // a step, which comes to about 480 ms over 30 frames.
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                find(screen, ViewPager.class).computeScroll();
            }
        }
        assertTrue(texts(screen, true).contains("Sample board 2 \u2013 Issue 6 \u2013 Article 1"));
    }

    @Test
    public void boardPageShowsTheSubTabsOfItsSortId() {
        // Each case holds a sortId, a cateId and the expected sub-tab labels joined by '|'; sortId
        // 2 with cate 206 shows only two tabs, while sortIds 9 and null show the board name twice.
        String[][] cases = {
                {"1", "", "本周热点|期刊|人荐人爱"},
                {"2", "", "本期目录|报纸版面|往期|优关注"},
                {"2", "206", "本期目录|报纸版面"},
                {"6", "", "本期目录|往期"},
                {"9", "", "Board 9|Board 9"},
                {null, "", "Board null|Board null"},
        };
        for (String[] c : cases) {
            PaperListIntentBean param = new PaperListIntentBean();
            param.setSortId(c[0]);
            param.setSortName("Board " + c[0]);
            param.setCateId(c[1]);
            param.setFrom("main");
            Intent intent = new Intent().putExtra("paperSkipParam", param);
            PaperContentActivity board = Robolectric.buildActivity(PaperContentActivity.class, intent).setup().get();
            settle();
            View screen = board.getWindow().getDecorView();
            // The case's sortId/cateId is the failure message, so a mismatch names its case.
            assertEquals(c[0] + "/" + c[1], Arrays.asList(c[2].split("\\|")),
                    texts(screen.findViewById(SUB_TABS), false));
            // Boards 1, 2 and 6 show their logo as the title, others their name.
            TextView title = (TextView) board.findViewById(R.id.base_title);
            // A left compound drawable means the logo is shown, and those boards have empty title
            // text.
            boolean logo = title.getCompoundDrawables()[0] != null;
            boolean named = !Arrays.asList("1", "2", "6").contains(c[0]);
            assertEquals(c[0], named ? "Board " + c[0] : "", title.getText().toString());
            assertEquals(c[0], !named, logo);
        }
    }

    /** The texts of the shown TextViews under view, in layout order; onScreen: only those on the screen. */
    static List<String> texts(View view, boolean onScreen) {
        List<String> out = new ArrayList<>();
        // A view that is not visible drops its whole subtree; with onScreen set, so does a view
        // with no visible rect. Empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), onScreen));
            }
        }
        return out;
    }

    /** The first view of the class under view, depth first, or null. */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the first TextView under view that shows text, then lets the answers arrive. */
    static void click(View view, String text) {
        // Throws NullPointerException when no view shows the text.
        find(view, text).performClick();
        settle();
    }

    private static View find(View view, String text) {
        // Compares the String form with equals, so only exact text matches; the first match depth
        // first wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
