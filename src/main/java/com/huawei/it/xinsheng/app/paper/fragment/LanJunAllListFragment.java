/*
 * Shows one screen of categories, each followed by its articles, in a single-column grid with
 * sticky headers, filled from one network request. loadNetData asks for page 1 with a size of 80
 * and, on a "1" result code, parserArticleBeanList flattens the response into lanJunDatas. In
 * lanJunDatas, type 1 rows are category headers and type 2 rows are articles, and each category's
 * rows share one headerId. The grid holder's callbacks and the click listener all index
 * lanJunDatas by the same position, so it must be assigned before holder.setData hands the rows to
 * the grid.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.LanJunAllContentBean;
import com.huawei.it.xinsheng.app.paper.bean.LanJunAllDispBean;
import com.huawei.it.xinsheng.app.paper.bean.LanJunArticleBean;
import com.huawei.it.xinsheng.app.paper.bean.LanJunCateInfoBean;
import com.huawei.it.xinsheng.app.paper.holder.LanJunInfoHolder;
import com.huawei.it.xinsheng.app.paper.parsers.Parsers;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.StickyGridHeadersGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import z.td.component.holder.PullStickyGridViewHolder;
import z.td.component.holder.base.BaseHolder;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.protocol.ProtocolEngine;
import z.td.component.protocol.publics.callback.IPerformPull;
import z.td.component.protocol.publics.callback.impl.ZPageCallImpl;
import z.td.component.protocol.publics.protocol.IProtNetAble;
import z.td.component.protocol.publics.protocol.IProtPageAble;
import z.td.component.utils.LogUtil;
import z.td.component.utils.NetUtils;
import z.td.component.utils.ResourceUtil;

/**
 * Fragment that holds the flattened category and article list; lanJunDatas stays null until the
 * first successful response is parsed.
 */
public class LanJunAllListFragment extends AppBaseFragment {

    private FrameLayout contain;
    private PullStickyGridViewHolder<LanJunAllDispBean> holder;
    private IProtPageAble<String> mPageProtocol;
    /**
     * Flat display rows shared by the adapter callbacks and the click handler.
     */
    ArrayList<LanJunAllDispBean> lanJunDatas;
    private TextView cateName;
    private View mainView;
    /**
     * Article ids of one category as strings, rebuilt by initResultInfoIds.
     */
    private ArrayList<String> infoIDs = new ArrayList<>();
    private ArrayList<String> cateIds = new ArrayList<>();// 栏目ID结果集

