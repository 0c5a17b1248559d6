/*
 * Builds a tabbed pager of child fragments for one paper section, and the tabs depend on sortId,
 * plus on cateId being empty when sortId is "2". onCreate copies sortId, sortName and cateId from
 * the serialized bean in the arguments, then calls super.onCreate. initContentView puts a
 * FragmentViewPagerHolder into the frame and finds the tab strip, and initViewData wires an
 * adapter to both. The adapter's titles array and the branches of getItem are matched by position
 * only, so a change to one must be made to the other.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;
import z.td.component.view.CustomPagerSlidingTabScrip;

import z.td.component.holder.FragmentViewPagerHolder;
import z.td.component.holder.adapter.interfaces.IAdapter;

/**
 * 报纸主菜单页，通过传递的sortId区分不同入口的子Tab
 */
public class PaperContentMainFragment extends AppBaseFragment {
    /**
     * Null when the arguments hold no "paperSkipParam". sortId and sortName then stay null, cateId
     * stays "", and the adapter takes its default branch.
     */
    private PaperListIntentBean param;
    private String sortId;
    private String sortName;
    /**
     * Starts as "" so cateId.equals("") in the adapter can run when no bean was passed. onCreate
     * replaces it with the bean's value, and getItem may rewrite it later.
     */
    private String cateId = "";
    private Context context;

    private CustomPagerSlidingTabScrip tabScrip;
    private FragmentViewPagerHolder mViewPagerHolder;
    private View rootView;
    private FrameLayout fl_contain;

    public PaperContentMainFragment() {
    }

