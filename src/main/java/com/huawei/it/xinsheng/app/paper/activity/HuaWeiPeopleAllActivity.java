/*
 * Shows one paper column on a screen whose body is a PaperContentFragment built from the
 * PaperListIntentBean passed in the "paperSkipParam" extra. The action bar gets a scaled logo and
 * a back button that closes the screen. It also gets a search button that opens paper search for
 * the column's sort id, but only when a network connection is found.
 */
package com.huawei.it.xinsheng.app.paper.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.fragment.PaperContentFragment;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseActivity;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.NetUtils;

/**
 * 全部标签
 */
public class HuaWeiPeopleAllActivity extends AppBaseActivity implements View.OnClickListener {
	
	/**
	 * 参数
	 */
	private PaperListIntentBean param;
	
	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so param is already set if the base onCreate runs the
		// init hooks. initViewData and onClick both read it without a null check.
		param = (PaperListIntentBean) getIntent().getSerializableExtra("paperSkipParam");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		rootView = findViewById(R.id.root_view);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_paper_content;
	}

	@Override
	protected void initActionBarView(boolean isDayMode) {
		super.initActionBarView(isDayMode);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_huaweipeoplelogo_red_normal);
		// Shrinks the logo to three quarters of its minimum size using integer math, e.g. 80 by 40
		// becomes 60 by 30.
		drawable.setBounds(0, 0, drawable.getMinimumWidth()*3/4, drawable.getMinimumHeight()*3/4);  
		setTitleIcon(drawable);
		listenBackBtn(this);
		listenRightBtn2(this);
		setTitleTextColor(isDayMode);
		setRightBtn2Bg(2046952086);
	}

	@Override
	protected void initViewData() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		PaperContentFragment fragment = PaperContentFragment.newInstance(param);
		// commitAllowingStateLoss does not throw if the activity state was already saved, but the
		// change may then be lost when the activity is restored.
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
			// With no connection a toast is shown and the search screen is not opened.
			if(!NetUtils.isNetworkConnected(this)){
				ToastEngine.$(2047148674);
				return ;
			}
			// Search is scoped to "paper" and to this column's sort id.
			ActivitySkipUtils.searchSkip(this, "paper", param.getSortId(),"");//搜索
			break;
		}
	}

	@Override
	protected void gestureFinishActivity() {
		super.gestureFinishActivity();
	}

	@Override
	protected void performPv() {

	}

	@Override
	protected void initDayOrNight(boolean isDayMode) {
		super.initDayOrNight(isDayMode);
		// Relies on rootView having been found in initContentView.
		rootView.setBackgroundResource(1191575562);
	}

}