    public static LanJunAllListFragment newInstance() {
        return new LanJunAllListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initContentView(Bundle savedInstanceState) {
        // Both category-name labels in the shared layout are hidden, because category names appear
        // only as grid headers here.
        mainView = inflate(R.layout.fragment_paper_article_list);
        cateName = (TextView) mainView.findViewById(R.id.tv_cateName);
        cateName.setVisibility(View.GONE);
        cateName = (TextView) mainView.findViewById(R.id.tv_cateName2);
        cateName.setVisibility(View.GONE);
        contain = (FrameLayout) mainView.findViewById(R.id.news_list_contain_fl);
        // 初始化列表Holder
        holder = new PullStickyGridViewHolder<LanJunAllDispBean>(getActivityZ()) {

            @Override
            protected BaseHolder<LanJunAllDispBean> getHolder(int position) {
                LanJunAllDispBean bean = lanJunDatas.get(position);
                return new LanJunInfoHolder(mContext, bean);
            }

            @Override
            protected long getHeaderId(int position) {
                // Rows with the same header id are grouped under one sticky header, which gives
                // one header per category.
                return lanJunDatas.get(position).getHeaderId();
            }

            @Override
            public View getHeaderView(int position, View convertView, ViewGroup parent) {
                // A new header view is inflated on every call, and convertView is not reused.
                View rootView = inflate(R.layout.paper_header_info2);
                TextView headText = (TextView) rootView.findViewById(R.id.tv_headText);
                // Category rows show their combined name and publish date, and any other row shows
                // the fixed issue-number label.
                if (lanJunDatas.get(position).getType() == 1) {
                    headText.setText(lanJunDatas.get(position).getTitle());
                } else {
                    headText.setText("期刊号");
                }
                return rootView;
            }
        };
        holder.setNumColumns(1);
        contain.addView(holder.getRootView());
        return mainView;
    }

    /**
     * Clears infoIDs and refills it with the article ids (type 2) whose category matches cateId,
     * keeping list order; header rows are skipped even when their cateId matches.
     */
    private void initResultInfoIds(int cateId) {
        infoIDs.clear();
        for (int i = 0; i < lanJunDatas.size(); i++) {
            if (lanJunDatas.get(i).getType() == 2 && cateId == lanJunDatas.get(i).getCateId()) {
                infoIDs.add(lanJunDatas.get(i).getInfoId() + "");
            }
        }
    }

    @Override
    protected void initViewListener() {
        StickyGridHeadersGridView gridView = (StickyGridHeadersGridView) holder.getViewHolderIntance()
                .getPullTorefreshListView().getRefreshableView();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                // The network check runs before the row lookup, so taps while offline only show a
                // toast.
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    ToastEngine.$(R.string.network_unavailable);
                } else {
                    LanJunAllDispBean bean = lanJunDatas.get(position);
                    // Only article rows open the detail screen, and tapping a category row does
                    // nothing.
                    if (bean.getType() == 2) {
                        ActivitySkipUtils.paperCardDetailSkip(getActivity(), "6", bean.getInfoId(), bean.getCateId(), false);
                    }
                }
            }
        });
    }

    @Override
    protected void initViewData() {
        loadNetData();
    }

    private void loadNetData() {
        mPageProtocol = ProtocolEngine.get().getUnionPageNetProtocol(getActivityZ());
        String url = PaperUrlSet.getLastNewsPaperResultUrlMDM("6");
        mPageProtocol.setReqUrl(url);
        // Requests page 1 with page number sent as "current" and page size "size", up to 80 items.
        mPageProtocol.setPagePName("current").setPageLimitName("size").setPageStartPage(1).setPageLimitNum(80);
        mPageProtocol.getWappedProt(IProtNetAble.class).addReqHeader("AppName", "Xinsheng");
        mPageProtocol.setListener(new ZPageCallImpl<String>(getActivityZ(), mPageProtocol, holder, 2) {
            @Override
            public void onResponse(String response, int startP, int p, int limit) {
                super.onResponse(response, startP, p, limit);
                // Skips parsing and UI updates once the fragment is no longer attached to its
                // activity.
                if (isAdded()) {
                    try {
                        JSONObject result = new JSONObject(response);
                        // A missing "code" defaults to "-1" and so takes the error branch.
                        if (result.optString("code", "-1").equals("1")) {
                            LanJunAllContentBean lanJunAllContentBean = Parsers.ParserLanJunAllContentResult(result);
                            setDataAndUpdateUI(lanJunAllContentBean);
                        } else {
                            if (!NetUtils.isNetworkConnected(getActivity())) {
                                ToastEngine.$(R.string.network_unavailable);
                            } else {
                                //获取不到内后提示
                                ToastEngine.$(TextUtils.isEmpty(result.optString("desc")) ? ResourceUtil
                                        .getString(R.string.lanjun_humanize_error) : result.optString("desc"));
                            }
                        }
                    } catch (JSONException e) {
                        LogUtil.$_sys("---Exception---" + e.getMessage());
                    }
                }
            }

            @Override
            protected int curDataSize(String response, int startP, int p, int limit) {
                // Reports a size of 1 whatever the response holds.
                return 1;
            }
        }.setIPerformPull(new IPerformPull() {
            @Override
            public boolean onPull(int mode) {
                // The pull callback returns false for every mode.
                return false;
            }
        }));
        mPageProtocol.loadData();
    }

    /**
     * Builds the flat row list: for each category, a type 1 header row titled "name  date", then
     * one type 2 row per article, all with that category's headerId. Headers are numbered from 0
     * in category order. Example: categories A with two articles and B with one give five rows [A
     * h0, a1 h0, a2 h0, B h1, b1 h1].
     */
    private ArrayList<LanJunAllDispBean> parserArticleBeanList(LanJunAllContentBean lanjun) {
        ArrayList<LanJunAllDispBean> lanJunResults = new ArrayList<>();
        ArrayList<LanJunCateInfoBean> cates = lanjun.getCates();
        int headerId = 0;
        for (LanJunCateInfoBean cate : cates) {
            LanJunAllDispBean bean = new LanJunAllDispBean();
            bean.setCateId(cate.getCateId());
            bean.setTitle(cate.getCateName() + "  " + cate.getPublishDate());
            bean.setType(1);
            bean.setHeaderId(headerId);
            lanJunResults.add(bean);
            ArrayList<LanJunArticleBean> articleResults = cate.getArticleList();
            for (LanJunArticleBean articleResult : articleResults) {
                LanJunAllDispBean articleBean = new LanJunAllDispBean();
                articleBean.setCateId(cate.getCateId());
                articleBean.setTitle(articleResult.getTitle());
                articleBean.setType(2);
                articleBean.setInfoId(articleResult.getInfoId());
                articleBean.setHeaderId(headerId);
                lanJunResults.add(articleBean);
            }
            // Increments once per category, so the headerId changes exactly at each category
            // boundary.
            headerId++;
        }
        return lanJunResults;
    }

    private void setDataAndUpdateUI(LanJunAllContentBean result) {
        // Replaces the whole list; each load shows only the latest response.
        lanJunDatas = parserArticleBeanList(result);
        holder.setData(lanJunDatas);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPageProtocol != null) {
            // Cancels any in-flight request so no callback arrives after the fragment leaves its
            // activity.
            mPageProtocol.stopLoad();
        }
    }

    @Override
    protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
        mainView.setBackgroundResource(R.color.content_fragment_bg_night_color);
        contain.setBackgroundResource(R.color.content_fragment_bg_night_color);
        // Both backgrounds get the same colour resource whatever isDay is, and the grid is then
        // redrawn.
        holder.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (holder != null) {
            holder.notifyDataSetChanged();
        }
    }
}
