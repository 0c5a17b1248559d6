/*
 * Shows a theme's archive as tabs: a leading tab with id TAB_ALL, then one tab per year from
 * PaperInfoManager.getYears, each backed by a LastNewsPaperFragment. In scrollable mode every
 * pager page holds its own fragment. Otherwise the pager is shrunk to one pixel and serves only
 * the tab strip, and each selected tab's fragment is swapped into fl_contain2. The static menuRank
 * chooses the layout and tab colours, and the static currentPage holds the selected index; both
 * are shared by all instances.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.app.publics.PaperInfoManager;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import z.td.component.holder.FragmentViewPagerHolder;
import z.td.component.holder.adapter.interfaces.IAdapter;
import z.td.component.utils.ResourceUtil;
import z.td.component.view.CustomPagerSlidingTabScrip;
import z.td.component.view.ViewPager;

/**
 * 　二级以下栏目tab+LastNewsPaperFragment 时间轴
 */
public class PaperLastCateFragment extends AppBaseFragment {

    private BaseThemeResult themeResult;
    private List<BaseThemeResult> tabs;
    /**
     * Static, so each newInstance call sets the rank for every instance that later inflates or
     * restyles. The newInstance calls shown pass 3.
     */
    private static int menuRank = 2;

    private CustomPagerSlidingTabScrip tabScrip;
    private FragmentViewPagerHolder mViewPagerHolder;
    private FrameLayout fl_contain;
    private FrameLayout fl_contain2;
    // 当前页码
    public static int currentPage = 0;
    /***
     * All
     ***/
    public static final String TAB_ALL = "-1";
    private View rootView;
    private boolean scrollAble = true;
    private Context context;

