/*
 * Shows paper articles one per page in a ViewPager so the reader can swipe between them.
 * onCreatePre reads the article and its column from intent extras into one PaperDetailItemBean,
 * and reads the article id list from "infoIDs". Each page is a PaperDetailFragment made from that
 * shared bean and one parsed id. fragmentList keeps the adapter's fragments tagged by page index,
 * so the more-menu button, background colour changes and row spacing can reach them. Once the
 * adapter is set, the pager moves to the page whose id matches the opened article.
 */
package com.huawei.it.xinsheng.app.paper.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperDetailItemBean;
import com.huawei.it.xinsheng.app.paper.fragment.PaperDetailFragment;
import com.huawei.it.xinsheng.app.paper.interfaces.OnBackGroundColorChangListener;
import com.huawei.it.xinsheng.lib.publics.app.publics.PaperInfoManager;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseActivity;
import com.huawei.it.xinsheng.lib.publics.publics.config.ParseUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import z.td.component.holder.FragmentViewPagerHolder;
import z.td.component.holder.adapter.interfaces.IAdapter;
import z.td.component.utils.ResourceUtil;

/**
 * Title:
 * <p>
 * 报纸详情页面.
 * <p>
 */
public class PaperDetailActivityNew extends AppBaseActivity {
    /** 文章 */
    private PaperDetailItemBean mPaperDetailItemBean;

    /**
     * Article ids as strings, one per page in pager order. May be null, in which case a single
     * page is shown.
     */
    private ArrayList<String> infoIDs;
    private IAdapter<Fragment> adapter;

    private FrameLayout fl_contain;

    private FragmentViewPagerHolder mViewPagerHolder;

    /**
     * Fragments made by the adapter, each tagged with its page index through setIndex. getItem
     * keeps at most one entry per index.
     */
    private ArrayList<PaperDetailFragment> fragmentList;
    private View rootView;


    @Override
    protected void onCreatePre(Bundle savedInstanceState) {

        super.onCreatePre(savedInstanceState);
        // Missing int extras default to -1, except fromWhere, which defaults to 0; isOffline
        // defaults to false, and the background colour starts at 0.
        mPaperDetailItemBean = new PaperDetailItemBean();

        Intent intent = getIntent();
        mPaperDetailItemBean.setCateId(intent.getIntExtra("cateId", -1));
        mPaperDetailItemBean.setSortId(intent.getStringExtra("sortId"));
        mPaperDetailItemBean.setInfoId(intent.getIntExtra("infoId", -1));
        mPaperDetailItemBean.setPid(intent.getStringExtra("pid"));
        mPaperDetailItemBean.setOffline(intent.getBooleanExtra("isOffline", false));
        mPaperDetailItemBean.setFromWhere(intent.getIntExtra("fromWhere", 0));
        mPaperDetailItemBean.setDraftId(intent.getIntExtra("draftId", -1));

        mPaperDetailItemBean.setBackgroundColor(0);

        infoIDs = intent.getStringArrayListExtra("infoIDs");

        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initActionBarView(boolean isDayMode) {
        super.initActionBarView(isDayMode);
        listenBackBtn(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // onBackPressed runs first, then normalFinishActivity ends the screen.
                onBackPressed();
                normalFinishActivity();
            }
        });

        setRightBtn2Bg(2046952042);

