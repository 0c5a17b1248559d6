/*
 * Shows a paper section as a row of tabs over one content frame, and swaps a single child fragment
 * into that frame for the chosen tab. onCreate reads the PaperListIntentBean argument and any
 * restored tab position. initContentView builds the tab labels and binds the views. initViewData
 * sets up the header, adds the child for the current position when none was restored, and
 * registers a receiver that rewrites the date and category header. Tab clicks call showFragment,
 * onSaveInstanceState keeps the position, and onDetach unregisters the receiver.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.activity.PaperLastCateActivity;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;
import com.huawei.it.xinsheng.lib.widget.interfaces.TabItemClickListener;
import com.huawei.it.xinsheng.lib.widget.tab.HorizontalTabLabel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedList;

import z.td.component.constant.Broadcast;
import z.td.component.utils.ResourceUtil;

/**
 * 报纸列表
 */
public class PaperContentFragment extends AppBaseFragment implements View.OnClickListener {

	private View root;
	private FrameLayout contentFl;
	private String sortId;
	private String sortName;
	private String cateName = "Columns";
	private String createDate = "";
	private String cateId = "";
	private View viewLine;
	private TextView tvwPaperMagazine;
	private RelativeLayout layout;
	private View filter_indicator = null;
	private View Line;
	// 当前选中的标签位置，重建时从保存的状态恢复
	private int currentPosition = 0;
	/**
	 * Tags of the possible children; initViewData checks them to tell whether a child was already
	 * restored into the frame.
	 */
	private static final String LIST_FRAGMENT = "list_fragment";
	private static final String PRINTED_FRAGMENT = "printed_fragment";
	private static final String LATEST_FRAGMENT = " latest_fragment";
	private boolean isOffline;
	private String from;
	/**
	 * Must equal "1" for initTitleList to put the latest-report tab in front when sortId is "1".
	 */
	private String isAddLatestList = "1";
	private HorizontalTabLabel tabLabelLayout;
	private LinearLayout lly_tabs;
	private LinearLayout rly_title;
	private TextView tv_title_left;
	private TextView tv_title_right;
	/**
	 * Tab labels in display order; showFragment compares the label at the clicked position with
	 * string resources to pick which child to show.
	 */
	private LinkedList<String> titleList = new LinkedList<>();

	private String titleEn = "Columns";

	private TitleEnReceiver mTitleEnReceiver;

