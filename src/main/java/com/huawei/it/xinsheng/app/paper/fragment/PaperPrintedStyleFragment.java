/*
 * Shows a printed-style newspaper as a vertical pull-to-refresh pager, with one full-height page
 * view per printed page, for the first- and second-level category ids taken from the fragment
 * arguments. Data comes either from local offline storage or from a network request. Both paths
 * end in setDataAndUpdateUI, which stores the shared result field and builds a fresh adapter that
 * reads it. A chooser button shows the current page name and opens a popup that jumps to a page
 * through updateUI(int). A headline-refresh broadcast starts a refresh while the fragment is
 * visible, and a configuration change rebuilds the pager, its listeners and its data.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedStylePaperResult;
import com.huawei.it.xinsheng.app.paper.parsers.OfflineDataUtils;
import com.huawei.it.xinsheng.app.paper.parsers.Parsers;
import com.huawei.it.xinsheng.app.paper.request.PaperRequest;
import com.huawei.it.xinsheng.app.paper.view.ChooseClassPopupWindow;
import com.huawei.it.xinsheng.app.paper.view.HotClickView;
import com.huawei.it.xinsheng.app.paper.view.ParentBgControlRelativeLayout;
import com.huawei.it.xinsheng.app.paper.view.PrintedStylePaperView;
import com.huawei.it.xinsheng.app.paper.view.interfaces.ClassChangedListener;
import com.huawei.it.xinsheng.app.paper.view.interfaces.HotClickViewItemClick;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.base.ScreenManager;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.OnPageChangeListener;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshVerticalViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONObject;

import z.td.component.constant.Broadcast;
import z.td.component.holder.base.ZShowView;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.protocol.publics.callback.impl.ZBaseCallImpl;
import z.td.component.utils.LogUtil;
import z.td.component.utils.NetUtils;
import z.td.component.utils.ResourceUtil;

/**
 * Acts as click handler for the page chooser button and as the ClassChangedListener the chooser
 * popup calls back when a page is picked.
 */
public class PaperPrintedStyleFragment extends AppBaseFragment implements View.OnClickListener, ClassChangedListener {

    private static final String SORTID = "sortId";
    /**
     * 一级分类id
     */
    private String sortId = "0";

    private static final String CATEID = "cateId";
    /**
     * 二级分类id
     */
    private String cateId = "";//二级分类id
    private static final String ISOFFLINE = "isOffline";//是否为离线模式，如果为true则从本地读取数据
    private boolean isOffline;
    private PullToRefreshVerticalViewPager listViewPager;//竖向滚动viewpager

    private FrameLayout mainView;//最外层view
    private ZShowView zShowView;//展示view
    private ParentBgControlRelativeLayout rl_chooseClass;//选择版面的按钮
    private TextView tv_currentClass;//版面号
    private ChooseClassPopupWindow chooseClasspop;//选择版面的弹出框

    private String from;

    private String dis_mode = "0";
    private BroadcastReceiver click_head_do_refresh;
    private TextView tv_class;

    @Override
    protected void performPv() {
    }

    /**
     * Creates an online instance; onCreate falls back to isOffline false and from "main" because
     * neither key is set here.
     */
    public static PaperPrintedStyleFragment newInstance(String sortId, String cateId) {
        PaperPrintedStyleFragment fragment = new PaperPrintedStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SORTID, sortId);
        bundle.putString(CATEID, cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param isOffline 是否为离线模式，如果为true则从本地读取数据
     */
    public static PaperPrintedStyleFragment newInstance(String sortId, String cateId, boolean isOffline, String from) {
        PaperPrintedStyleFragment fragment = new PaperPrintedStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SORTID, sortId);
        bundle.putString(CATEID, cateId);
        fragment.setArguments(bundle);
        bundle.putBoolean(ISOFFLINE, isOffline);

        bundle.putString("from", from);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. Missing keys fall back to sortId "0", cateId
        // "0", online mode and from "main", replacing the field initialisers.
        sortId = getArgumentValues(SORTID, "0");
        cateId = getArgumentValues(CATEID, "0");
        isOffline = (boolean) getArgumentValues(ISOFFLINE, false);
        from = getArgumentValues("from", "main");
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After 100 ms the pager is replaced with a new instance. Its listeners belong to the old
        // pager instance, so setListener must run again on the new one, and loadData refills it.
        mainView.postDelayed(new Runnable() {
            @Override
            public void run() {
                addListViewPager();
                setListener();
                loadData();
            }
        }, 100);

    }

