/*
 * Lists the articles of paper issues in a PaperContentListFragment that fills the body. It passes
 * the fragment the column from "paperSkipParam" and the issues from "newsPaper". Sort ids "1" and
 * "4" get a white logo, a white back icon and a coloured bar, "6" gets its own logo and blocks
 * screenshots, and other ids show the column name. The search button is hidden and back closes the
 * screen.
 */
package com.huawei.it.xinsheng.app.paper.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.fragment.PaperContentListFragment;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseActivity;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.config.ParseUtils;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.XsMdmHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.NetUtils;

/**
 * <p>
 * Title:报刊文章列表页面
 * </p>
 */
public class PaperContentListActivity extends AppBaseActivity implements View.OnClickListener {
	/**
	 * 参数
	 */
	private PaperListIntentBean param;
	/**
	 * 传入的报刊数据
	 */
	private LastNewsPapersResult newsPaper;

	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		param = (PaperListIntentBean) intent.getSerializableExtra("paperSkipParam");
		// "newsPaper" is passed to the list fragment as it is. Without the extra (an issue opened
		// alone, e.g. from the bookshelf) it is a list of that one issue.
		newsPaper = (LastNewsPapersResult) intent.getSerializableExtra("newsPaper");
		if (newsPaper == null) {
			newsPaper = new LastNewsPapersResult();
			LastNewsPaperResult cate = new LastNewsPaperResult();
			// The category id is held in param as a string and converted to an int with
			// ParseUtils.parseInt.
			cate.setCateId(ParseUtils.parseInt(param.getCateId()));
			cate.setCateName(param.getCateName());
			newsPaper.getCates().add(cate);
		}
		// param and newsPaper are both set before super.onCreate, so they are ready if the base
		// onCreate runs the init hooks.
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate. For sort id "6" screenshots of this screen are blocked
		// through XsMdmHelper.
		if ("6".equals(param.getSortId())) {
			XsMdmHelper.disableScreenShot(this);
		}
	}
	
	@Override
	protected boolean isPaddingLR(){
		return false;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_paper_content;
	}

	@Override
	protected void initActionBarView(boolean isDayMode) {
		super.initActionBarView(isDayMode);
		if ("1".equals(param.getSortId()) || "4".equals(param.getSortId())) {
			// Only "1" and "4" reach here, so the ternary picks the logo for "1" and otherwise the
			// one for "4". Both are scaled to two thirds, e.g. 90 by 60 becomes 60 by 40.
			int id = "1".equals(param.getSortId()) ? R.drawable.icon_huaweirenlogo_white_normal:R.drawable.icon_huaweipeoplelogo_white_normal;
			Drawable drawable = getResources().getDrawable(id);
			drawable.setBounds(0, 0, drawable.getMinimumWidth()*2/3, drawable.getMinimumHeight()*2/3);  
			setTitleIcon(drawable);
			id = R.drawable.icon_back_white;
			setBackBtnBg(id);
		}else if("6".equals(param.getSortId())){
			Drawable drawable = getResources().getDrawable(R.drawable.lanjuncankao_logo);
			drawable.setBounds(0, 0, drawable.getMinimumWidth()*3/4, drawable.getMinimumHeight()*3/4);  
			setTitleIcon(drawable);  //参考资料
		} else {
			setTitle(param.getSortName());
		}
		listenBackBtn(this);
		// The search button is hidden for every sort id on this screen.
		showRightBtn2(false);
		setTitleTextColor(isDayMode);
		// For "1" and "4" the bar colour is set last, after setTitleTextColor.
		if ("1".equals(param.getSortId()) || "4".equals(param.getSortId())) {
			setActionBarBgColor(2047344828);
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		rootView = findViewById(R.id.root_view);
	}

	@Override
	protected void initViewData() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		PaperContentListFragment fragment = PaperContentListFragment.newInstance(param, newsPaper);
		ft.replace(R.id.content_layout, fragment).show(fragment).commitAllowingStateLoss();
	}

	@Override
	protected void initViewListener() {

	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		switch (v.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.btnRight2:
			// Without a connection a toast shows and no search is opened.
			if (!NetUtils.isNetworkConnected(this)) {
				ToastEngine.$(2047148674);
				return;
			}
			ActivitySkipUtils.searchSkip(this, "paper", param.getSortId(), "");// 搜索
			break;
		}
	}

	@Override
	protected void initDayOrNight(boolean isDayMode) {
		super.initDayOrNight(isDayMode);
		rootView.setBackgroundResource(1191575562);
	}
}
