/*
 * Drives HuaWeiPeopleAllActivity under Robolectric with a paper intent bean and checks what its
 * PaperContentFragment container shows for two boards. open puts the bean into the intent under
 * the "paperSkipParam" extra, runs the activity through setup and then calls settle. content then
 * reaches through the container's child fragment manager to the inner page fragment. The tests
 * read title texts, tab visibility and list rows, and they tap rows or buttons to check the
 * intents that get started.
 */
package com.huawei.it.xinsheng.app.paper;

import static com.huawei.it.xinsheng.app.paper.PaperArticleListTest.param;
import static com.huawei.it.xinsheng.app.paper.PaperArticleListTest.rows;
import static com.huawei.it.xinsheng.app.paper.PaperArticleListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.HuaWeiPeopleAllActivity;
import com.huawei.it.xinsheng.app.paper.activity.PaperLastCateActivity;
import com.huawei.it.xinsheng.app.paper.fragment.PaperContentFragment;
import com.huawei.it.xinsheng.app.paper.fragment.PaperLastCateFragment;
import com.huawei.it.xinsheng.app.paper.fragment.PaperMainLatestListFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/**
 * Job 7: the paper container (PaperContentFragment) in HuaWeiPeopleAllActivity.
 */
public class PaperContainerTest extends PaperTestBase {

    /**
     * Separator between the parts of a row title: a space, an en dash and a space, as in "Sample
     * board 4 – Issue 6 – Article 1".
     */
    private static final String S = " \u2013 ";

    private static FragmentActivity open(String sortId, String cateId) {
        // The bean is marked as coming from "main" before it goes into the intent; settle runs
        // after setup, before any caller reads the views.
        PaperListIntentBean p = param(sortId, cateId, false);
        p.setFrom("main");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuaWeiPeopleAllActivity.class)
                .putExtra("paperSkipParam", p);
        FragmentActivity a = Robolectric.buildActivity(HuaWeiPeopleAllActivity.class, intent).setup().get();
        settle();
        return a;
    }

    private static Fragment content(FragmentActivity a) {
        // Fails the test unless content_layout holds a PaperContentFragment; the page returned is
        // its child in paper_content_fl, which the weekly test's tab switch replaces.
        Fragment container = a.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(container instanceof PaperContentFragment);
        return container.getChildFragmentManager().findFragmentById(R.id.paper_content_fl);
    }

    @Test
    public void readingsIssueTakesItsTitleFromTheListAndOpensLinks() {
        // Sort 4 with cate 406 is the readings case: the title bar shows the issue date on the
        // left and the issue name on the right, and both tab strips are hidden.
        FragmentActivity a = open("4", "406");
        View root = a.findViewById(R.id.paper_root);
        assertEquals("2026-03-02", text(root, R.id.tv_title_left));
        assertEquals("Issue 6", text(root, R.id.tv_title_right));
        assertEquals(View.GONE, root.findViewById(R.id.paper_tab).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.lly_tabs).getVisibility());

        Fragment list = content(a);
        // The inner list shows no category name of its own for this issue.
        assertEquals(null, text(list.getView(), R.id.tv_cateName));
        // Each row is a kind tag followed by its text: a head row with issue, date and editor
        // joined by '|', a page header, then article rows, the first of which is the big one.
        List<String> rows = rows(list);
        assertEquals("head Issue 6|2026-03-02|Editor: Sample editor C", rows.get(0));
        assertEquals("header 第1版", rows.get(1));
        assertEquals("big Sample board 4" + S + "Issue 6" + S + "Article 1", rows.get(2));
        assertEquals("item Sample board 4" + S + "Issue 6" + S + "Web link 9", rows.get(rows.size() - 1));

        // Tapping row 9, the web link, must start a web page intent whose url is built from the
        // paper.server property, sortId 4 and the link's infoId 40609.
        PaperArticleListTest.click(list, 9);
        Intent web = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.huawei.it.xinsheng.action.WEB_PAGE", web.getAction());
        assertEquals(System.getProperty("paper.server") + "/mobile/index.php?mod=Paper&act=detail&sortId=4&infoId=40609",
                web.getStringExtra("url"));
    }

    @Test
    public void weeklyContainerShowsLatestReportsThenPastIssues() {
        // Sort 1 with no cate is the weekly board: the title row is hidden and a two-tab strip
        // shows instead.
        FragmentActivity a = open("1", "");
        View root = a.findViewById(R.id.paper_root);
        assertEquals(View.GONE, root.findViewById(R.id.rly_title).getVisibility());
        ViewGroup tabs = root.findViewById(R.id.paper_tab);
        assertEquals(Arrays.asList("Latest reports", "Past issues"),
                Arrays.asList(((TextView) tabs.getChildAt(0)).getText().toString(),
                        ((TextView) tabs.getChildAt(1)).getText().toString()));
        Fragment latest = content(a);
        assertTrue(latest instanceof PaperMainLatestListFragment);
        assertEquals("big Sample board 1" + S + "Issue 6" + S + "Article 1", rows(latest).get(0));

        // Tapping the second tab swaps the inner fragment for PaperLastCateFragment; settle lets
        // that change run before content reads it again.
        tabs.getChildAt(1).performClick();
        settle();
        assertTrue(content(a) instanceof PaperLastCateFragment);

        // The past-issues button starts PaperLastCateActivity with a BaseThemeResult whose theme
        // id is the sortId "1".
        root.findViewById(R.id.tvw_befour_magazine).performClick();
        Intent past = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PaperLastCateActivity.class.getName(), past.getComponent().getClassName());
        assertEquals("1", ((BaseThemeResult) past.getSerializableExtra("themeResult")).getThemeId());
    }
}
