/*
 * Shows one category's downloaded newspapers as a pull-to-refresh grid, built from the local
 * database. newInstance stores the category id and name as arguments. onCreate reads them, picks
 * day or night mode and registers a broadcast receiver. initContentView inflates the layout and
 * calls setMode, which builds the adapter over the shared newsResults list. initViewData and each
 * pull run loadData, which refills that list in place and toggles the empty view. The receiver is
 * unregistered in onDestroy.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.adapter.MyBookShelfAdapter;
import com.huawei.it.xinsheng.app.paper.download.Constants;
import com.huawei.it.xinsheng.app.paper.download.NewsDownloadResult;
import com.huawei.it.xinsheng.app.paper.download.database.XSNewsPaperDao;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.hwa.HwaManager;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshGridView;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.pulltorefreshbaseinterface.OnRefreshListener;

import java.util.ArrayList;

/**
 * 电子报刊 书架样式
 */
public class MyBookShelfFragment extends AppBaseFragment implements
		OnRefreshListener<GridView> {
	
	private static final String SORTID = "sortId";
	private static final String SORTNAME = "sortName";
	private PullToRefreshGridView rootView;
	private Context context;
	private String sortId;
	private String sortName;
	private MyBookShelfAdapter adapter;
	/**
	 * loadData clears and refills this same list rather than replacing it, and setMode builds the
	 * adapter over it, so notifyDataSetChanged can show new rows.
	 */
	private ArrayList<NewsDownloadResult> newsResults = new ArrayList<NewsDownloadResult>();
	private String dis_mode;
	private MyReceiver mReceiver;
	private View empty;

	public MyBookShelfFragment() {
	}

	public static MyBookShelfFragment newInstance(String sortId, String sortName) {
		MyBookShelfFragment fragment = new MyBookShelfFragment();
		Bundle args = new Bundle();
		args.putString(SORTID, sortId);
		args.putString(SORTNAME, sortName);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			// The "0" defaults apply only when a key is missing. With no arguments at all, both
			// fields stay null, and loadData then passes the text "null" as the category.
			sortId = getArguments().getString(SORTID, "0");
			sortName = getArguments().getString(SORTNAME, "0");
		}
		context = getActivity();
		// "0" means day and "1" means night, which is the value setMode tests for.
		dis_mode = (ModeInfo.isDay()) ? "0" : "1";
		mReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.huawei.it.xinsheng.xscomponent.download.LastNewsPaperFragment");
		// The receiver is registered on the activity, which is the same object stored in context
		// and used to unregister it in onDestroy.
		getActivity().registerReceiver(mReceiver, filter);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View initContentView(Bundle savedInstanceState) {
		View v = View.inflate(context,
				R.layout.last_newspaper_fragment_layout_paper_empty, null);
		rootView = (PullToRefreshGridView) v.findViewById(R.id.ptr_scro);
		rootView.setOnRefreshListener(this);
		// Called only once rootView exists, because setMode otherwise just stores the mode and
		// creates no adapter.
		setMode(dis_mode);
		empty = v.findViewById(R.id.fl_empty);
		return v;
	}

	@Override
	protected void initViewData() {
		loadData();
	}

	public void setMode(String dis_mode) {
		this.dis_mode = dis_mode;
		if (rootView != null) {
			if ("1".equals(dis_mode)) {
				rootView.setBackgroundResource(R.color.book_shelf_bg_night);
				rootView.getRefreshableView()
						.setBackgroundResource(R.color.book_shelf_bg_night);
			} else {
				rootView.setBackgroundResource(R.color.book_shelf_bg);
				rootView.getRefreshableView()
						.setBackgroundResource(R.color.book_shelf_bg);
			}
			// A new adapter is made on every mode change so that it receives the new mode.
			adapter = new MyBookShelfAdapter(context, newsResults, sortId,
					dis_mode, sortName);
			rootView.setAdapter(adapter);
		}
	}

	/**
	 * 从本地数据库加载当前用户在该分类下状态为1的报刊
	 */
	private void loadData() {
		XSNewsPaperDao dao = new XSNewsPaperDao(getActivity()
				.getApplicationContext());
		dao.open();
		// A user id of -1 is passed as the default and turned into text by concatenation.
		String userId = UserInfo.getUserId(-1) + "";
		ArrayList<NewsDownloadResult> results = dao.queryAllData(userId
				+ "", sortId + "");
		// For example, three rows with one COMPLETE show one item and hide the empty view. Zero
		// COMPLETE rows leave the list empty and show the empty view.
		if (null != results && results.size() > 0) {
			newsResults.clear();
			for (NewsDownloadResult result : results) {
				// A status that is not numeric makes parseInt throw NumberFormatException.
				if (Integer.parseInt(result.getStatus()) == Constants.COMPLETE) {
					newsResults.add(result);
				}
			}
			if (newsResults.size() > 0) {
				empty.setVisibility(View.GONE);
			} else {
				empty.setVisibility(View.VISIBLE);
			}
		} else {
			newsResults.clear();
			empty.setVisibility(View.VISIBLE);
		}
		dao.close();
		// Runs on both paths, so the pull indicator always stops and the grid redraws, even when
		// empty.
		updateUi();
		HwaManager.get().changeData(2047475856, sortId + "");
		HwaManager.get().performPv(2047475856);
	}

	public void updateUi() {
		rootView.onRefreshComplete();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		loadData();
		HwaManager.get().performEvent(2047475856,
				2047149388, "1");
	}

	@Override
	public void onDestroy() {
		if (mReceiver != null) {
			// context is the activity captured in onCreate, matching the registration.
			context.unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only shows the refreshing state; the reload itself happens in loadData.
			rootView.setRefreshing(true);
		}
	}
}