	/**
	 * The bean is stored under "paperSkipParam", the same key onCreate reads back.
	 */
	public static PaperContentFragment newInstance(final PaperListIntentBean param) {
		PaperContentFragment fragment = new PaperContentFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("paperSkipParam", param);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		PaperListIntentBean param = (PaperListIntentBean) getArgumentValues("paperSkipParam", null);
		if (param != null) {
			sortId = param.getSortId();
			sortName = param.getSortName();
			cateId = param.getCateId();
			cateName = param.getCateName();
			createDate = param.getPublishDate();
			isOffline = param.isOffline();
			from = param.getFrom();
			// For an entry from "last", the header text joins date and category with two spaces,
			// so date "D" and category "C" give "D  C".
			if ("last".equals(from)) {
				titleEn = createDate + "  " + cateName;
			}
		}
		removeSubFragmentState(savedInstanceState);
		if (savedInstanceState != null) {
			// The restored position is read before super.onCreate, so it is already set when
			// initViewData passes it to the tabs.
			currentPosition = savedInstanceState.getInt("position", 0);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void performPv() {

	}

	@Override
	protected View initContentView(Bundle savedInstanceState) {
		// The labels must exist before initTitleView hands them to the tabs and before
		// showFragment indexes into them.
		initTitleList();
		View contentView = inflate(R.layout.fragment_paper_container);
		root = contentView.findViewById(R.id.paper_root);
		lly_tabs = (LinearLayout) contentView.findViewById(R.id.lly_tabs);
		tvwPaperMagazine = (TextView) contentView.findViewById(R.id.tvw_befour_magazine);
		viewLine = contentView.findViewById(2047476247);
		layout = (RelativeLayout) contentView.findViewById(R.id.btn_wrapper);
		filter_indicator = contentView.findViewById(R.id.filter_indicator);
		Line = contentView.findViewById(R.id.lly_view_line);
		contentFl = (FrameLayout) contentView.findViewById(R.id.paper_content_fl);
		tabLabelLayout = (HorizontalTabLabel) contentView.findViewById(R.id.paper_tab);
		rly_title = (LinearLayout) contentView.findViewById(R.id.rly_title);
		tv_title_left = (TextView) contentView.findViewById(R.id.tv_title_left);
		tv_title_right = (TextView) contentView.findViewById(R.id.tv_title_right);


		tabLabelLayout.setShowIndicator(true);
		return contentView;
	}

	@Override
	protected void initViewData() {
		tabLabelLayout.setCurrentIndex(currentPosition);

		// The header and tabs are set up unless sortId is "4" and the entry is not from "last";
		// that case only gets labels once a title broadcast calls setTitleEn.
		if ("last".equals(from) || !"4".equals(sortId)) {
			initTitleView();
		}
		// Add a child only when none of the four tagged children exists, so a child restored
		// after recreation is not replaced.
		if (null != getActivity())
			if (getChildFragmentManager().findFragmentByTag(LIST_FRAGMENT) == null && getChildFragmentManager().findFragmentByTag(PRINTED_FRAGMENT) == null && getChildFragmentManager().findFragmentByTag(LATEST_FRAGMENT) == null && getChildFragmentManager().findFragmentByTag("last_cate_list_fragment") == null) {
				showFragment(currentPosition);
			}
		// The receiver is unregistered in onDetach.
		mTitleEnReceiver = new TitleEnReceiver();
		Broadcast.SET_PAPER_TITLE.registerReceiver(mTitleEnReceiver);
	}

	/**
	 * Three cases: sortId "4" gives the single combined title; sortId "1" with the flag "1" and
	 * not from "last" gives two tabs, latest report then magazine; anything else gives only the
	 * magazine tab.
	 */
	private void initTitleList() {
		if ("4".equals(sortId)) {
			titleList.clear();
			titleList.add(titleEn);
		} else {
			if ("1".equals(sortId) && isAddLatestList.equals("1") && !"last".equals(from)) {//最新报道
				titleList.clear();
				titleList.add(ResourceUtil.getString(R.string.app_publics_latestRepot));
				titleList.add(ResourceUtil.getString(R.string.paper_befour_magazine));
			} else {
				titleList.clear();
				titleList.add(ResourceUtil.getString(R.string.paper_befour_magazine));
			}

		}
	}

	/**
	 * Called from the title broadcast; stores the new date and category, then redraws the header
	 * and tabs through initTitleView.
	 */
	private void setTitleEn(String createDate, String cateName) {
		this.titleEn = createDate + "  " + cateName;
		this.createDate = createDate;
		this.cateName = cateName;
		initTitleView();
	}

	/**
	 * For sortId "4", the tab list becomes the single combined title, the two-part header (date
	 * left, category right) is shown and the tab strip is hidden. Other sort ids hide the header
	 * and show the tabs. Both paths then push titleList into the tab strip.
	 */
	private void initTitleView() {
		if ("4".equals(sortId)) {
			tvwPaperMagazine.setText(ResourceUtil.getString(R.string.paper_befour_magazine));
			titleList.clear();
			titleList.add(titleEn);
			rly_title.setVisibility(View.VISIBLE);
			tv_title_left.setText(createDate);
			tv_title_right.setText(cateName);
			tabLabelLayout.setVisibility(View.GONE);
		} else {
			tvwPaperMagazine.setText(ResourceUtil.getString(R.string.paper_befour_magazine));
			rly_title.setVisibility(View.GONE);
			tabLabelLayout.setVisibility(View.VISIBLE);
		}

		String[] tabValues = titleList.toArray(new String[titleList.size()]);
		tabLabelLayout.setTabs(tabValues, -1);
	}

	/**
	 * 显示报纸分类.
	 *
	 * @param position 位置
	 */
	private void showFragment(int position) {
		// For sortId "4", tab stays empty, so none of the label checks below match and only the
		// from/cateId test can select the list fragment.
		String tab = "";
		currentPosition = position;
		if (!"4".equals(sortId)) {
			// A position beyond the labels leaves the current child in place, although
			// currentPosition has already been set.
			if (titleList == null ||
					position > titleList.size() - 1) {
				return;
			}
			tab = titleList.get(position);
		}

		// The tab row is hidden for sort ids "4" and "2" and for the current-magazine tab.
		if ("4".equals(sortId) || "2".equals(sortId) || tab.equals(ResourceUtil.getString(R.string.paper_current_magazine))) {
			lly_tabs.setVisibility(View.GONE);
		} else {
			lly_tabs.setVisibility(View.VISIBLE);

		}
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// && binds tighter than ||, so this reads (from set and cateId longer than one character)
		// or current-magazine tab; from "last" with cateId "12" picks the list, while the default
		// empty cateId does not.
		if (from != null && this.cateId.length() > 1 || tab.equals(ResourceUtil.getString(R.string.paper_current_magazine))) {//今日报道

			PaperCurrentListFragment listFragment = PaperCurrentListFragment.newInstance(sortId, this.cateId, isOffline, from);
			ft.replace(R.id.paper_content_fl, listFragment, LIST_FRAGMENT);
		} else if (tab.equals(ResourceUtil.getString(R.string.paper_publise_magazine))) {//发表的文章
			// The cate id is taken from the child now in the frame, and is "0" when that child is
			// not a PaperCurrentListFragment.
			String cate = "0";
			Fragment fragment = fm.findFragmentById(R.id.paper_content_fl);
			if (fragment != null && fragment instanceof PaperCurrentListFragment) {
				PaperCurrentListFragment listFragment = (PaperCurrentListFragment) fragment;
				cate = listFragment.getCateId();
			}
			PaperPrintedStyleFragment printedFragment = PaperPrintedStyleFragment.newInstance(sortId, cate, isOffline, from);
			ft.replace(R.id.paper_content_fl, printedFragment, PRINTED_FRAGMENT);
		} else if (tab.equals(ResourceUtil.getString(R.string.app_publics_latestRepot))) {//最新报道

			String cate = "0";
			Fragment fragment = fm.findFragmentById(R.id.paper_content_fl);
			if (fragment != null && fragment instanceof PaperCurrentListFragment) {
				PaperCurrentListFragment listFragment = (PaperCurrentListFragment) fragment;
				cate = listFragment.getCateId();
			}
			PaperMainLatestListFragment latestListFragment = PaperMainLatestListFragment.newInstance(sortId, cate);
			ft.replace(R.id.paper_content_fl, latestListFragment, LATEST_FRAGMENT);
		} else {
			BaseThemeResult result = new BaseThemeResult();
			result.setThemeId(sortId);
			result.setThemeName(sortName);
			PaperLastCateFragment fragment = PaperLastCateFragment.newInstance(result, 2);
			ft.replace(R.id.paper_content_fl, fragment, "last_cate_list_fragment");
		}

		// This commit still runs after the state has been saved, because tab clicks and broadcasts
		// can arrive late; such a transaction may be dropped on restore.
		ft.commitAllowingStateLoss();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		switch (v.getId()) {
			case R.id.tvw_befour_magazine:
				// From "last" the current activity is finished before the category activity opens,
				// so the new screen takes its place instead of stacking on it.
				if ("last".equals(from)) {
					getActivityZ().finish();
				}
				BaseThemeResult result = new BaseThemeResult();
				result.setThemeId(sortId);
				result.setThemeName(sortName);
				PaperLastCateActivity.skipIn(getActivityZ(), result);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the field keeps a second onDetach from unregistering the same receiver again.
		if (mTitleEnReceiver != null) {
			Broadcast.unregisterReceiver(mTitleEnReceiver);
			mTitleEnReceiver = null;
		}
	}

	/**
	 * 初始化事件监听.
	 */
	@Override
	protected void initViewListener() {
		tvwPaperMagazine.setOnClickListener(this);
		tabLabelLayout.setTabClickListener(new TabItemClickListener() {
			@Override
			public void onTabClick(int index, View view) {
				showFragment(index);
			}
		});
	}

	/**
	 * 夜间、日间背景设置.
	 *
	 * @param isDay       是否日间背景
	 * @param isBroadcast 是否广播接收生效
	 */
	@Override
	protected void initDayOrNight(boolean isDay, boolean isBroadcast) {

		// isDay is not read; both modes get the same backgrounds and colors.
		root.setBackgroundResource(R.drawable.paper_bg);
		contentFl.setBackgroundResource(R.drawable.paper_bg);
		layout.setBackgroundResource(R.drawable.paper_bg);
		viewLine.setBackgroundResource(1057488911);
		tvwPaperMagazine.setTextColor(ResourceUtil.getColor(2047344690));
		filter_indicator.setBackgroundResource(1057488911);
		Line.setBackgroundColor(ResourceUtil.getColor(1057488911));

		tabLabelLayout.setBackgroundResource(R.drawable.paper_bg);
		tabLabelLayout.setIndicatorColor(ResourceUtil.getColor(R.color.paper_content_front4));
		rly_title.setBackgroundResource(R.drawable.paper_bg);
		tv_title_left.setTextColor(ResourceUtil.getColor(R.color.paper_content_front4));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under "position", the key that onCreate reads back.
		outState.putInt("position", currentPosition);
	}

	private final class TitleEnReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only while the fragment is attached, so the views touched by setTitleEn exist;
			// the extras are "createDate" and "cateName".
			if (isAdded())
				setTitleEn(intent.getStringExtra("createDate"), intent.getStringExtra("cateName"));
		}
	}
}
