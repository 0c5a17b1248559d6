/*
 * Loads a paged list of paper items for a sortId and shows it in a pull-to-load list. initViewData
 * sets up the page protocol and its callback: the first page replaces m_obj, later pages append,
 * and refreshView4Data pushes the result to the holder. The holder picks each row's view from
 * m_obj by position, so m_obj and the holder's data must stay the same list. A tap opens the
 * item's URL, or its card detail by infoId. An intercept callback turns list pulling on or off by
 * the enclosing AppBarLayout's position, and onDetach stops loading.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResultBean;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolder;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolderBigPicture;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolderThreePicture;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.config.ParseUtils;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import z.td.component.holder.PullNestedlListViewHolder;
import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.protocol.ProtocolEngine;
import z.td.component.protocol.publics.callback.IPerformPull;
import z.td.component.protocol.publics.callback.impl.ZPageCallImpl;
import z.td.component.protocol.publics.protocol.IProtPageAble;
import z.td.component.utils.LogUtil;
import z.td.component.utils.NetUtils;

public class PaperMainLatestListFragment extends AppBaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "PaperListFragment";

    private PullNestedlListViewHolder<PaperListResult> mListHolder;

    private IProtPageAble<PaperListResultBean> mPageProtocol;

    private static final String SORTID = "sortId";

    private static final String CATEID = "cateId";

    private String sortId = "0";

    private String cateId = "";

    private View rootView;

    /**
     * Starts as an empty bean and is replaced by the first-page response, then grown by later
     * pages.
     */
    private PaperListResultBean m_obj = new PaperListResultBean();

    /**
     * initResultInfoIds rebuilds this list in the same order as m_obj's items.
     */
    private ArrayList<String> infoIDs = new ArrayList<String>();

    private AppBarLayout mAppBarLayout;

    @Override
    protected void performPv() {

    }

    public static PaperMainLatestListFragment newInstance(String sortId, String cateId) {
        PaperMainLatestListFragment fragment = new PaperMainLatestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SORTID, sortId);
        bundle.putString(CATEID, cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Falls back to "0" when an argument is absent, unlike the field's initial "" for cateId.
        sortId = getArgumentValues(SORTID, "0");
        cateId = getArgumentValues(CATEID, "0");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initContentView(Bundle savedInstanceState) {
        rootView = inflate(R.layout.fragment_paper_latest_list);
        mListHolder = new PullNestedlListViewHolder<PaperListResult>(getActivityZ()) {

            @Override
            protected BaseHolder<PaperListResult> getHolder(int position) {
                // position indexes m_obj's result, which works because refreshView4Data hands the
                // holder that same list. Types "1" and "2" pick the big-picture and three-picture
                // holders, and any other type uses the plain one.
                PaperListResult result = m_obj.getResult().get(position);
                BaseHolder<PaperListResult> listItemHolder = null;
                switch (result.getType()) {
                    case "0":
                        listItemHolder = new PaperListItemHolder(mContext);
                        break;
                    case "1":
                        listItemHolder = new PaperListItemHolderBigPicture(mContext, sortId);
                        break;
                    case "2":
                        listItemHolder = new PaperListItemHolderThreePicture(mContext, sortId);
                        break;
                    default:
                        listItemHolder = new PaperListItemHolder(mContext);
                        break;
                }
                return listItemHolder;
            }
        };

        FrameLayout contain = (FrameLayout) rootView.findViewById(R.id.fl_contain);
        contain.addView(mListHolder.getRootView());

        return rootView;
    }

    @Override
    protected void initViewData() {
        mPageProtocol = ProtocolEngine.get().getUnionPageNetProtocol(getActivityZ());
        mPageProtocol.setReqUrl(PaperUrlSet.getLatestInfoListUrl(sortId + "", UserInfo.getUserName("0")));
        // Paging sends the page number as "current" and the page size as "size", starting at page
        // 1 with 20 items per page.
        mPageProtocol.setPagePName("current").setPageLimitName("size").setPageStartPage(1).setPageLimitNum(20);

        mPageProtocol.setListener(new ZPageCallImpl<PaperListResultBean>(getActivityZ(),
                mPageProtocol,
                PaperListResultBean.class,
                mListHolder,
                2) {

            @Override
            public void onResponse(PaperListResultBean response, int startP, int p, int limit) {
                // Responses that arrive after the fragment is detached are dropped, so m_obj and
                // the views are left untouched.
                if (isAdded()) {
                    super.onResponse(response, startP, p, limit);
                    // Two full pages give 40 items: the first 20 replace m_obj, the next 20 are
                    // appended.
                    if (isFirstPage()) {
                        m_obj = response;
                    } else {
                        m_obj.getResult().addAll(response.getResult());
                    }
                    refreshView4Data();
                }
            }

            @Override
            protected int curDataSize(PaperListResultBean response, int startP, int p, int limit) {
                // Reports the count of this response alone, not the accumulated total in m_obj.
                return response.getResult().size();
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
        })
        );
        mPageProtocol.loadData();
    }

    private void refreshView4Data() {
        // Every item is cleared before only the last is flagged, because appending leaves the old
        // last item flagged. After 20 items plus 20 more, item 19 is unflagged and item 39 is
        // flagged.
        for (PaperListResult paperListResult : m_obj.getResult()) {
            paperListResult.setLastItemPosition(false);
            paperListResult.setSortId(sortId);
        }
        if (!m_obj.getResult().isEmpty()) {
            m_obj.getResult().get(m_obj.getResult().size() - 1).setLastItemPosition(true);
        }

        mListHolder.setData(m_obj.getResult());
    }

    private void initResultInfoIds() {
        infoIDs.clear();
        for (int i = 0; i < m_obj.getResult().size(); i++) {
            String infoId = m_obj.getResult().get(i).getInfoId();
            infoIDs.add(infoId);
        }
    }
    
    /**
     * Walks up the parent chain to the first CoordinatorLayout and looks up the view tagged
     * "AppBarLayout" there. It returns null if that lookup fails, or if the chain ends without a
     * CoordinatorLayout.
     */
    private AppBarLayout findAppbarLayout(View view) {
        if (view instanceof CoordinatorLayout) {
            return (AppBarLayout) view.findViewWithTag("AppBarLayout");
        } else {
            if (view.getParent() != null && view.getParent() instanceof View) {
        	return findAppbarLayout((View)view.getParent());
            }
        }
	return null;
    }

    @Override
    protected void initViewListener() {
        mListHolder.setOnItemClickListener(this);
        // 根据AppBarLayout的位置决定是否拦截事件
        mListHolder.setOnInterceptEvnetCall(new PullToRefreshBase.OnInterceptEvnetCall() {
            @Override
            public boolean canInterceptEvent() {
		// The lookup is cached once it succeeds and retried on each call while it still returns
		// null.
		if (mAppBarLayout == null) {
		    mAppBarLayout = findAppbarLayout(getRootView());
		}
		
		// Without an app bar the list always intercepts.
		if (mAppBarLayout == null) {
		    return true;
		}
		// A top above 0 means the app bar is scrolled up at least partly. The list then stops
		// over-scrolling and does not intercept, and it resumes both once the bar's top is back at
		// 0 or lower.
		if (mAppBarLayout.getTop() < 0) {
		    // AppBarLayout全隐藏，可不拦截
		    mListHolder.setOverScrollEnable(false);
		    return false;
		} else {
		    mListHolder.setOverScrollEnable(true);
		    return true;
		}
            }
        });
    }

    @Override
    protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
        rootView.setBackgroundResource(R.drawable.paper_bottom_background);
        // Forces every row to redraw for the new day or night mode.
        mListHolder.notifyDataSetChangedForce(isDay);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        try {
            // Without a network only a toast shows, and no page opens.
            if (!NetUtils.isNetworkConnected(getActivity())) {
                ToastEngine.$(R.string.no_net);
            } else {
                // A position outside the current list is ignored.
                if (position <= m_obj.getResult().size() - 1 && position >= 0) {
                    PaperListResult result = m_obj.getResult().get(position);
                    String url = result.getUrl();
                    // A non-empty URL takes precedence. Otherwise the infoId is parsed with -100
                    // as the fallback, so "abc" becomes -100.
                    if (url != null && url.length() > 0) {
                        ActivitySkipUtils.paperDetailSkipByUrl(getActivity(), url);
                    } else {
                        String infoIdStr = result.getInfoId();
                        ActivitySkipUtils.paperCardDetailSkip(getActivity(), sortId, ParseUtils.parseInt(infoIdStr, -100), -1, false);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during navigation is only logged, so a tap never crashes the list.
            LogUtil.developerLog(TAG, "exception:" + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null when the fragment detaches before initViewData has run.
        if (mPageProtocol != null) {
            mPageProtocol.stopLoad();
        }
    }

}