    public static PaperContentMainFragment newInstance(PaperListIntentBean param) {
        PaperContentMainFragment fragment = new PaperContentMainFragment();

        Bundle bundle = new Bundle();
        // Stored under the same key that onCreate reads back through getArgumentValues.
        bundle.putSerializable("paperSkipParam", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isPaddingLR() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        context = this.getActivityZ();
        // Falls back to null when the key is absent, which the null check below handles.
        param = (PaperListIntentBean) getArgumentValues("paperSkipParam", null);

        if (param != null) {
            sortId = param.getSortId();
            sortName = param.getSortName();
            cateId = param.getCateId();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initContentView(Bundle savedInstanceState) {
        rootView = inflate(R.layout.fragment_paper_content_main);
        fl_contain = (FrameLayout) rootView.findViewById(R.id.fl_contain);
        mViewPagerHolder = new FragmentViewPagerHolder(context);
        fl_contain.addView(mViewPagerHolder.getRootView());
        mViewPagerHolder.getViewPager().setOffscreenPageLimit(1); // 设置缓存数量
        tabScrip = (CustomPagerSlidingTabScrip) rootView.findViewById(2047476468);

        return rootView;
    }

    @Override
    protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
        fl_contain.setBackgroundResource(R.drawable.paper_bottom_background);
        rootView.setBackgroundResource(R.drawable.paper_bottom_background);
        // Applies the same resources whatever isDay is, so day and night share one look here.
        changeTabsAttribute();
    }

    @Override
    protected void initViewData() {
        setAdapter();
    }

    /**
     * Needs tabScrip, which initContentView assigns, so it must not run before the view is
     * created.
     */
    public void changeTabsAttribute() {
        tabScrip.setBackgroundResource(R.drawable.paper_bottom_background);
        tabScrip.setTextColorResource(R.color.pslidetab_mean_color);
        tabScrip.setUnderlineColorResource(R.drawable.paper_bottom2_background);
        tabScrip.setIndicatorColorResource(R.color.pslidetab_bottom_color);
        // The selected text colour is a parsed literal rather than a resource, so a theme resource
        // change does not alter it.
        tabScrip.setTabTextColorSelect(Color.parseColor("#333333"));
    }

    private void setAdapter() {
        // The initializer fixes the titles once, when setAdapter runs, so getSize and getPageTitle
        // reflect sortId and cateId at that moment. For example, sortId "2" with an empty cateId
        // gives four tabs, and position 3 reaches the last else branch in getItem.
        IAdapter<Fragment> adapter = new IAdapter<Fragment>() {
            private String[] titles;

            {
                if ("1".equals(sortId)) {
                    titles = new String[]{"本周热点", "期刊", "人荐人爱"};
                } else if ("2".equals(sortId)) {
                    // An empty cateId gives all four tabs. Any other value gives only the first
                    // two, so the positions 2 and 3 branches of getItem are not reached.
                    if (cateId.equals("")) {
                        titles = new String[]{"本期目录", "报纸版面", "往期", "优关注"};
                    } else {
                        titles = new String[]{"本期目录", "报纸版面"};
                    }
                } else if ("6".equals(sortId)) {
                    titles = new String[]{"本期目录", "往期"};
                } else {
                    // Any unrecognised sortId, a null one too, gets two tabs, both titled sortName.
                    // Both pages are served by the default branch of getItem.
                    titles = new String[]{sortName, sortName};
                }
            }

            @Override
            public int getSize() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // String.valueOf turns a null sortId into "null", so the switch runs and lands in
                // default instead of throwing.
                switch (String.valueOf(sortId)) {
                    case "1":
                        if (position == 0) {
                            fragment = PaperMainLatestListFragment.newInstance(sortId, cateId);
                        } else if (position == 1) {
                            BaseThemeResult baseTheme = new BaseThemeResult();
                            baseTheme.setThemeId(sortId);
                            baseTheme.setThemeName(sortName);
                            // Rank 3 selects the rank-3 layout and tab colours in
                            // PaperLastCateFragment. setScrollAble(false) is called before the
                            // child is attached, so it shows one content fragment under a
                            // collapsed pager.
                            fragment = PaperLastCateFragment.newInstance(baseTheme, 3);
                            ((PaperLastCateFragment)fragment).setScrollAble(false);
                        } else {
                            fragment = new RecommendFragment();
                        }
                        break;

                    case "2":
                        if (position == 0) {
                            // sortId can only be "2" when it came from param, so param is non-null
                            // here.
                            fragment = PaperCurrentListFragment.newInstance(sortId, cateId, false, param.getFrom());
                        } else if (position == 1) {
                            // If the fragment in paper_content_fl is a PaperCurrentListFragment,
                            // its cateId overwrites the shared field, and later getItem calls
                            // reuse that value. An empty result becomes "0": with no such fragment
                            // and cateId "", the printed-style page gets "0".
                            Fragment cur = getChildFragmentManager().findFragmentById(R.id.paper_content_fl);
                            if (cur != null && cur instanceof PaperCurrentListFragment) {
                                cateId = ((PaperCurrentListFragment) cur).getCateId();
                            }
                            if (cateId.equals("")){
                                cateId= "0";
                            }
                            fragment = PaperPrintedStyleFragment.newInstance(sortId, cateId, false, param.getFrom());
                        } else if (position == 2) {
                            BaseThemeResult baseTheme = new BaseThemeResult();
                            baseTheme.setThemeId(sortId);
                            baseTheme.setThemeName(sortName);
                            fragment = PaperLastCateFragment.newInstance(baseTheme, 3);
                            ((PaperLastCateFragment)fragment).setScrollAble(false);
                        } else {
                            // The fourth tab ignores this fragment's bean and passes a fixed
                            // sortId "21", the literal string "null" as category, and a null from
                            // value.
                            fragment = PaperCurrentListFragment.newInstance("21", "null", false, null);
                        }
                        break;
                    case "6":
                        if (position == 0) {
                            fragment = PaperCurrentListFragment.newInstance(sortId, cateId, false, param.getFrom());
                        } else {
                            // Only two tabs exist for "6", so this branch serves position 1.
                            fragment = LanJunAllListFragment.newInstance();
                        }
                        break;
                    default:
                        // Reached for unknown or null sortId, so both of that case's tabs show a
                        // RecommendFragment.
                        fragment = new RecommendFragment();
                        break;
                }
                return fragment;
            }
        };

        // The adapter is registered first, and only then is the tab strip bound to the same pager,
        // so the strip reads the titles from this adapter.
        mViewPagerHolder.setFragmentAdapter(getChildFragmentManager(), adapter);
        tabScrip.setViewPager(mViewPagerHolder.getViewPager());
    }

}
