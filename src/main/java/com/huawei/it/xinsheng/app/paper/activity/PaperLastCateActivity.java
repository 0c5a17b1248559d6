/*
 * Opens a sub-category page under one paper column for a given BaseThemeResult. skipIn puts that
 * theme into the launching Intent, and onCreate reads it back. initViewData then places a
 * PaperLastCateFragment built from it into the root view. The action bar shows the theme's name
 * and has a back button that finishes the page. Its search button opens a search scoped to the
 * theme's id, or shows a network-error toast when offline.
 */
package com.huawei.it.xinsheng.app.paper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.fragment.PaperLastCateFragment;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseActivity;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.NetUtils;

/**
 * Description :电子报栏目下的子栏目页面
 *
 */

public class PaperLastCateActivity extends AppBaseActivity implements View.OnClickListener {

    private BaseThemeResult themeResult;
    private View rootView;

    /**
     * The extra key must match the one read in onCreate; callers should start this page only
     * through here, since the title and search code dereference the theme without a null check.
     */
    public static void skipIn(Activity context, BaseThemeResult themeResult) {
        Intent intent = new Intent(context, PaperLastCateActivity.class);
        intent.putExtra("themeResult", themeResult);
        context.startActivity(intent);
    }

    @Override
    protected boolean isPaddingLR() {
        return false;
    }

    @Override
    protected void performPv() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set if the base class's onCreate
        // calls the hooks below that use it.
        themeResult = (BaseThemeResult) getIntent().getSerializableExtra("themeResult");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_last_category_layout;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // This view is both the fragment container used in initViewData and the view whose
        // background initDayOrNight sets, so it must be found before either runs.
        rootView = findViewById(R.id.root_view);
    }

    @Override
    protected void initViewData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        PaperLastCateFragment cateListFragment =
                PaperLastCateFragment.newInstance(themeResult, 2);
        // replace swaps out any fragment already in the container under this tag;
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        ft.replace(R.id.root_view, cateListFragment, "last_cate_list_fragment").commitAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.btnRight2:
                // With no connection the search is not started and only a toast appears.
                if (!NetUtils.isNetworkConnected(this)) {
                    ToastEngine.$(R.string.net_error);
                } else {
                    ActivitySkipUtils.searchSkip(PaperLastCateActivity.this, "paper",
                            themeResult.getThemeId(), "");
                }
                break;

            case R.id.btnBack:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initActionBarView(boolean isDay) {
        super.initActionBarView(isDay);
        // The title comes from the theme passed in through skipIn.
        super.setTitle(themeResult.getThemeName());
        // Registers this activity as the click listener, so clicks reach onClick, which handles
        // btnBack and btnRight2.
        super.listenBackBtn(this);
        super.listenRightBtn2(this);
        setTitleTextColor(isDay);
        // Day mode and night mode each get their own search icon drawable for the second right
        // button.
        if (isDay) {
            setRightBtn2Bg(R.drawable.search_selector);
        } else {
            setRightBtn2Bg(R.drawable.search_selector_n);
        }
    }

    /**
     * 设置日夜间模式
     */
    @Override
    protected void initDayOrNight(boolean isDay) {
        super.initDayOrNight(isDay);
        // The same color resource is set whether isDay is true or false; rootView must already be
        // set by initContentView.
        rootView.setBackgroundResource(R.color.backgroud_color1);
    }

    @Override
    protected void gestureFinishActivity() {
        super.gestureFinishActivity();
    }
}
