/*
 * Shows a newspaper-style article list for one sort id in a pull-to-refresh grid with sticky
 * headers, filled either from offline files or from a paged network protocol. onCreate reads the
 * arguments, initContentView builds the views and the grid holder, initViewListener wires clicks,
 * scroll interception and a refresh broadcast, and initViewData starts the load. Each result goes
 * through setDataAndUpdateUI, which rebuilds or extends the shared datas list: a head row, then
 * article rows, with page-name rows between pages for sort id "2". The inner holder maps each
 * row's holder type to a view and groups rows by pageId for the sticky headers. m_obj keeps the
 * last applied result and is read for the header, the title text and click navigation.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.activity.HuaWeiPeopleAllActivity;
import com.huawei.it.xinsheng.app.paper.bean.NewsPaperContentResult;
import com.huawei.it.xinsheng.app.paper.bean.NewsPaperPageResult;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult;
import com.huawei.it.xinsheng.app.paper.bean.PaperListResult.HeadDataBean;
import com.huawei.it.xinsheng.app.paper.holder.PaperHeaderInfoHolder;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolder;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolderBigPicture;
import com.huawei.it.xinsheng.app.paper.holder.PaperListItemHolderThreePicture;
import com.huawei.it.xinsheng.app.paper.holder.PaperPageNameInfoHolder;
import com.huawei.it.xinsheng.app.paper.holder.PaperTextHeaderInfoHolder;
import com.huawei.it.xinsheng.app.paper.interfaces.PaperContentListDataLoadListener;
import com.huawei.it.xinsheng.app.paper.interfaces.PaperCoverListener;
import com.huawei.it.xinsheng.app.paper.parsers.OfflineDataUtils;
import com.huawei.it.xinsheng.app.paper.parsers.Parsers;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.bean.PaperListIntentBean;
import com.huawei.it.xinsheng.lib.publics.publics.config.ParseUtils;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list.ListHolder;
import com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list.ListHolder.IListHolderable;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.StickyGridHeadersGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import z.td.component.constant.Broadcast;
import z.td.component.holder.BoxPStickyHeadersGridViewHolder;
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
 * Behaviour branches on sortId throughout; the values handled specially are "2", "4", "6" and
 * "21", and any other value takes the default path.
 */
public class PaperCurrentListFragment extends AppBaseFragment {
    private static final String SORTID = "sortId";
    private static final String CATEID = "cateId";
    private static final String ISOFFLINE = "isOffline";
    private String sortId = "0";
    /**
     * Set in onCreate (default "0") and, after each successful network load, replaced by the
     * category id of the parsed result.
     */
    private String cateId = "";
    private boolean isOffline;
    private String from;
    private boolean toAll = false;
    private Context act;
    private View mainView;
    private TextView cateName;
    private FrameLayout contain;
    /**
     * Created in initContentView; initViewListener, initViewData and every load read it, so it
     * must exist before they run.
     */
    private MyPullStickyGridViewHolder holder;
    /**
     * Created anew by each loadNetData call and stopped in onDetach.
     */
    private IProtPageAble<String> mPageProtocol;
    private PaperContentListDataLoadListener dataLoadListener;
    private AppBarLayout mAppBarLayout;
    private BroadcastReceiver click_head_do_refresh;
    /**
     * Starts as an empty result so getCateId and the header can read it before any load; replaced
     * by every result passed to setDataAndUpdateUI.
     */
    private NewsPaperContentResult m_obj = new NewsPaperContentResult();
    /**
     * Rows shown by the grid, also handed to the holder by setData; cleared on a first page and
     * appended to on later pages, and indexed by position in getHeaderId and getHeaderView.
     */
    private LinkedList<IListHolderable> datas = new LinkedList<>();
    /**
     * Info ids of the article rows in list order, rebuilt before each click and passed to the
     * detail screen.
     */
    private ArrayList<String> infoIDs = new ArrayList<String>();
    private PaperListIntentBean param;
    /**
     * Latest parsed network result; curDataSize reads it to report the size of the answer just
     * handled.
     */
    NewsPaperContentResult paperResult;