    /**
     * The rank goes into the static field right away, unlike themeResult, which travels in the
     * arguments.
     */
    public static PaperLastCateFragment newInstance(BaseThemeResult themeResult, int rank) {
        menuRank = rank;
        PaperLastCateFragment fragment = new PaperLastCateFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("themeResult", themeResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initContentView, initViewData and the page listener read this value, so it must be set
     * before the view is built. The default is true.
     */
    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this.getActivityZ();
        // Reset on every creation, so a new instance starts from the first tab.
        currentPage = 0;
        if (getArguments() != null) {
            // Stays null without arguments, yet initViewData calls getThemeId on it.
            themeResult = (BaseThemeResult) getArguments().getSerializable("themeResult");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the tabs and adapter after a configuration change. In non-scroll mode this also
        // puts tab 0's fragment back into fl_contain2.
        initViewData();
    }

    @Override
    protected View initContentView(Bundle savedInstanceState) {
        if (menuRank == 3) {
            rootView = inflate(R.layout.fragment_paper_last_cate_rank3);
        } else {
            rootView = inflate(R.layout.fragment_paper_last_cate);
        }
        fl_contain = (FrameLayout)rootView.findViewById(R.id.fl_contain);
        fl_contain2 = (FrameLayout)rootView.findViewById(R.id.fl_contain2);

        mViewPagerHolder = new FragmentViewPagerHolder(context);
        ViewPager viewPager = mViewPagerHolder.getRootView();
        fl_contain.addView(viewPager);
        viewPager.setOffscreenPageLimit(1); // 设置缓存数量
        // Scrollable mode hides the second container. Otherwise the pager stays in the layout at
        // height 1 so its tabs still drive selection, while content shows in fl_contain2.
        if (scrollAble) {
            fl_contain2.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams lp = fl_contain.getLayoutParams();
            lp.height = 1;
            fl_contain.setLayoutParams(lp);
        }

        tabScrip = (CustomPagerSlidingTabScrip) rootView.findViewById(2047476468);
        // 3dp is converted to pixels for the indicator bar.
        tabScrip.setIndicatorHeight(ResourceUtil.dip2px(3.0F));

        return rootView;
    }

    // 创建子Fragment
    private LastNewsPaperFragment createFragment(int position) {
        // position indexes tabs, so initViewData must have built the list first. The child gets
        // the parent theme's id and name plus the chosen tab's themeId.
        return LastNewsPaperFragment.newInstance(themeResult.getThemeId(), themeResult.getThemeName(),
                                                 tabs.get(position).themeId, false, position);
    }

    @Override
    protected void initViewData() {
        // A fresh list on each call, so configuration changes do not duplicate tabs.
        tabs = new ArrayList<BaseThemeResult>();
        final BaseThemeResult firstCate;
        // Theme "4" labels the first tab with e_All and the others with hend_list, and both use id
        // TAB_ALL. A theme with two years yields three tabs: "-1", then the two years.
        if (themeResult.getThemeId().equals("4")) {
            firstCate = new BaseThemeResult(TAB_ALL, ResourceUtil.getString(R.string.e_All));
        } else {
            firstCate = new BaseThemeResult(TAB_ALL, ResourceUtil.getString(R.string.hend_list));
        }
        tabs.add(firstCate);
        // 根据栏目id 获取年份
        List<BaseThemeResult> items = PaperInfoManager.getYears(themeResult.getThemeId());
        // A null or empty year list leaves only the first tab.
        if (items != null && items.size() > 0) {
            tabs.addAll(items);
        }


        setAdapter();


        // The pager pages are empty placeholders in this mode, so tab 0's content is placed here
        // explicitly. onPageSelected replaces it on later selections.
        if (!scrollAble) {
            LastNewsPaperFragment fragment = createFragment(0);
            getChildFragmentManager().beginTransaction().replace(R.id.fl_contain2, fragment).commit();
        }
    }

    /**
     * Collects the scroll-state values reported since the last selection. Being a set, it stores a
     * repeated state only once, and onPageSelected empties it.
     */
    private Set<Integer> judgeScrollOrClick = new HashSet<>();

    class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            judgeScrollOrClick.add(state);
        }

        @Override
        public void onPageSelected(int position) {
            // Records the selection in the shared static and restyles the tab strip.
            currentPage = position;
            changeTabsAttribute();

            if (!scrollAble) {
                // Clears the container's views before replacing its fragment with the one for the
                // newly selected tab.
                fl_contain2.removeAllViews();
                LastNewsPaperFragment fragment = createFragment(position);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_contain2, fragment).commit();
            }
            judgeScrollOrClick.clear();
        }
    }

    @Override
    protected void initViewListener() {

    }

    @Override
    protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
        fl_contain.setBackgroundResource(R.drawable.paper_bottom_background);
        fl_contain2.setBackgroundResource(R.drawable.paper_bottom_background);
        rootView.setBackgroundResource(R.drawable.paper_bottom_background);
        changeTabsAttribute();
    }

    private void setAdapter() {
        IAdapter<Fragment> adapter = new IAdapter<Fragment>() {
            @Override
            public int getSize() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).themeName;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // Only scrollable mode builds real pages. Otherwise each page is a bare
                // LastNewsPaperFragment, and fl_contain2 carries the content.
                if (scrollAble) {
                    fragment = createFragment(position);
                } else {
                    fragment = new LastNewsPaperFragment();
                }
                return fragment;
            }
        };

        mViewPagerHolder.setFragmentAdapter(getChildFragmentManager(), adapter);
        tabScrip.setViewPager(mViewPagerHolder.getViewPager());
        PageChangeListener listener = new PageChangeListener();
        // The listener is attached to the tab strip, which receives the page events for the bound
        // pager.
        tabScrip.setOnPageChangeListener(listener);
    }

    public void changeTabsAttribute() {
        // Rank 3 uses the choose_class colours and every other rank the paper ones. The selected
        // text, underline and indicator settings below apply to all ranks.
        if (menuRank == 3) {
            tabScrip.setBackgroundResource(R.color.choose_class_bg_color);
            tabScrip.setTextColorResource(R.color.choose_class_mean_color);
        } else {
            tabScrip.setBackgroundResource(R.drawable.paper_bottom_background);
            tabScrip.setTextColorResource(R.color.news_mian_color);
        }
        tabScrip.setTabTextColorSelect(ResourceUtil.getColor(R.color.news_bottom_color));
        tabScrip.setUnderlineColorResource(R.drawable.paper_bottom2_background);
        tabScrip.setIndicatorColorResource(2047344712);
    }

}