        listenRightBtn2(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Finds the tracked fragment whose index equals the pager's current item and opens
                // its more menu. If none matches, nothing happens.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (fragmentList.get(i) != null) {
                        if (fragmentList.get(i).getIndex() == mViewPagerHolder.getViewPager()
                                .getCurrentItem()) {
                            fragmentList.get(i).showMoreMenu();
                            break;
                        }

                    }
                }
            }
        });

        String category = PaperInfoManager.getBoardBlockName(String.valueOf(mPaperDetailItemBean
                .getSortId()));
        // The title text is cleared first. Only sort ids without a logo then set it to the block
        // name looked up through PaperInfoManager.
        setTitle("");
        // 加上标题左侧的图标
        if ("1".equals(mPaperDetailItemBean.getSortId())) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_huaweirenlogo_red_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3,
                    drawable.getMinimumHeight() * 2 / 3);
            setTitleIcon(drawable);
        } else if ("4".equals(mPaperDetailItemBean.getSortId())) {// 活页文选
            Drawable drawable = getResources().getDrawable(R.drawable.icon_huaweipeoplelogo_red_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3 / 4,
                    drawable.getMinimumHeight() * 3 / 4);
            setTitleIcon(drawable);
        } else if ("2".equals(mPaperDetailItemBean.getSortId()) || "21".equals(mPaperDetailItemBean.getSortId())) {// 管理优化
        	int id = isDayMode?R.drawable.icon_guanliyouhua:R.drawable.icon_guanliyouhua_white_night;
            Drawable drawable = getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3 / 4,
                    drawable.getMinimumHeight() * 3 / 4);
            setTitleIcon(drawable);
        }  else if ("6".equals(mPaperDetailItemBean.getSortId())) {// 参考资料
        	int id = isDayMode?R.drawable.lanjuncankao_logo:R.drawable.lanjuncankao_logo_night;
            Drawable drawable = getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3 / 4,
                    drawable.getMinimumHeight() * 3 / 4);
            setTitleIcon(drawable);
        }  else {
            setTitle(category);
        }
       
    }

    @Override
    protected int getContentLayoutId() {
    	// 固定主题，布局由getContentLayoutView提供
    	setTheme(2047279107);
    	// Returns 0 because the view comes from getContentLayoutView instead. The theme is set
    	// here, as part of this call.
    	return 0;
    }
    
    @Override
    protected View getContentLayoutView() {
        rootView = inflate(R.layout.activity_paper_content2);
        return rootView;
    }
    
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        fl_contain = (FrameLayout) findViewById(R.id.content_layout);
        //viewpager初始化
        mViewPagerHolder = new FragmentViewPagerHolder(this);

        fl_contain.addView(mViewPagerHolder.getRootView());
        // The pager keeps one page on each side of the current one alive.
        mViewPagerHolder.getViewPager().setOffscreenPageLimit(1);
    }

    @Override
    protected void initViewData() {
        setAdapter();
    }
    
    /** 设置滑动界面 */
    private void setAdapter() {
        adapter = new IAdapter<Fragment>() {

            @Override
            public CharSequence getPageTitle(int position) {
                return "Title";
            }

            @Override
            public int getSize() {
                // With no id list the adapter reports one page, so the opened article still shows.
                if (null == infoIDs || infoIDs.size() == 0) {
                    return 1;
                } else {
                    return infoIDs.size();
                }
            }

            @Override
            public Fragment getItem(int position) {
                // -100 is passed when there is no id list. It is also the default when an id
                // string fails to parse.
                int tmp_infoId = -100;
                if (null != infoIDs && infoIDs.size() > 0) {
                    tmp_infoId = ParseUtils.parseInt(infoIDs.get(position), -100);
                }

                // Drops any earlier fragment with the same index before adding the new one, so
                // fragmentList holds one entry per page index. For example, if page 1 is built
                // again, its old entry is removed and the new one is appended.
                for (int i = 0; i < fragmentList.size(); i++) {
                    if (fragmentList.get(i).getIndex() == position) {
                        PaperDetailFragment fragment = fragmentList.get(i);
                        fragmentList.remove(fragment);
                        break;
                    }
                }

                // The shared bean goes to every new fragment, so background values the listener
                // stores in it travel with pages made later.
                PaperDetailFragment fragment = PaperDetailFragment.newInstance(
                        mPaperDetailItemBean, tmp_infoId);
                fragment.setIndex(position);
                fragment.setOnBackGroundColorChangListener(backGroundListener);
                fragmentList.add(fragment);
                return fragment;
            }
        };
        mViewPagerHolder.setFragmentAdapter(getSupportFragmentManager(), adapter);
        // Compares each parsed id with the opened article's infoId and moves the pager there. For
        // example, ids "11", "12", "13" with infoId 12 open page 1. With no match the pager stays
        // on its first page.
        if (infoIDs != null) {
            for (int i = 0; i < infoIDs.size(); i++) {
                int tmp_infoId = ParseUtils.parseInt(infoIDs.get(i), -100);
                if (tmp_infoId == mPaperDetailItemBean.getInfoId()) {// 定位到当前文章所在的位置
                    mViewPagerHolder.getViewPager().setCurrentItem(i);
                    break;
                }
            }
        }
    }

    OnBackGroundColorChangListener backGroundListener = new OnBackGroundColorChangListener() {

        @Override
        public void OnBackGroundColorChanged(int backgroundType, int colorID) {
            // The pager root takes the resolved colour, while the action bar receives colorID as
            // passed.
            mViewPagerHolder.getRootView().setBackgroundColor(ResourceUtil.getColor(colorID));

            setActionBarBgColor(colorID);
        }

        @Override
        public void OnChangeAllFragBackGroundColor(int backgroundType, int colorID) {
            // Stored in the bean first so the bean handed to later fragments carries it, then
            // applied to every tracked fragment.
            mPaperDetailItemBean.setBackgroundColor(colorID);
            mPaperDetailItemBean.setBackground_type(backgroundType);
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) != null) {
                    fragmentList.get(i).setWebViewBackGroundColor(
                            mPaperDetailItemBean.getBackground_type(),
                            mPaperDetailItemBean.getBackgroundColor());
                }
            }
        }

        @Override
        public void OnRowSpaceChanged(int index) {
            // Row spacing goes to each tracked fragment; it is not stored in the bean.
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) != null) {
                    fragmentList.get(i).setRowSpace(index);
                }
            }
        }
    };

}
