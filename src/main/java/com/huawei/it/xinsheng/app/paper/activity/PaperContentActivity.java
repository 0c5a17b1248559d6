/*
 * Shows a paper column chosen by the sort id in the PaperListIntentBean from "paperSkipParam".
 * Sort ids "1", "2", "4" and "6" put a logo in the title bar, and any other id shows the column
 * name as text. Id "4" also gets white bar styling with search hidden, and its body is a
 * PaperContentListFragment over one built category. Every other id uses a
 * PaperContentMainFragment. Back closes the screen, and search needs a network.
 */
package com.huawei.it.xinsheng.app.paper.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.fragment.PaperContentListFragment;
import com.huawei.it.xinsheng.app.paper.fragment.PaperContentMainFragment;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseActivity;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.NetUtils;

/**
 * <p>
 * Title:专栏内容页面
 * </p>
 * <p>
 * Description:
 * 活页文选显示文章列表，其他栏目显示fragment框架主页面
 * </p>
 */
public class PaperContentActivity extends AppBaseActivity implements View.OnClickListener {

	/** 参数 */
	private PaperListIntentBean param;
	
	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so param is ready if the base onCreate calls initActionBarView
		// or initViewData, which both read the sort id.
		param = (PaperListIntentBean) getIntent().getSerializableExtra("paperSkipParam");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected boolean isPaddingLR(){
		return false;
	}

	@Override
	protected void initActionBarView(boolean isDayMode) {
		super.initActionBarView(isDayMode);
		// Each test is written as "1".equals(...), so a null sort id matches no branch and falls
		// through to the column-name title.
		if ("1".equals(param.getSortId())) {
			Drawable drawable = getResources().getDrawable(R.drawable.icon_huaweirenlogo_red_normal);
			// Scales the logo to two thirds with integer math, e.g. 90 by 60 becomes 60 by 40.
			drawable.setBounds(0, 0, drawable.getMinimumWidth()*2/3, drawable.getMinimumHeight()*2/3);  
			setTitleIcon(drawable);
		} else if("4".equals(param.getSortId())){
			showRightBtn2(false);//不显示搜索
			Drawable drawable = getResources().getDrawable(R.drawable.icon_huaweipeoplelogo_white_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth()*3/4, drawable.getMinimumHeight()*3/4);  
			setTitleIcon(drawable);
			// For "4" the bar takes a colour and white back and search icons. The later non-"4"
			// check leaves these in place.
			setActionBarBgColor(2047344828);
			setBackBtnBg(R.drawable.icon_back_white);
			setRightBtn2Bg(R.drawable.icon_search_white);
		} else if("2".equals(param.getSortId())){
			Drawable drawable = getResources().getDrawable(R.drawable.icon_guanliyouhua);
			drawable.setBounds(0, 0, drawable.getMinimumWidth()*3/4, drawable.getMinimumHeight()*3/4);  
			setTitleIcon(drawable);  //管理优化
		} else if("6".equals(param.getSortId())){
			Drawable drawable = getResources().getDrawable(R.drawable.lanjuncankao_logo);
			drawable.setBounds(0, 0, drawable.getMinimumWidth()*3/4, drawable.getMinimumHeight()*3/4);  
			setTitleIcon(drawable);  //参考资料
		}else{
			setTitle(param.getSortName());
		}
		listenBackBtn(this);
		listenRightBtn2(this);
		// Title text colour and the default search icon apply to every sort id except "4", whose
		// white styling was set above.
		if (!"4".equals(param.getSortId())) {
			setTitleTextColor(isDayMode);
			setRightBtn2Bg(2046952086);
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		rootView = findViewById(R.id.root_view);
	}

	@Override
	protected void initViewData() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if ("4".equals(param.getSortId())) {// 活页文选
			// Instead of loaded data, a LastNewsPapersResult holding one category named "1" is
			// built here and handed to the list fragment.
			LastNewsPapersResult newsPaper = new LastNewsPapersResult();
			LastNewsPaperResult res = new LastNewsPaperResult();
			res.setCateName("1");
			newsPaper.getCates().add(res);
			PaperContentListFragment fragment = PaperContentListFragment.newInstance(param, newsPaper);
			// setToAll(true) is set on the fragment before the transaction commits it.
			fragment.setToAll(true);
			ft.replace(R.id.content_layout, fragment).show(fragment).commitAllowingStateLoss();
			
		} else {
			PaperContentMainFragment fragment = PaperContentMainFragment.newInstance(param);
			ft.replace(R.id.content_layout, fragment).show(fragment).commitAllowingStateLoss();
		}
	}

	@Override
	protected void gestureFinishActivity() {
		super.gestureFinishActivity();
	}

	@Override
	protected void initViewListener() {

	}
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_paper_content;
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
			if(!NetUtils.isNetworkConnected(this)){
				ToastEngine.$(2047148674);
				return ;
			}
			ActivitySkipUtils.searchSkip(this, "paper", param.getSortId(),"");//搜索
			break;
		}
	}
	
	@Override
	protected void initDayOrNight(boolean isDayMode) {
		// Only sets the root background; the base initDayOrNight is not called here. Needs
		// rootView from initContentView.
		rootView.setBackgroundResource(1191575562);
	}
}
