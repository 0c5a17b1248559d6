/*
 * Shows a paged, pull-to-refresh list of recommended forum posts, and opens a post or its picture
 * viewer when tapped. initContentView builds a list holder that picks a row layout from each
 * item's holder type. initViewData then creates the paging protocol, whose callback merges each
 * page into m_obj and rebuilds targetList from it. initViewListener wires row taps and the gesture
 * gate that decides when pull-to-refresh may take a touch. Row taps index targetList by list
 * position, so it must stay in step with the data handed to the holder. Loading is stopped when
 * the fragment detaches.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.bbs.bean.ModuleResult;
import com.huawei.it.xinsheng.lib.publics.bbs.bean.RecommendItemBean;
import com.huawei.it.xinsheng.lib.publics.bbs.bean.RecommendResultObject;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.Attach7ImgListHodler;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.IAttachListable;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list.LineHolder;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list.ListHolder;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list.ListItemHolder;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list.ListItemHolder2;
import com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.PictureViewActivity;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import z.td.component.holder.PullNestedlListViewHolder;
import z.td.component.holder.base.BaseHolder;
import z.td.component.protocol.ProtocolEngine;
import z.td.component.protocol.publics.callback.impl.ZPageCallImpl;
import z.td.component.protocol.publics.protocol.IProtPageAble;

public class RecommendFragment extends AppBaseFragment implements AdapterView.OnItemClickListener, Attach7ImgListHodler.Attach7ImgListener {

    private Context mContext;

    private View rootView;

    /**
     * Created in initContentView, so initViewData and initViewListener depend on that having run
     * first.
     */
    private PullNestedlListViewHolder<ListHolder.IListHolderable> mListHolder;

    /**
     * Accumulated response across pages: replaced when the first page arrives, extended with each
     * later page's results.
     */
    private RecommendResultObject m_obj = new RecommendResultObject();

    /**
     * Row wrappers rebuilt from m_obj after every response; its indexes match the list positions
     * received by onItemClick.
     */
    private List<ListHolder.IListHolderable> targetList = new ArrayList<>();

    private IProtPageAble<RecommendResultObject> mProtocol;

    private String mSubFid;

    private String mTheme = "0";

    private int orderBy = 1;

    private int searchType = 0;

    private String sign = "all";

    private String lastTidcTime = "";

    private String lastTidrTime = "";

    /**
     * Resolved lazily from the view tree on the first gesture check, then cached.
     */
    private AppBarLayout mAppBarLayout;//悬停高度监听

    @Override
    protected View initContentView(Bundle savedInstanceState) {
        mContext = getActivityZ();
        rootView = inflate(R.layout.fragment_recommend);
        FrameLayout contain = (FrameLayout) rootView.findViewById(R.id.id_content_contain);
        mListHolder = new PullNestedlListViewHolder<ListHolder.IListHolderable>(mContext) {
            @Override
            protected int getHolderTypeCount() {
                // Three row kinds are declared: 1 and 2 for posts and any other value for the line
                // row; processTargetListData only produces 1 and 2.
                return 3;
            }

            @Override
            protected int getHolderType(int position) {
                return getData().get(position).getHolderType();
            }

            @Override
            protected BaseHolder<ListHolder.IListHolderable> getHolder(int position) {
                // Type 1 uses the plain item layout; type 2 wraps an image-grid attachment view
                // whose image taps call back into onAttach7ImgItemClick on this fragment.
                switch (getData().get(position).getHolderType()) {
                    case 1:
                        return new ListHolder(mContext, new ListItemHolder(mContext));
                    case 2:
                        Attach7ImgListHodler attach7ImgListHodler = new Attach7ImgListHodler(mContext);
                        attach7ImgListHodler.setAttach7ImgListener(RecommendFragment.this);
                        ListItemHolder2 holder = new ListItemHolder2(mContext, attach7ImgListHodler);
                        return new ListHolder(mContext, holder);
                    default:
                        return new ListHolder(mContext, new LineHolder(mContext));
                }
            }
        };
        contain.addView(mListHolder.getRootView());
        return rootView;
    }

    @Override
    protected void initViewData() {
        // The protocol is bound to the hosting activity and kept so onDetach can stop it.
        mProtocol = ProtocolEngine.get().getUnionPageNetProtocol(getActivityZ());

        mProtocol.setReqUrl(getUrl());
        // Paging starts at page 1 and requests 20 rows per page.
        mProtocol.setPageLimitName("rowCount")
                .setPageLimitName("size")
                .setPageStartPage(1)
                .setPageLimitNum(20);

        // The callback receives the protocol, the result class and mListHolder, so paging results
        // and load state are routed to this list.
        mProtocol.setListener(new ZPageCallImpl<RecommendResultObject>(getActivityZ(), mProtocol, RecommendResultObject.class, mListHolder, 2) {
            @Override
            public void onResponse(RecommendResultObject response, int startPage, int page, int limit) {
                // A first page replaces everything; later pages append, so page 2's 20 items
                // follow page 1's 20 to give 40 in m_obj.
                if (isFirstPage()) {
                    m_obj = response;
                } else {
                    m_obj.getResult().addAll(response.getResult());
                }
                // targetList is cleared and rebuilt from the whole of m_obj rather than appended
                // to, so every response regenerates all rows.
                targetList.clear();
                processTargetListData();
                mListHolder.setData(targetList);
            }

            @Override
            protected int curDataSize(RecommendResultObject response, int startPage, int page, int limit) {
                // A non-empty page reports the full limit (5 rows with limit 20 reports 20) and an
                // empty page reports 0, so only the presence of results matters.
                return (response.getResult().size() <= 0 ? 0 : limit);
            }

            @Override
            public void onErrorResponse(@NonNull String error) {
                super.onErrorResponse(error);
            }
        });

        // Issued after the listener is attached so the first page reaches onResponse.
        mProtocol.loadData();
    }

    private void processTargetListData() {

        for (int i = 0; i < m_obj.getResult().size(); i++) {
            RecommendItemBean recommendItemBean = m_obj.getResult().get(i);
            // Items with 1 or 2 attachments get the plain row (type 1); items with none or 3 or
            // more get the image-grid row (type 2). Example: 0 attachments gives 2, 2 gives 1, 5
            // gives 2.
            if (recommendItemBean.getAttach().size() > 0 && recommendItemBean.getAttach().size() < 3) {
                targetList.add(ListHolder.createIListHoderable(1, recommendItemBean));
            } else {
                targetList.add(ListHolder.createIListHoderable(2, recommendItemBean));
            }
        }


    }

    private String getUrl() {
        // Endpoint built from the forum module and the recommendLove action.
        return UrlManager.phpUrlMobile("forum", "recommendLove");
    }

    @Override
    protected void initViewListener() {
        mListHolder.setOnItemClickListener(this);
        mListHolder.setOnInterceptEvnetCall(new PullToRefreshBase.OnInterceptEvnetCall() {
            @Override
            public boolean canInterceptEvent() {
                // Looked up here rather than at setup, since the fragment may not yet sit inside
                // its coordinator when listeners are wired.
                if (mAppBarLayout == null) {
                    mAppBarLayout = findAppbarLayout(getRootView());
                }
                if (mAppBarLayout != null) {
                    // Pull-to-refresh may take the gesture only while the app bar is fully
                    // expanded (top at or below 0 offset); once it scrolls up, overscroll is
                    // turned off and the touch is left to the nested scroll. With no app bar
                    // found, interception is always allowed.
                    if (mAppBarLayout.getTop() >= 0) {
                        mListHolder.setOverScrollEnable(true);
                        return true;
                    }
                    mListHolder.setOverScrollEnable(false);
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void initDayOrNight(boolean isToDay, boolean isChange) {
        if (!isToDay) {
            rootView.setBackgroundResource(R.drawable.bg_view);
        } else {
            rootView.setBackgroundResource(R.drawable.bg_view_day);
        }

        // The day flag is passed so rows are redrawn with the matching colors.
        mListHolder.notifyDataSetChangedForce(isToDay);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        // Position indexes targetList directly; rows whose data is not a RecommendItemBean are
        // ignored.
        Object holderData = targetList.get(position).getHolderData();
        if (holderData instanceof RecommendItemBean) {
            RecommendItemBean result = (RecommendItemBean) holderData;
            result.open(mContext);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mProtocol != null) {
            // Stops any loading once the fragment leaves its activity.
            mProtocol.stopLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListHolder != null) {
            // Rows are redrawn on every resume.
            mListHolder.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach7ImgItemClick(View view, int position, IAttachListable data) { //图片点击跳转
        try {
            // data is cast to ModuleResult; a failed cast or an out-of-range position ends in the
            // catch and the tap does nothing.
            ModuleResult moduleResult = (ModuleResult) data;
            Intent picIntent = new Intent(mContext, PictureViewActivity.class);
            // dis_mode is "0" in day mode and "1" at night; position picks the tapped attachment's
            // name and id.
            picIntent.putExtra("dis_mode", ModeInfo.isDay() ? "0" : "1");
            picIntent.putExtra("title", moduleResult.getAttach().get(position).getName());
            picIntent.putExtra("imageId", moduleResult.getAttach().get(position).getAttachId());
            picIntent.putExtra("tid", moduleResult.getTid());
            picIntent.putExtra("type", "forum");
            mContext.startActivity(picIntent);
        } catch (Exception e) {

        }
    }

    /**
     * Walks up through parents until a CoordinatorLayout is found, then returns its child tagged
     * "AppBarLayout"; returns null when the top of the tree is reached without one.
     */
    private AppBarLayout findAppbarLayout(View view) {
        if (view instanceof CoordinatorLayout) {
            return (AppBarLayout) view.findViewWithTag("AppBarLayout");
        } else if (view.getParent() != null && view.getParent() instanceof View) {
            return findAppbarLayout((View) view.getParent());
        }
        return null;
    }
}