    /**
     * Only the sort id is stored; onCreate falls back to cateId "0", offline false, from "main",
     * toAll false and a null bean.
     */
    public static PaperCurrentListFragment newInstance(String param) {
        PaperCurrentListFragment fragment = new PaperCurrentListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString(SORTID, param);
        return fragment;
    }

    public static PaperCurrentListFragment newInstance(String param, String cateId, boolean isOffline, String from) {
        PaperCurrentListFragment fragment = new PaperCurrentListFragment();
        Bundle args = new Bundle();
        args.putString(SORTID, param);
        args.putString(CATEID, cateId);
        args.putBoolean(ISOFFLINE, isOffline);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bean is stored as a Serializable argument and read back into param in onCreate.
     */
    public static PaperCurrentListFragment newInstance(String param, String cateId, boolean isOffline, String from,boolean toAll,PaperListIntentBean bean) {
        PaperCurrentListFragment fragment = new PaperCurrentListFragment();
        Bundle args = new Bundle();
        args.putString(SORTID, param);
        args.putString(CATEID, cateId);
        args.putBoolean(ISOFFLINE, isOffline);
        args.putString("from", from);
        args.putBoolean("toAll",toAll);
        args.putSerializable("bean",bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate reassigns param from the arguments, so a value set here before onCreate is
     * overwritten with the stored bean or null.
     */
    public void setPaperListIntentBean(PaperListIntentBean bean){
        this.param = bean;
    }

    /**
     * onCreate reassigns toAll from the arguments (default false), so this only lasts when called
     * after onCreate.
     */
    public void setToAll(boolean toAll) {
        this.toAll = toAll;
    }

    @Override
    protected void performPv() {

    }

    /**
     * These values double as the holder's view types, so they must stay within 0 to 4 to fit
     * getHolderTypeCount.
     */
    private interface ITEM_TYPE {
        int paper_item = 0;
        int paper_item2 = 1;
        int paper_item3 = 2;
        int paper_head = 3;
        int paper_page_name = 4;
    }

    /**
     * Called with the category list after each successful network page; offline loads never call
     * it.
     */
    public void setPaperContentListDataLoadListener(PaperContentListDataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every field is filled from the arguments with a default before super.onCreate, and act
        // is captured from the host activity.
        sortId = getArgumentValues(SORTID, "0");
        cateId = getArgumentValues(CATEID, "0");
        isOffline = getArgumentValues(ISOFFLINE, false);
        from = getArgumentValues("from","main");
        toAll = getArgumentValues("toAll",false);
        param = (PaperListIntentBean) getArgumentValues("bean",null);
        act = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on each resume, so font size changes made elsewhere are applied when this list
        // comes back to the front.
        Broadcast.CHANGE_FONT_SIZE.send();
    }

    @Override
    protected View initContentView(Bundle savedInstanceState) {
        mainView = inflate(R.layout.fragment_paper_article_list);
        // Sort id "6" uses the second name view with the sublist background, "2" the first name
        // view with the list background; every other id hides the first view. cateName is set in
        // every branch because updateUi writes to it.
        if(sortId.equals("6")){
            cateName = (TextView) mainView.findViewById(R.id.tv_cateName2);
            cateName.setVisibility(View.VISIBLE);
            cateName.setBackgroundResource(R.drawable.rectangle_sublist_paper);
        }else if(sortId.equals("2")){
            cateName = (TextView) mainView.findViewById(R.id.tv_cateName);
            cateName.setVisibility(View.VISIBLE);
            cateName.setBackgroundResource(R.drawable.rectangle_list_paper);
        }else{
            cateName = (TextView) mainView.findViewById(R.id.tv_cateName);
            cateName.setVisibility(View.GONE);
        }
        contain = (FrameLayout) mainView.findViewById(R.id.news_list_contain_fl);
        holder = new MyPullStickyGridViewHolder(act);
        if (isOffline) {
            holder.setIsZShow(false);
        }
        contain.addView(holder.getRootView());
        final BoxPStickyHeadersGridViewHolder gridViewHolder = holder.getViewHolderIntance();
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) gridViewHolder.getPullTorefreshListView().getRefreshableView();
        // A transparent selector keeps grid items from showing the default press highlight.
        grid.setSelector(R.drawable.drawable_transparent);
        return mainView;
    }

    /**
     * Index 0 is the head row, so the loop starts at 1; page-name rows carry no article and are
     * skipped, so the list holds only article ids in display order.
     */
    private void initResultInfoIds() {
        infoIDs.clear();
        for (int i = 1; i < holder.getData().size(); i++) {
            if (holder.getData().get(i).getHolderType() == ITEM_TYPE.paper_page_name) {
                continue;
            }
            PaperListResult listResult = (PaperListResult) holder.getData().get(i).getHolderData();
            infoIDs.add(listResult.getInfoId());
        }
    }

    @Override
    protected void initViewListener() {
        setGridViewItemClickListener();
        holder.setOnInterceptEvnetCall(new PullToRefreshBase.OnInterceptEvnetCall() {
            @Override
            public boolean canInterceptEvent() {
                // The app bar is found once by walking up the parents and then cached. The pull is
                // intercepted only while the bar's top is at or below 0 of its parent's top edge,
                // i.e. fully expanded, and overscroll is toggled to match; with no app bar the
                // pull is always intercepted.
                if (null != mAppBarLayout || null != (mAppBarLayout = findAppbarLayout(getRootView()))) {
                    boolean isInterceptEvent = mAppBarLayout.getTop() >= 0;
                    holder.setOverScrollEnable(isInterceptEvent);
                    return isInterceptEvent;
                } else {
                    return true;
                }
            }
        });
        // Only the fragment whose hint says it is visible to the user refreshes, so sibling pages
        // ignore the broadcast; registered here and unregistered in onDestroy.
        click_head_do_refresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getUserVisibleHint()) {
                    holder.setRefresh(true);
                }
            }
        };
        Broadcast.REFRESH_HEADLINE.registerReceiver(click_head_do_refresh);
    }

    private void setGridViewItemClickListener() {
        final BoxPStickyHeadersGridViewHolder gridViewHolder = holder.getViewHolderIntance();
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) gridViewHolder.getPullTorefreshListView().getRefreshableView();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reports the click to the analytics library before any of the early returns
                // below.
                SensorsDataAutoTrackHelper.trackListView(adapterView, view,  i);
                // Position 0 is the head row and page-name rows are separators; neither opens a
                // detail screen.
                if (0 == i || holder.getData().get(i).getHolderType() == ITEM_TYPE.paper_page_name) {
                    return;
                }
                // Offline lists open without a network; online lists show the network error toast
                // and stop.
                if (!NetUtils.isNetworkConnected(getActivity()) && !isOffline) {
                    ToastEngine.$(R.string.xs_comm_network_err);
                    return;
                }
                if (i > holder.getData().size() - 1 || i < 0) {
                    return;
                }
                initResultInfoIds();
                PaperListResult bean = (PaperListResult) holder.getData().get(i).getHolderData();
                String infoId = bean.getInfoId();
                // Sort id "6" always opens the card detail without the id list. Other ids open the
                // article's url when it is non-empty, otherwise the card detail with the full id
                // list so the reader can move between articles. An info id that does not parse is
                // passed as -100.
                if (sortId.equals("6")) {
                    ActivitySkipUtils.paperCardDetailSkip(getActivity(), "" + m_obj.getSortId(), ParseUtils.parseInt(infoId, -100), m_obj.getCateId(), isOffline);
                } else {
                    if (null != bean.getUrl() && bean.getUrl().length() > 0) {
                        ActivitySkipUtils.paperDetailSkipByUrl(getActivity(), bean.getUrl());
                    } else {
                        ActivitySkipUtils.paperCardDetailSkip(getActivity(), "" + m_obj.getSortId(), ParseUtils.parseInt(infoId, -100), m_obj.getCateId(), isOffline, infoIDs);
                    }
                }
            }
        });
    }

    @Override
    protected void initViewData() {
        // An offline issue is read from its unzipped files; there is nothing to page.
        if (isOffline) {
            setDataAndUpdateUI(OfflineDataUtils.getArticleListData(act, sortId, cateId, UserInfo.getUserId(0)), true);
        } else {
            loadNetData();
        }
    }

    /**
     * Recursion up the parent chain stops at the first CoordinatorLayout and returns its
     * descendant tagged "AppBarLayout" (null if untagged); reaching a parent that is not a View
     * returns null.
     */
    private AppBarLayout findAppbarLayout(View view) {
        if (view instanceof CoordinatorLayout) {
            return (AppBarLayout) view.findViewWithTag("AppBarLayout");
        } else if (view.getParent() != null && view.getParent() instanceof View) {
            return findAppbarLayout((View) view.getParent());
        }
        return null;
    }

    /**
     * The URL depends on sortId: "21" the attention list, "6" its own content URL plus an AppName
     * request header, any other the content URL for sortId and cateId. Paging starts and is reset
     * at page 1.
     */
    private void loadNetData() {
        mPageProtocol = ProtocolEngine.get().getUnionPageNetProtocol(getActivityZ());
        String url;
        switch (sortId) {
            case "21":
                url = PaperUrlSet.getAttentionListUrl();
                break;
            case "6":
                url = PaperUrlSet.getNewsPaperContentResultUrlMDM(sortId + "");
                mPageProtocol.getWappedProt(IProtNetAble.class).addReqHeader("AppName", "Xinsheng");
                break;
            default:
                url = PaperUrlSet.getNewsPaperContentResultUrl(sortId + "", cateId);
                break;
        }
        mPageProtocol.setReqUrl(url);
        mPageProtocol.setCurrenPage(1);
        mPageProtocol.setPageStartPage(1);
        mPageProtocol.setListener(new ZPageCallImpl<String>(getActivityZ(), mPageProtocol, holder, 0) {
            @Override
            public void onErrorResponse(String msg) {
                super.onErrorResponse(msg);
            }

            @Override
            public void onResponse(String response, int startPage, int reqPage, int currentPage) {
                // The base callback runs first; the isAdded check then stops a late answer from
                // touching views or resources after the fragment has left its activity.
                super.onResponse(response, startPage, reqPage, currentPage);
                if (!isAdded()) return;
                try {
                    JSONObject resultObj = new JSONObject(response);
                    String status = resultObj.optString("code", "-1");
                    // Only code "1" is treated as success; a missing code reads as "-1".
                    if ("1".equals(status)) {
                        paperResult = Parsers.ParserNewsPaperContentResponseData(resultObj, sortId + "");
                        // isFirstPage decides whether datas is cleared, so a refresh replaces the
                        // list and a later page extends it.
                        setDataAndUpdateUI(paperResult, isFirstPage());
                        cateId = paperResult.getCateId() + "";
                        if (null != dataLoadListener) {
                            dataLoadListener.onDataLoadFinish(paperResult.getCateList());
                        }
                    } else {
                        // On failure, a lost network shows the network error toast; otherwise the
                        // server's desc is shown, or a string resource when desc is empty.
                        if (!NetUtils.isNetworkConnected(getActivity())) {
                            ToastEngine.$(R.string.xs_comm_network_err);
                        } else {
                            String str = TextUtils.isEmpty(resultObj.optString("desc")) ? ResourceUtil.getString(2047148833) : resultObj.optString("desc");
                            ToastEngine.$(str);
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged; the list and cateId stay
                    // as they were.
                    LogUtil.$_sys("---Exception---" + e.getMessage());
                }
            }

            // Only the attention list ("21") reports a real count: the number of articles in its
            // first page result. Every other sortId always reports 1. The count is read from
            // paperResult, which onResponse has just assigned from this answer.
            @Override
            protected int curDataSize(String response, int startPage, int reqPage, int currentPage) {
                if (sortId.equals("21")) {
                    if (paperResult != null && paperResult.getPageResults() != null && paperResult.getPageResults().size() != 0 && paperResult.getPageResults().get(0).getArticleResults() != null) {
                        return paperResult.getPageResults().get(0).getArticleResults().size();
                    } else {
                        return 0;
                    }
                } else {
                    return 1;
                }
            }

        }.setIPerformPull(new IPerformPull() {
            @Override
            public boolean onPull(int i) {
                return false;
            }
        }));
        mPageProtocol.loadData();
    }

    /**
     * Wraps a page name made of one number, one to ten as Chinese numerals or as digits, into the
     * "第N版" form: "3" gives "第3版", while "11", other text and null come back unchanged.
     */
    private String convertPageName(String onlyNum) {
        String[] numers = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        if (onlyNum != null) {
            for (String i : numers) {
                if (onlyNum.equals(i)) {
                    onlyNum = "第" + onlyNum + "版";
                    break;
                }
            }
        }
        return onlyNum;
    }

    /**
     * m_obj is updated before rows are built because setHeadData reads the head fields from it.
     */
    private void setDataAndUpdateUI(NewsPaperContentResult contentResult, boolean isFirstPage) {
        m_obj = contentResult;
        if (isFirstPage) {
            datas.clear();
        }
        // preItemPageId carries the page of the last article already shown into the new rows.
        // Example: datas ends with an article of page 5; if the next answer starts with page 5 no
        // page-name row is added for sort id "2", with page 6 one is. When the last row is a head
        // or page-name row it stays -1.
        int preItemPageId = -1;
        if (datas.size() > 0) {
            int lastHolderType = datas.get(datas.size() - 1).getHolderType();
            if (lastHolderType != ITEM_TYPE.paper_head && lastHolderType != ITEM_TYPE.paper_page_name) {
                preItemPageId = ((PaperListResult) datas.get(datas.size() - 1).getHolderData()).getPageId();
            }
        }
        datas.addAll(parserArticleBeanList(contentResult, isFirstPage, preItemPageId));
        holder.setData(datas);
        updateUi();
    }

    /**
     * Sort id "4" hides the name line and, when opened from "main", sends the title to the host by
     * broadcast; every other id shows the category name and date separated by two spaces.
     */
    private void updateUi() {
        if("4".equals(sortId)){
            cateName.setVisibility(View.GONE);
            if("main".equals(from)){
                setTitleEn();
            }
        }else{
            String pageDate = m_obj.getCateName() + "  " + m_obj.getCreateDate();
            cateName.setText(pageDate);
        }
    }

    /**
     * A first page starts with the head row. For sort id "2" a page-name row is inserted whenever
     * an article's page differs from the previous one; its type field holds the previous page id
     * as text and its name goes through convertPageName. A page with no articles gets no page-name
     * row.
     */
    private ArrayList<IListHolderable> parserArticleBeanList(NewsPaperContentResult contentResult, boolean isFirstPage, int preItemPageId) {
        ArrayList<IListHolderable> tempDatas = new ArrayList<>();
        if (isFirstPage) {
            setHeadData(tempDatas);
        }
        ArrayList<NewsPaperPageResult> pageResults = contentResult.getPageResults();
        for (NewsPaperPageResult pageResult : pageResults) {
            ArrayList<PaperListResult> articleResults = pageResult.getArticleResults();
            for (int i = 0; i < articleResults.size(); i++) {
                PaperListResult articleResult = articleResults.get(i);
                if ("2".equals(sortId) && pageResult.getPageId() != preItemPageId) {
                    PaperListResult bean = new PaperListResult();
                    bean.setType(preItemPageId + "");
                    bean.setPageId(pageResult.getPageId());
                    bean.setPageName(convertPageName(pageResult.getPageName()));//转换page名称
                    tempDatas.add(ListHolder.createIListHoderable(ITEM_TYPE.paper_page_name, bean));
                    preItemPageId = pageResult.getPageId();
                }
                // Each article is copied into a fresh bean that also carries its page id and name,
                // and its holder type comes from that bean.
                PaperListResult bean = new PaperListResult();
                bean.setSortId(contentResult.getSortId() + "");
                bean.setPageId(pageResult.getPageId());//每一个版面的记录都有,因为要用它分组
                bean.setPageName(pageResult.getPageName());
                bean.setInfoId(articleResult.getInfoId());
                bean.setTitle(articleResult.getTitle());
                bean.setSummary(articleResult.getSummary());
                bean.setImgUrl(articleResult.getImgUrl());
                bean.setClickNum(articleResult.getClickNum());
                bean.setCommentNum(articleResult.getCommentNum());
                bean.setDingNum(articleResult.getDingNum());
                bean.setAuthor(articleResult.getAuthor());
                bean.setType(articleResult.getType());
                bean.setUrl(articleResult.getUrl());
                tempDatas.add(ListHolder.createIListHoderable(bean.getItemType(), bean));
            }
            // After each page the current last row is flagged; when a page has no articles the
            // flag lands again on the row before it, such as the head row.
            if (tempDatas.size() > 0) {
                ((PaperListResult) tempDatas.get(tempDatas.size() - 1).getHolderData()).setLastItemPosition(true);
            }
        }
        return tempDatas;
    }

    /**
     * Builds the head row from m_obj, so it shows the result just assigned in setDataAndUpdateUI;
     * its type field is "3", the head type.
     */
    private void setHeadData(ArrayList<IListHolderable> tempDatas) {
        PaperListResult bean = new PaperListResult();
        HeadDataBean headDataBean = bean.new HeadDataBean();
        bean.setType(String.valueOf(ITEM_TYPE.paper_head));
        headDataBean.setCateId(m_obj.getCateId());
        headDataBean.setCateImg(m_obj.getCateImg());
        headDataBean.setCateName(m_obj.getCateName());
        headDataBean.setEditor(m_obj.getEditor());
        headDataBean.setPublishDate(m_obj.getCreateDate());
        bean.setHeadDataBean(headDataBean);
        tempDatas.add(ListHolder.createIListHoderable(ITEM_TYPE.paper_head, bean));
    }

    class MyPullStickyGridViewHolder extends PullStickyGridViewHolder<IListHolderable> {
        private MyPullStickyGridViewHolder(Context context) {
            super(context);
        }

        @Override
        protected int getHolderTypeCount() {
            // Five view types, matching the values 0 to 4 in ITEM_TYPE.
            return 5;
        }

        @Override
        protected int getHolderType(int position) {
            return getData().get(position).getHolderType();
        }

        /**
         * Heads for sort ids "6" and "21" use the text header; other ids use the picture header,
         * which gets a cover listener only when toAll is set and the sort id is "4". Type 0 and
         * any unlisted type use the plain item holder.
         */
        @Override
        protected BaseHolder<IListHolderable> getHolder(int position) {
            ListHolder holder;
            switch (getData().get(position).getHolderType()) {
                case ITEM_TYPE.paper_item2:
                    holder = new ListHolder(mContext, new PaperListItemHolderBigPicture(mContext, sortId));
                    break;
                case ITEM_TYPE.paper_item3:
                    holder = new ListHolder(mContext, new PaperListItemHolderThreePicture(mContext, sortId));
                    break;
                case ITEM_TYPE.paper_head:
                    if (sortId.equals("6")) {
                        PaperTextHeaderInfoHolder holder1 = new PaperTextHeaderInfoHolder(mContext);
                        holder = new ListHolder(mContext, holder1);
                    } else if (sortId.equals("21")) {
                        PaperTextHeaderInfoHolder holder1 = new PaperTextHeaderInfoHolder(mContext);
                        holder = new ListHolder(mContext, holder1);
                    } else {
                        PaperHeaderInfoHolder holder1 = new PaperHeaderInfoHolder(mContext,sortId);
                        if (toAll && sortId.equals("4")) {
                            holder1.setPaperCoverListener(new PaperCoverListener() {
                                @Override
                                public void onToAll() {
                                    // Opens the full listing screen with param as the
                                    // "paperSkipParam" extra; param is null when no bean was
                                    // passed in the arguments.
                                    Intent intentToAll = new Intent(getActivityZ(), HuaWeiPeopleAllActivity.class);
                                    intentToAll.putExtra("paperSkipParam",param);
                                    getActivityZ().startActivity(intentToAll);
                                }
                            });
                        }
                        holder = new ListHolder(mContext, holder1);
                    }
                    break;
                case ITEM_TYPE.paper_page_name:
                    holder = new ListHolder(mContext, new PaperPageNameInfoHolder(mContext));
                    break;
                default:
                    holder = new ListHolder(mContext, new PaperListItemHolder(mContext, sortId));
                    break;
            }
            return holder;
        }

        @Override
        protected long getHeaderId(int position) {
            // Rows with the same page id share one sticky header; page-name rows carry the page id
            // of the page they introduce.
            return ((PaperListResult) (datas.get(position).getHolderData())).getPageId();
        }

        /**
         * A new header view is inflated on every call and convertView is not reused. The header at
         * position 0 is hidden; for sort id "2" it is hidden in every case, and for "6" whenever
         * the result has fewer than two pages.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            View rootView;
            View line = null;
            if (sortId.equals("2") || sortId.equals("6")) {
                rootView = inflate(R.layout.paper_multilist_paperlist_item);
                line = rootView.findViewById(2047476229);
            } else {
                rootView = inflate(R.layout.paper_mullist_head_title);
            }
            rootView.setVisibility(View.VISIBLE);
            View view_mulitem_line = rootView.findViewById(R.id.view_mulitem_line);
            TextView tv_mulitem_name = (TextView) rootView.findViewById(R.id.tv_mulitem_name);
            if (position == 0) {
                rootView.setVisibility(View.GONE);
            } else {
                // For sort ids "2" and "6" the divider of the header at position 1 is hidden.
                if (position == 1 && line != null) {
                    line.setVisibility(View.GONE);
                }
                if (sortId.equals("2") || sortId.equals("6")) {
                    view_mulitem_line.setBackgroundColor(ResourceUtil.getColor(R.color.color_fe4f4a));
                    tv_mulitem_name.setTextColor(ResourceUtil.getColor(R.color.color_fe4f4a));
                } else {
                    view_mulitem_line.setVisibility(View.GONE);
                    tv_mulitem_name.setBackgroundResource(R.color.paper_title_night);
                    tv_mulitem_name.setTextColor(ResourceUtil.getColor(R.color.common_bg_color));
                    // This text is replaced below by the converted page name.
                    tv_mulitem_name.setText(((PaperListResult) (datas.get(position).getHolderData())).getPageName());
                }
            }
            String pageName = ((PaperListResult) (datas.get(position).getHolderData())).getPageName();
            pageName = convertPageName(pageName);
            // Example: a sort id "6" result with one page hides every sticky header, since there
            // is nothing to tell apart.
            if (sortId.equals("6") && m_obj.getPageResults().size() < 2) {
                rootView.setVisibility(View.GONE);
            }
            if (sortId.equals("6") || sortId.equals("2")) {
                tv_mulitem_name.setTextSize(15);
                tv_mulitem_name.setTextColor(ResourceUtil.getColor(R.color.color_CCCCCC));
            }
            tv_mulitem_name.setText(pageName);
            if (sortId.equals("2")) {
                rootView.setVisibility(View.GONE);
            }
            return rootView;
        }
    }

    @Override
    public void onDetach() {
        // Stops a running page request so its answer does not arrive after the fragment has left
        // its activity.
        super.onDetach();
        if (mPageProtocol != null) {
            mPageProtocol.stopLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only once initViewListener has run, hence the null check.
        if (click_head_do_refresh != null) {
            Broadcast.unregisterReceiver(click_head_do_refresh);
        }
    }

    @Override
    protected void initDayOrNight(boolean zDayOrNight, boolean fromBroadcast) {
        mainView.setBackgroundResource(R.color.common_bg_color);
        contain.setBackgroundResource(R.color.common_bg_color);

        // The forced notify redraws every visible row with the new day or night setting.
        holder.notifyDataSetChangedForce(zDayOrNight);
    }

    public String getCateId() {
        // Reads the last applied result, so before any load it returns the empty result's category
        // id.
        return String.valueOf(m_obj.getCateId());
    }

    private void setTitleEn(){
        // Sends the issue's creation date and category name as extras for the host to show as its
        // title.
        Intent intent = new Intent();
        intent.putExtra("createDate",m_obj.getCreateDate());
        intent.putExtra("cateName",m_obj.getCateName());

        Broadcast.SET_PAPER_TITLE.send(intent);
    }
}
