/*
 * Shows the newspaper issues of one category (sortId) and year as a pull list, loaded through a
 * paging protocol from page 1 with up to 1024 categories per page. The first page replaces m_obj
 * and later pages append their categories. Each row holder receives sortId and the whole m_obj. A
 * REFRESH_PAPER broadcast scrolls the list to an index, but only when this fragment's pagerIndex
 * equals PaperLastCateFragment.currentPage. A REFRESH_HEADLINE broadcast starts a refresh while
 * the fragment is visible. Both receivers are unregistered in onDestroy, and loading stops in
 * onDetach.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.holder.LastNewsPaperListItemHolder;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPaperResult;
import com.huawei.it.xinsheng.lib.publics.publics.bean.LastNewsPapersResult;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshNestedListView;

import z.td.component.constant.Broadcast;
import z.td.component.holder.PullNestedlListViewHolder;
import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.protocol.ProtocolEngine;
import z.td.component.protocol.publics.callback.IPerformPull;
import z.td.component.protocol.publics.callback.impl.ZPageCallImpl;
import z.td.component.protocol.publics.protocol.IProtPageAble;
import z.td.component.utils.NetUtils;

public class LastNewsPaperFragment extends AppBaseFragment {

    private Context context;
    private static final String SORTID = "sortId";
    private static final String SORTNAME = "sortName";
    private PullNestedlListViewHolder<LastNewsPaperResult> pullListHolder;
    /**
     * Accumulated result; rows are its categories, and every row holder gets this object too.
     */
    private LastNewsPapersResult m_obj = new LastNewsPapersResult();
    private String sortId = "0";
    /**
     * Position of this fragment among its pager's pages, compared with
     * PaperLastCateFragment.currentPage to pick the receiver of scroll broadcasts.
     */
    private int pagerIndex;
    private IProtPageAble<LastNewsPapersResult> protocol;
    private String currentYear;
    /**
     * Found lazily by walking up the view tree, then cached.
     */
    private AppBarLayout mAppBarLayout;
    private PullToRefreshNestedListView mPullListView;
    private MyReceiver mReceiver;

    /**
     * sortId 期次分类id
     * sortName 分类名称
     * year 期刊年号
     * Offline 是否离线
     */
    public static LastNewsPaperFragment newInstance(String sortId, String sortName, String year, boolean Offline, int pagerIndex) {
        LastNewsPaperFragment fragment = new LastNewsPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SORTID, sortId);
        bundle.putString(SORTNAME, sortName);
        bundle.putString("year", year);
        bundle.putBoolean("Offline", Offline);
        bundle.putInt("pagerIndex", pagerIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * sortId 期次分类id
     * sortName 分类名称
     */
    public static LastNewsPaperFragment newInstance(String sortId, String sortName) {
        // Only sortId and sortName are set here, so onCreate leaves currentYear null and reads
        // pagerIndex as 0.
        LastNewsPaperFragment fragment = new LastNewsPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SORTID, sortId);
        bundle.putString(SORTNAME, sortName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing sortId falls back to "0".
            sortId = getArguments().getString(SORTID, "0");
            currentYear = getArguments().getString("year");
            pagerIndex = getArguments().getInt("pagerIndex");
        }
        context = getActivity();
        mReceiver = new MyReceiver();
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
        // the fragment instance.
        Broadcast.REFRESH_PAPER.registerReceiver(mReceiver);
    }

    @Override
    protected View initContentView(Bundle bundle) {
        View rootView = inflate(R.layout.last_newspaper_fragment_layout_paper);
        FrameLayout contain = (FrameLayout) rootView.findViewById(R.id.news_layout_news_bottomer_layout);
        pullListHolder = new PullNestedlListViewHolder<LastNewsPaperResult>(context) {
            @Override
            protected BaseHolder<LastNewsPaperResult> getHolder(int position) {
                // Uses m_obj as it is when each holder is created, since m_obj is reassigned when
                // a first page arrives.
                return new LastNewsPaperListItemHolder(mContext, sortId, m_obj);
            }
        };
        initView();
        contain.addView(pullListHolder.getRootView());
        return rootView;
    }

    private void initView() {
        mPullListView = pullListHolder.getViewHolderIntance().getPullTorefreshListView();
        // Sets the row selector, hides scrollbars and zeroes the padding of both the pull view and
        // its inner list.
        mPullListView.getRefreshableView().setSelector(getResources().getDrawable(R.drawable.trans_btn_click));
        mPullListView.setBackgroundResource(R.color.content_fragment_bg_night_color);
        pullListHolder.getRootView().setBackgroundResource(R.color.content_fragment_bg_night_color);
        mPullListView.getRefreshableView().setSmoothScrollbarEnabled(false);
        mPullListView.getRefreshableView().setVerticalScrollBarEnabled(false);
        mPullListView.getRefreshableView().setHorizontalScrollBarEnabled(false);
        mPullListView.getRefreshableView().setScrollbarFadingEnabled(false);
        mPullListView.getRefreshableView().setPadding(0, 0, 0, 0);
        mPullListView.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void initViewData() {
        // While offline only a toast is shown and no request is made.
        if (!NetUtils.isNetworkConnected(context)) {
            ToastEngine.$(R.string.network_unavailable);
        } else {
            loadNetData();
        }
    }

    @Override
    protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
        // Redraws the list for the given mode; the two backgrounds get the same colour resource in
        // day and night.
        pullListHolder.notifyDataSetChangedForce(isDay);
        mPullListView.setBackgroundResource(R.color.content_fragment_bg_night_color);
        pullListHolder.getRootView().setBackgroundResource(R.color.content_fragment_bg_night_color);
    }

    /**
     * Climbs parents recursively until it reaches a CoordinatorLayout, then returns the view
     * tagged "AppBarLayout" inside it; returns null when the top of the tree is reached without
     * one.
     */
    private AppBarLayout findAppbarLayout(View view) {
        if (view instanceof CoordinatorLayout) {
            return (AppBarLayout) view.findViewWithTag("AppBarLayout");
        } else {
            if (view.getParent() == null || !(view.getParent() instanceof View)) {
                return null;
            }
            return findAppbarLayout((View) view.getParent());
        }
    }

    @Override
    protected void initViewListener() {
        pullListHolder.setOnInterceptEvnetCall(new PullToRefreshBase.OnInterceptEvnetCall() {
            @Override
            public boolean canInterceptEvent() {
                boolean canIntercept = true;
                // After the first successful lookup the cached bar is reused; if no bar is found,
                // interception stays allowed and over-scroll is left unchanged.
                if (mAppBarLayout != null || (mAppBarLayout = findAppbarLayout(LastNewsPaperFragment.this.getRootView())) != null) {
                    if (mAppBarLayout != null) {
                        // A negative top means the bar is partly scrolled off screen. Example: top
                        // -40 gives false, so the list neither intercepts the pull nor
                        // over-scrolls until the bar is fully shown again.
                        if (mAppBarLayout.getTop() < 0) {
                            canIntercept = false;
                        }
                    }
                    pullListHolder.setOverScrollEnable(canIntercept);
                }
                return canIntercept;
            }
        });

        click_head_do_refresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the page the user can see starts a refresh.
                if (getUserVisibleHint()) {
                    pullListHolder.setRefresh(true);
                }
            }
        };
        Broadcast.REFRESH_HEADLINE.registerReceiver(click_head_do_refresh);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Only the fragment whose pagerIndex matches the current page reacts to the scroll
            // request.
            if (intent.getAction().equals(Broadcast.REFRESH_PAPER.action) && pagerIndex == PaperLastCateFragment.currentPage) {
                int index = intent.getIntExtra("index", -1);
                // A missing "index" extra reads as -1 and is ignored.
                if (index != -1) {
                    mPullListView.getRefreshableView().setSelection(index);
                }
            }

        }
    }

    private BroadcastReceiver click_head_do_refresh;
    /**
     * Page size sent as "size" with each request.
     */
    private static int PageLimitNum = 1024;

    @Override
    protected void performPv() {

    }

    public void loadNetData() {
        protocol = ProtocolEngine.get().getUnionPageNetProtocol(context);
        protocol.setReqUrl(PaperUrlSet.getLastNewsPaperResultUrl(currentYear, sortId));
        // Page number goes out as "current" and page size as "size"; requests start at page 1.
        protocol.setPagePName("current").setPageLimitName("size").setPageStartPage(1).setPageLimitNum(PageLimitNum);

        // Every call begins again at page 1.
        protocol.setCurrenPage(1);
        protocol.setListener(new ZPageCallImpl<LastNewsPapersResult>(context, protocol, LastNewsPapersResult.class, pullListHolder, 0) {
            @Override
            public void onResponse(LastNewsPapersResult response, int startP, int p, int limit) {
                super.onResponse(response, startP, p, limit);
                if (!isAdded()) {
                    return;
                }
                // Converted before the result is stored or appended.
                response.convertYear();
                if (isFirstPage()) {
                    // A first page replaces all earlier data, and later pages append their
                    // categories to the existing list.
                    m_obj = response;
                } else {
                    m_obj.getCates().addAll(response.getCates());
                }
                refreshView4Data();
            }

            @Override
            protected int curDataSize(LastNewsPapersResult response, int startP, int p, int limit) {
                // The category count of the response is reported as the page's data size.
                return response.getCates().size();
            }

            @Override
            public void onErrorResponse(@NonNull String msg) {
                super.onErrorResponse(msg);
            }
        }.setIPerformPull(new IPerformPull() {
            @Override
            public boolean onPull(int mode) {
                return false;
            }
        }));
        protocol.loadData();
    }

    private void refreshView4Data() {
        // Hands the full accumulated category list to the list each time, not just the new page.
        pullListHolder.setData(m_obj.getCates());
    }

    @Override
    public void onDestroy() {
        // Both broadcast receivers are released here, matching their registration in onCreate and
        // initViewListener.
        if (mReceiver != null) {
            Broadcast.unregisterReceiver(mReceiver);
        }
        if (click_head_do_refresh != null) {
            Broadcast.unregisterReceiver(click_head_do_refresh);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (protocol != null) {
            // Cancels any in-flight request so no response is handled after the fragment leaves
            // its activity.
            protocol.stopLoad();
        }
    }
}
