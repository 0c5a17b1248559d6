/*
 * Shows a pager with one PaperCurrentListFragment page for each category of the passed
 * LastNewsPapersResult, opening on the page whose cate id matches the bean. onCreate reads the
 * arguments, initContentView builds the pager holder, and initViewData finds the start page and
 * sets the adapter. When toAll is on and there is one category, that page's load listener adds
 * more categories and refreshes the pager. onDestroyView broadcasts the page that was showing.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.interfaces.PaperContentListDataLoadListener;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import z.td.component.view.CustomPagerSlidingTabScrip;

import z.td.component.constant.Broadcast;
import z.td.component.holder.FragmentViewPagerHolder;
import z.td.component.holder.adapter.interfaces.IAdapter;

/**
 * 新报纸记录
 */
public class PaperContentListFragment extends AppBaseFragment {
	private Context context;

	private View rootView;

	private FrameLayout fl_contain;
	private FragmentViewPagerHolder mViewPagerHolder;
	private PaperListIntentBean param;
	private LastNewsPapersResult newsPaper;
	/**
	 * onCreate resets this from the "toAll" argument, with false as the default, so a value set
	 * through setToAll before onCreate is replaced.
	 */
	private boolean toAll = false;

	private CustomPagerSlidingTabScrip tabScrip;

	public static PaperContentListFragment newInstance(PaperListIntentBean param, LastNewsPapersResult newsPaper) {

		PaperContentListFragment fragment = new PaperContentListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("paperSkipParam", param);
		bundle.putSerializable("newsPaper", newsPaper);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected boolean isPaddingLR() {
		return true;
	}

	public void setToAll(boolean toAll) {
		this.toAll = toAll;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Kept for building the FragmentViewPagerHolder in initContentView.
		context = getActivityZ();
		param = (PaperListIntentBean) getArgumentValues("paperSkipParam", null);
		newsPaper = (LastNewsPapersResult) getArgumentValues("newsPaper", null);
		toAll = (boolean) getArgumentValues("toAll", false);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		// Broadcasts the visible page index under "index" before the view goes; this relies on
		// initContentView having created the holder.
		Broadcast.REFRESH_PAPER.send("index", mViewPagerHolder.getViewPager().getCurrentItem());
		super.onDestroyView();
	}

	@Override
	protected View initContentView(Bundle savedInstanceState) {
		rootView = inflate(R.layout.fragment_paper_content_main);
		fl_contain = (FrameLayout) rootView.findViewById(R.id.paper_content_main);
		mViewPagerHolder = new FragmentViewPagerHolder(context);
		fl_contain.addView(mViewPagerHolder.getRootView());
		// Keeps one page on each side of the visible one alive.
		mViewPagerHolder.getViewPager().setOffscreenPageLimit(1);
		tabScrip = (CustomPagerSlidingTabScrip) rootView.findViewById(R.id.tabs);
		// The strip stays hidden, yet changeTabsAttribute still styles it.
		tabScrip.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
		fl_contain.setBackgroundResource(isDay ? R.drawable.paper_bg : R.drawable.background_select);
		rootView.setBackgroundResource(R.drawable.paper_bg);
		changeTabsAttribute();
	}

	public void changeTabsAttribute() {

		tabScrip.setBackgroundResource(R.drawable.paper_bg);
		tabScrip.setTextColorResource(R.color.paper_content_front4);
		tabScrip.setUnderlineColorResource(1057488911);
		tabScrip.setIndicatorColorResource(R.color.indicator);
	}


	int catePosition = 0;

	@Override
	protected void initViewData() {
		catePosition = getCatePosition();
		setAdapter();
	}

	/**
	 * Compares each cate id, turned into a string, with the bean's cateId and takes the first
	 * match; with ids 3, 7, 9 and "7" it returns 1, and 0 when nothing matches.
	 */
	private int getCatePosition() {
		int position = 0;
		for (int i = 0; i < newsPaper.getCates().size(); i++) {
			if (("" + newsPaper.getCates().get(i).getCateId()).equals(param.getCateId())) {
				position = i;
				break;
			}
		}
		return position;
	}

	private void setAdapter() {
		IAdapter<Fragment> adapter = new IAdapter<Fragment>() {
			@Override
			public Fragment getItem(int position) {
				boolean isOffline = false;
				// Only the start page gets the bean's offline flag; every other page is built
				// online.
				if (catePosition == position) {
					isOffline = param.isOffline();
				}
				LastNewsPaperResult item = newsPaper.getCates().get(position);
				PaperCurrentListFragment fragment = PaperCurrentListFragment.newInstance(param.getSortId(), "" + item.getCateId(),
						isOffline, param.getFrom(), toAll, param);
				fragment.setPaperListIntentBean(param);
				fragment.setToAll(toAll);
				// Only a single-category list gets the listener, so only that one page can grow
				// the category list.
				if (toAll && newsPaper.getCates().size() == 1) {
					fragment.setPaperContentListDataLoadListener(dataLoadListener);
				}
				return fragment;
			}

			@Override
			public int getSize() {
				// One page a category, the ones that the load listener adds included.
				return newsPaper.getCates().size();
			}
			@Override
			public CharSequence getPageTitle(int position) {
				return newsPaper.getCates().get(position).getCateName();
			}
		};

		mViewPagerHolder.setFragmentAdapter(getChildFragmentManager(), adapter);
		mViewPagerHolder.getViewPager().setCurrentItem(catePosition);
	}

	PaperContentListDataLoadListener dataLoadListener = new PaperContentListDataLoadListener() {
		@Override
		public void onDataLoadFinish(int[] cateList) {
			// Index 0 is skipped; each later id becomes a new category named "1", so [5, 8, 11]
			// appends 8 and 11.
			for (int i = 1; i < cateList.length; i++) {
				LastNewsPaperResult res = new LastNewsPaperResult();
				res.setCateName("1");
				res.setCateId(cateList[i]);
				newsPaper.getCates().add(res);
			}

			// The pager asks getSize again and adds pages for the appended categories.
			mViewPagerHolder.getViewAdapter().notifyDataSetChanged();

		}
	};
}