    @Override
    protected View initContentView(Bundle savedInstanceState) {
        // Display mode "0" means day and "1" means night, the same encoding initDayOrNight uses
        // later.
        dis_mode = ModeInfo.isDay() ? "0" : "1";
        chooseClasspop = new ChooseClassPopupWindow(mContext, this, dis_mode);
        mainView = (FrameLayout) inflate(R.layout.fragment_paper_printed_style);
        // The state view's retry reloads through the same offline or online path as a pull
        // refresh.
        zShowView = new ZShowView(mContext) {
            @Override
            public void onErrorRetry() {
                super.onErrorRetry();
                loadData();
            }
        };
        mainView.addView(zShowView.getRootView());
        // Runs after the state view is added; the pager goes to index 0, so the FrameLayout draws
        // it beneath the state view and the chooser controls.
        addListViewPager();

        rl_chooseClass = (ParentBgControlRelativeLayout) mainView.findViewById(R.id.choose_class);
        tv_currentClass = (TextView) mainView.findViewById(R.id.current_class);
        tv_class = (TextView) mainView.findViewById(R.id.paper_class);
        return mainView;
    }


    /**
     * Can be called again: existing pagers are removed first. The backwards loop keeps removals
     * from shifting children still to be checked. The new pager then fills its parent.
     */
    private void addListViewPager() {
        listViewPager = new PullToRefreshVerticalViewPager(mContext);
        listViewPager.getRefreshableView().setHeaderDividersEnabled(false);

        for (int i = mainView.getChildCount() - 1; i >= 0; i--) {
            View child = mainView.getChildAt(i);
            if (child instanceof PullToRefreshVerticalViewPager) {
                mainView.removeViewAt(i);
            }
        }
        mainView.addView(listViewPager, 0);
        // The params were generated by the FrameLayout during addView, so the cast to
        // MarginLayoutParams holds.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listViewPager.getLayoutParams();
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        listViewPager.setLayoutParams(params);
    }

    @Override
    protected void initViewListener() {

        setListener();
    }

