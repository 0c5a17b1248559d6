/*
 * Shows the user's paper bookshelf as a swipeable pager with one MyBookShelfFragment tab per board
 * from PaperInfoManager. The caller's sortId picks which tab opens first. The base activity's
 * lifecycle hooks build the views, attach the adapter and apply day or night colours to the tab
 * strip and to every fragment. A page-change listener recolours the selected tab and records
 * whether the user swiped or tapped it.
 */
package com.huawei.it.xinsheng.app.paper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.fragment.MyBookShelfFragment;
import com.huawei.it.xinsheng.lib.publics.app.publics.PaperInfoManager;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseActivity;
import com.huawei.it.xinsheng.lib.publics.publics.manager.hwa.HwaManager;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;
import z.td.component.view.CustomPagerSlidingTabScrip;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的书架
 */
public class MyBookShelfActivity extends AppBaseActivity {
    private CustomPagerSlidingTabScrip indicator;
    private ViewPager viewPager;
    private BookShelfPagerAdapter adapter;
    /**
     * "0" in day mode and "1" in night mode; setFragmentMode passes it to each page.
     */
    private String dis_mode;
    private List<BaseThemeResult> boardList;
    private String sortId;
    private static final String SORTID = "sortId";
    private static final String BOOKINFOS = "bookInfos";
    /**
     * Scroll states seen since the last page selection; a DRAGGING entry means the page change
     * came from a swipe rather than a tab tap.
     */
    private Set<Integer> judgeScrollOrClick = new HashSet<>();

    /**
     * Starts this screen with the board id to show first; it is compared against each board's
     * theme id in initViewData.
     */
    public static void skipIn(Activity context, String sortId) {
        Intent intent = new Intent(context, MyBookShelfActivity.class);
        intent.putExtra(SORTID, sortId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // sortId and boardList are filled before super.onCreate runs, so they are already set for
        // any callback invoked from it.
        Intent intent = getIntent();
        sortId = intent.getStringExtra(SORTID);
        boardList = PaperInfoManager.get().getPaperHomeDate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void gestureFinishActivity() {
        super.gestureFinishActivity();
        // Reports the back gesture as an event after the activity finishes.
        HwaManager.get().performEvent(2047475868, 2047149437, "1",
                new String[] {});
    }

    @Override
    protected void initActionBarView(boolean isDay) {
        super.initActionBarView(isDay);
        super.setActivityTitle(getResources().getString(R.string.paper_my_paper));
        super.openActivityBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The back arrow finishes the screen and reports a separate event from the gesture
                // exit.
                HwaManager.get().performEvent(2047475868, 2047149127,
                        "1",
                        new String[] {});
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_book_shelf_layout;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        indicator = (CustomPagerSlidingTabScrip) findViewById(R.id.my_paper_indicator);
        viewPager = (ViewPager) findViewById(R.id.my_paper_vp);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final float density = dm.density;
        LinearLayout indicatorTabStrip = (LinearLayout) indicator.getChildAt(0);
        // Converts 7.5 dp to pixels for the tab strip's top and bottom padding; at density 2.0
        // this is (int) 15.0 = 15 px, and at 1.5 it is (int) 11.25 = 11 px.
        indicatorTabStrip.setPadding(0, (int) (7.5 * density), 0, (int) (7.5 * density));
        indicator.setUnderlineHeight(2);
    }

    @Override
    protected void initViewData() {
        adapter = new BookShelfPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        LinearLayout indicatorTabStrip = (LinearLayout) indicator.getChildAt(0);
        // The first tab gets the selected colour at startup, because onPageSelected only recolours
        // tabs on later page changes.
        TextView textView = (TextView) indicatorTabStrip.getChildAt(0);
        textView.setTextColor(getResources().getColorStateList(1057488912));
        // Opens on the first board whose theme id equals sortId. If none matches, including when
        // sortId is null, the pager stays on page 0.
        for (int i = 0; i < boardList.size(); i++) {
            if (boardList.get(i).getThemeId().equals(sortId)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    protected void initViewListener() {
        indicator.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void initDayOrNight(boolean isDay) {
        super.initDayOrNight(isDay);
        // The strip's default text colour set here is the one onPageSelected restores before
        // highlighting the chosen tab.
        dis_mode = "";
        if (isDay) {
            dis_mode = "0";
        } else {
            dis_mode = "1"; // 夜间模式
        }
        if (!isDay) {
            viewPager.setBackgroundResource(2047344779);
            indicator.setBackgroundResource(2047344779);
            indicator.setTextColorResource(2047344783);
            indicator.setUnderlineColorResource(2047344791);
        } else {
            viewPager.setBackgroundResource(2047344870);
            indicator.setBackgroundResource(2047344870);
            indicator.setTextColorResource(2047344797);
            indicator.setUnderlineColorResource(2047344749);
        }
        setFragmentMode();
    }

    // 设置Fragment夜间或者白天模式
    private void setFragmentMode() {
        // Relies on adapter already being set by initViewData. instantiateItem returns the
        // fragment the FragmentManager already holds for that position, or creates it through
        // getItem, so every page gets the mode, including pages not yet shown.
        for (int i = 0; i < adapter.getCount(); i++) {
            MyBookShelfFragment fragment = (MyBookShelfFragment) adapter.instantiateItem(viewPager, i);
            if (fragment != null) {
                fragment.setMode(dis_mode);
            }
        }
    }

    private class BookShelfPagerAdapter extends FragmentPagerAdapter {

        public BookShelfPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from the board at the same index, so page order, tab titles and
            // the sortId lookup all follow boardList.
            return MyBookShelfFragment.newInstance(boardList.get(position).getThemeId(), boardList.get(position).getThemeName());
        }

        @Override
        public int getCount() {
            return boardList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return boardList.get(position).getThemeName();
        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Every state is kept until the next selection, so a drag that later settles still
            // counts as a swipe.
            judgeScrollOrClick.add(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            LinearLayout indicatorTabStrip = (LinearLayout) indicator.getChildAt(0);
            int defaultId = 2047344797;
            if (!getDayOrNight()) {
                defaultId = 2047344783;
            }
            // Resets all tabs to the default colour for the current day or night mode, then
            // highlights only the selected one.
            indicator.setTextColorResource(defaultId);
            TextView textView = (TextView) indicatorTabStrip.getChildAt(position);
            textView.setTextColor(getResources().getColorStateList(1057488912));
            // A selection with no DRAGGING state recorded since the last one is reported as a tab
            // click.
            if (judgeScrollOrClick.contains(ViewPager.SCROLL_STATE_DRAGGING)) {
                HwaManager.get().performEvent(2047475856, 2047149410,
                        "1", new String[] {});
            } else {
                HwaManager.get().performEvent(2047475856, 2047149141,
                        "1", new String[] {});
            }
            // Cleared so that the next selection is judged only by the scroll states that come
            // after this one.
            judgeScrollOrClick.clear();
            HwaManager.get().changeData(2047475856, boardList.get(position).getThemeId(),
                    new String[] {});

        }
    }
}