    private void setListener() {
        // Only pull-down reloads; the pull-up callback is empty.
        listViewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            }
        });
        OnPageChangeListener listener = new OnPageChangeListener() {

            //设置页面改变后的监听事件
            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps a stale position from reading past the current page list,
                // for example after a reload returned fewer pages.
                if (result != null && result.getPagerInfos().size() > position) {
                    PrintedPaperPagerResult oResult = result.getPagerInfos().get(position);
                    tv_currentClass.setText(oResult.getPageName());
                }
            }
        };

        listViewPager.getRefreshableView().setOnPageChangeListener(listener);
        // Called again after a configuration change: the receiver of the old pager goes first.
        if (click_head_do_refresh != null) {
            Broadcast.unregisterReceiver(click_head_do_refresh);
        }
        click_head_do_refresh = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a fragment whose user-visible hint is set reacts, so hidden instances
                // registered for the same broadcast stay as they are.
                if (getUserVisibleHint()) {
                    listViewPager.setRefreshing(true);
                }
            }
        };
        Broadcast.REFRESH_HEADLINE.registerReceiver(click_head_do_refresh);
    }

    @Override
    protected void initViewData() {
        // Offline data is returned directly by the local read, so the loading state is shown only
        // for the network path.
        if (!isOffline) {
            zShowView.setStateLoading(true);
        }
        loadData();
    }


    /**
     * Shared by every reader: the adapter, the page-change listener, updateUI(int) and the chooser
     * popup. It starts empty, so any reader before the first load sees zero pages.
     */
    private PrintedStylePaperResult result = new PrintedStylePaperResult();

    private void loadData() {

        if (isOffline) {
            // Offline, the data is read and shown at once. The refresh indicator is then stopped
            // after 800 ms.
            result = OfflineDataUtils.getPrintedStyleData(mContext, sortId, cateId, UserInfo.getUserId(0));
            setDataAndUpdateUI(result);
            listViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listViewPager.onRefreshComplete();
                }
            }, 800);
        } else {
            loadNetData();
        }
    }

    /**
     * 请求网络获取数据
     */
    private void loadNetData() {
        PaperRequest.reqPrintedStylePaperResult(mContext, "" + sortId, cateId, new ZBaseCallImpl<JSONObject>() {
            @Override
            public void onResponseClass(@NonNull JSONObject response) {
                super.onResponseClass(response);
                // The response may arrive after the fragment has left its activity, so the UI is
                // touched only while it is added.
                if (isAdded()) {
                    try {
                        // This local shadows the field; setDataAndUpdateUI stores it into the
                        // field. If parsing fails, the error is logged and the error state with
                        // retry is shown over the previous pages.
                        PrintedStylePaperResult result = Parsers.ParsersPrintedStylePaperResult(response);
                        setDataAndUpdateUI(result);
                    } catch (Exception e) {
                        LogUtil.$_sys("---Exception---" + e.getMessage());
                        zShowView.setStateError(ResourceUtil.getString(2047148833));
                    }
                }

            }

            @Override
            public void onErrorResponse(int code, @NonNull String msg) {
                super.onErrorResponse(code, msg);
                if (isAdded()) {
                    if (!NetUtils.isNetworkConnected(mContext)) {//如果没有网络
                        zShowView.setStateNoNetwork();
                    } else {
                        zShowView.setStateError(ResourceUtil.getString(2047148833));
                    }
                    // The pages are cleared, and isReqError keeps the no-network or error state
                    // just set from being replaced by the empty state.
                    setDataAndUpdateUI(new PrintedStylePaperResult(), true);
                    ToastEngine.$(msg);
                }

            }

            @Override
            public void onRequestAfter() {
                super.onRequestAfter();
                // Stops the pull-refresh indicator 800 ms later, the same delay the offline path
                // uses.
                listViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listViewPager.onRefreshComplete();
                    }
                }, 800);
            }
        });
    }

    /**
     * Success path: a result with no pages shows the empty state when online.
     */
    private void setDataAndUpdateUI(PrintedStylePaperResult result) {
        this.result = result;
        updateUi(false);
    }

    private void setDataAndUpdateUI(PrintedStylePaperResult result, boolean isReqError) {
        this.result = result;
        updateUi(isReqError);
    }

    /**
     * Example online with three pages: success state, a new adapter, and the chooser made visible
     * with page 0's name. With zero pages after a failed request, the state view is left as is and
     * the chooser is hidden.
     */
    private void updateUi(boolean isReqError) {
        if (!isOffline) {
            // Online, zero pages show the empty state, unless a failed request has shown its error
            // state with retry, which stays. Offline, the success state is always shown.
            if (result == null || result.getPagerInfos().size() == 0) {
                if (!isReqError) {
                    zShowView.setStateEmpty();
                }
            } else {
                zShowView.setStateSuccess();
            }
        } else {
            zShowView.setStateSuccess();
        }
        // A new adapter is built on every update, so it picks up the page list of the result just
        // stored.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter();
        listViewPager.setAdapter(pagerAdapter);
        if (result.getPagerInfos().size() > 0) {
            rl_chooseClass.setVisibility(View.VISIBLE);
            rl_chooseClass.setOnClickListener(this);
            // The chooser click listener is attached only when there are pages to choose from.
            tv_currentClass.setText(result.getPagerInfos().get(0).getPageName());
        } else {
            rl_chooseClass.setVisibility(View.GONE);
        }
    }


    /**
     * Header rows come before the pages in the list, so the page index is shifted by their count.
     * Example: one header and position 2 select list row 3. The label is also set here directly.
     */
    @Override
    public void updateUI(int position) {
        //切换listView的位置，会自动回调onPageSelected改变当前位置对应的文本内容
        if (listViewPager != null && tv_currentClass != null) {
            listViewPager.getRefreshableView().setSelection(listViewPager.getRefreshableView().getHeaderViewsCount() + position);
            tv_currentClass.setText(result.getPagerInfos().get(position).getPageName());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        switch (view.getId()) {

            case R.id.choose_class:
                if (chooseClasspop.isShowing()) {
                    chooseClasspop.dismiss();
                } else {
                    //获得当前版面位置
                    ListView listView = listViewPager.getRefreshableView();

                    // The page index is the last visible row minus the header rows. Example: one
                    // header and last visible row 3 give page 2, which the popup receives as the
                    // current page.
                    int currentPositon = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
                    chooseClasspop.setData(result, currentPositon);
                    //获取底边与顶边的位置
                    int[] locations = new int[2];
                    // locations[1] is the button's top edge in screen coordinates.
                    rl_chooseClass.getLocationOnScreen(locations);
                    //获取窗口的宽高及中心点
                    View root_view = mContext.getWindow().getDecorView();
                    int width = root_view.getWidth();
                    int height = root_view.getHeight();
                    int screen_width = ScreenManager.getScreenWidth(mContext);
                    int screen_height = ScreenManager.getHeight(mContext);
                    // The x offset is half the button width minus 10 dp. The y offset is the
                    // distance from the screen bottom to the button top plus 5 dp, which places
                    // the popup above the button.
                    int centerx = rl_chooseClass.getWidth() / 2 - ResourceUtil.dip2px(10);
                    int bottomy = ScreenManager.getHeight(mContext) - locations[1] + ResourceUtil.dip2px(5);
                    // Both offsets are reduced by how much smaller the decor view is than the
                    // screen. Example: screen height 2000, button top 1700, 5 dp = 15 px gives
                    // 315; with a decor height of 1900 the popup is shown with 215.
                    chooseClasspop.show(mainView, centerx - (screen_width - width) + ScreenManager.getPadding(mContext, 0), bottomy - (screen_height - height));
                }
                break;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Puts the shared state view back into its success state when the fragment leaves its
        // activity.
        if (zShowView != null) {
            zShowView.setStateSuccess();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered most recently in setListener; any earlier ones were
        // already released there.
        if (click_head_do_refresh != null) {
            Broadcast.unregisterReceiver(click_head_do_refresh);
        }
    }

    @Override
    protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
        zShowView.onDisModeChangeZ(isDay);
        dis_mode = isDay ? "0" : "1";
        if (chooseClasspop != null) {
            chooseClasspop.setMode(dis_mode);
        }
        mainView.setBackgroundResource(1191575562);
        rl_chooseClass.setDismode(dis_mode);
        tv_currentClass.setTextColor(getResources().getColor(1191575562));
        tv_class.setTextColor(getResources().getColor(1191575562));
    }

    /**
     * 获取二级分类id
     */
    public String getCateId() {
        return cateId;
    }

    /**
     * 适配器
     */
    private class MyPagerAdapter extends BaseAdapter {
        /**
         * The page list is taken from the result at construction. updateUi always builds a new
         * adapter after replacing result, so this list and the one getView reads stay the same.
         */
        private ArrayList<PrintedPaperPagerResult> pageResults = result.getPagerInfos();

        public MyPagerAdapter() {

        }

        @Override
        public int getCount() {
            // A null page list counts as zero pages.
            return pageResults == null ? 0 : pageResults.size();
        }

        @Override
        public PrintedPaperPagerResult getItem(int i) {
            return pageResults.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            String username = UserInfo.getUserName("0");
            // A new page view is built on every call, and the recycled view is ignored. cateId is
            // parsed as an int for the page view.
            PrintedStylePaperView printedStylePaperView = new PrintedStylePaperView(mContext, result.getPagerInfos().get(position), Integer.parseInt(cateId), sortId, username, isOffline);

            // Each page is sized to the list's measured width and height, so one printed page
            // fills the viewport.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());
            printedStylePaperView.setLayoutParams(params);
            HotClickView hotView = printedStylePaperView.getHotView();
            // The hot-click view is tagged with its page index.
            hotView.setTag(position);

            printedStylePaperView.setOnItemClick(new HotClickViewItemClick() {
                @Override
                public void onItemClick(PrintedPaperArticleResult paperArticleResult) {

                }
            });

            return printedStylePaperView;
        }
    }
}
