/*
 * Shows one newspaper article in a WebView and connects the page's script to native menus, dialogs
 * and local storage. onCreate reads the arguments and fills the skin tables, initContentView
 * builds the state view, bottom bar and WebView, and initViewData starts font listening and calls
 * loadData, which loads either a saved offline HTML file or a server URL. When the page finishes,
 * onPageFinished applies skin and row spacing, records reading history in two databases and
 * restores the saved scroll position. The page reports praise, collect, share and comment results
 * through the "paper" JavaScript interface, while the more menu and comment dialog drive the page
 * by loading "javascript:" URLs. Skin, night mode and row-space changes are also passed to a host
 * listener so sibling article fragments can follow.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.huawei.idesk.sdk.IDeskService;
import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PaperDetailItemBean;
import com.huawei.it.xinsheng.app.paper.config.PaperConst;
import com.huawei.it.xinsheng.app.paper.database.HistorySQL;
import com.huawei.it.xinsheng.app.paper.database.bean.PaperHistoryResult;
import com.huawei.it.xinsheng.app.paper.interfaces.OnBackGroundColorChangListener;
import com.huawei.it.xinsheng.app.paper.interfaces.OnPaperEventListener;
import com.huawei.it.xinsheng.app.paper.interfaces.PaperRowSpaceSetListener;
import com.huawei.it.xinsheng.app.paper.manager.MoreMenuItemListener;
import com.huawei.it.xinsheng.app.paper.manager.PaperMoreMenuManager;
import com.huawei.it.xinsheng.app.paper.view.moremenu.MoreMenuSkinView;
import com.huawei.it.xinsheng.app.paper.view.moremenu.MoreRowSpaceView;
import com.huawei.it.xinsheng.app.paper.view.zoom.ZoomWebTextView;
import com.huawei.it.xinsheng.lib.mjet2.MjetUtil;
import com.huawei.it.xinsheng.lib.mjet2.SSOLoginControl;
import com.huawei.it.xinsheng.lib.publics.app.login.XsAutoLoginCall;
import com.huawei.it.xinsheng.lib.publics.news.im.bean.ChatMsgBean;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.config.FontMode;
import com.huawei.it.xinsheng.lib.publics.publics.config.GuestUtil;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.NickInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlController;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.db.bean.Nick;
import com.huawei.it.xinsheng.lib.publics.publics.manager.hwa.HwaManager;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.THistoryistAdapter;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.database.XsDBManager;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean.XinshengShareDataModel;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.dialog.XinshengShareDialog;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.interfacez.OnXinshengShareListener;
import com.huawei.it.xinsheng.lib.publics.publics.viewedGrayscale.InsertHistoryDaoUtils;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean.PersonalResult;
import com.huawei.it.xinsheng.lib.publics.widget.dialog.DialogUtil;
import com.huawei.it.xinsheng.lib.publics.widget.dialog.UploadProgressDialog;
import com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.PhotoPagerActivity;
import com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.bean.PhotoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import md5.MD5;

import z.td.component.holder.base.ZShowView;
import z.td.component.manager.ContextManager;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.LogUtil;
import z.td.component.utils.NetUtils;
import z.td.component.utils.ResourceUtil;
import z.td.component.utils.SPUtils;

public class PaperDetailFragment extends AppBaseFragment {
    private Context context;
    private WebView mWebView;
    /**
     * True when the sort id is "6"; it selects the servlet URL in loadData and enables the timed
     * re-login before loading.
     */
    private boolean isUserIdesk;
    private View rootView;
    private ZShowView zShowView;
    /**
     * Set by the legacy onReceivedError overload and cleared at the start of every loadData, so a
     * retry starts without the previous failure; onPageFinished reads it to choose between the
     * error state and the content.
     */
    private boolean hasReceivedError;
    /**
     * isCollected, canShared and isSigned mirror the page's state: initInfo sets them first and
     * backcallApp updates them after each confirmed action, and the more menu reads them to pick
     * which page action to run.
     */
    private boolean isCollected;
    private boolean canShared;
    private boolean isSigned;
    private int index;//当前fragment属于的索引，第几个文章
    private UploadProgressDialog progressDialog;
    private View bottomBar;
    /**
     * Shared by the skin popup and the row-space popup, so dismissDialog only closes whichever
     * popup was opened last.
     */
    private PopupWindow menuSkinPopw = null;
    /**
     * Non-zero means the article is collected; the id is sent back in paperActions(4, id) to
     * remove the collection.
     */
    private int collectionId;
    /**
     * Flipped only when the page confirms a comment sort, so the menu's sort state stays in step
     * with the page.
     */
    private boolean isAscending = true;
    /**
     * Created in openCommentDialog and dismissed by the bridge when the page confirms a comment
     * was added.
     */
    private CommentDialog mCommentDialog;

    /**
     * Share fields filled by initInfo; they stay empty strings until the page calls it, and
     * shareListener reads them when a share is made.
     */
    private String mSummary = "";
    private String mWebUrl = "";
    private String mImageUrl = "";
    private String mTitle = "";
    private PaperDetailItemBean detailItemBean;
    /**
     * Article id used for the URL, offline file name, scroll key, history rows and analytics;
     * taken from the arguments or, if absent, from the bean.
     */
    private int infoID;
    private String mPageId = "";

    /**
     * Skin names keyed by skin type in backgroundType; they go out as the "mode" URL parameter and
     * as the argument of the page's switchSkin function.
     */
    private static final String DEFAUTL = "Default";
    private static final String NIGHT = "Night";
    private static final String EYE = "Eye";
    private static final String Fresh = "Fresh";
    /**
     * 是否是第一次设置皮肤
     */
    private boolean isFirst = true;

    /**
     * 当前的皮肤类型
     */
    private int mSkinType = PaperConst.PAPER_SKIN_DEFAULT;//默认白天模式


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Host callback told about skin, color and row-space changes so they can be applied to every
     * article fragment.
     */
    private OnBackGroundColorChangListener backGroundColorChangListener;

    public void setOnBackGroundColorChangListener(OnBackGroundColorChangListener listener)

    {
        this.backGroundColorChangListener = listener;
    }

    /**
     * Entry point for the host to apply a skin: setBackground paints the layout, sends the skin to
     * the page and updates night mode, then the WebView is painted too when a color resource is
     * given.
     */
    public void setWebViewBackGroundColor(int background_type, int color) {
        setBackground(background_type, color);
        // 0 means no color is given.
        if (color != 0) {
            mWebView.setBackgroundColor(ResourceUtil.getColor(color));
        }
    }

    /**
     * Maps the menu index to a line-height multiplier and passes it to the page; for example index
     * 3 gives 2.0 and loads "javascript:(changeLineHeight(2.0))".
     */
    public void setRowSpace(int index) {
        double height = getSpace(index);
        execJs("changeLineHeight(" + height + ")");
    }

    /**
     * Stores the bean and id as arguments so they survive fragment re-creation; onCreate reads
     * them back under the same keys.
     */
    public static PaperDetailFragment newInstance(PaperDetailItemBean bean, int infoID) {
        PaperDetailFragment fragment = new PaperDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailItemBean", bean);
        bundle.putSerializable("infoID", infoID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registered with FontMode in initViewData and unregistered in onDestroy; each notification
     * re-applies the current font size.
     */
    private BroadcastReceiver mFontListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivityZ();
        detailItemBean = (PaperDetailItemBean) getArgumentValues("detailItemBean", null);
        // -100 is the default when no id argument exists, and then the id falls back to the bean's
        // own info id.
        int infoID = (int) getArgumentValues("infoID", -100);
        if (infoID == -100) {
            this.infoID = detailItemBean.getInfoId();
        } else {
            this.infoID = infoID;
        }
        // Progress dialog shown while a comment is sent and dismissed when the page reports the
        // addCommentCall result.
        progressDialog = DialogUtil.createProgressDialog(context, 2);
        // Both skin tables must be filled here, before initContentView and loadData look up colors
        // and mode names by skin type.
        initBackgroundColorArray();
        initBackgroundType();
    }

    /**
     * initWebView must run before initBackground, which paints mWebView; the returned root is the
     * state view's wrapper, not the bare layout.
     */
    protected View initContentView(Bundle savedInstanceState) {
        isUserIdesk = "6".equals(detailItemBean.getSortId());
        rootView = View.inflate(context, R.layout.fragment_paper_detail, null);
        zShowView = new ZShowView(context, rootView) {
            @Override
            public void onErrorRetry() {
                super.onErrorRetry();
                // The retry button switches back to the loading state and repeats the whole load,
                // including the offline-file check.
                zShowView.setStateLoading(true);
                loadData();
            }
        };
        initBottomBar();
        initWebView();
        initBackground();
        return zShowView.getRootView();
    }

    /**
     * Runs after the views exist: font listening is set up and the current size applied before the
     * first load starts.
     */
    protected void initViewData() {
        mFontListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showCurrentFont();
            }
        };
        FontMode.listen(mFontListener);
        showCurrentFont();
        loadData();
    }

    @Override
    protected void changeHwaData() {
        super.changeHwaData();
        // Reports the page view for analytics, keyed by the article id with the sort and category
        // ids as extra values.
        HwaManager.get().changeData(2047475885, infoID + "",
                new String[]{getString(2047149366), detailItemBean.getSortId() + "",
                        getString(2047149346),
                        detailItemBean.getCateId() + ""});
        HwaManager.get().performPv(2047475885, new String[0]);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the reading position when the fragment is destroyed so the next open of the same
        // article resumes there.
        recordScrollY();
        FontMode.unListen(mFontListener);
    }

    /**
     * The key combines sort id and article id, e.g. sort "1" and id 42 give
     * "paperdetail_position_1_42"; 0 (the top) is returned when nothing was saved.
     */
    private int getRecordScroollY() {
        return SPUtils.getInt("com.huawei.setting", "paperdetail_position_" + detailItemBean.getSortId() + "_" + infoID, 0);
    }

    private void recordScrollY() {
        int scrollY = mWebView.getScrollY();
        // A zero offset is never written, so a previously saved position is kept even if the view
        // is at the top when destroyed.
        if (scrollY != 0) {
            SPUtils.putInt("com.huawei.setting", "paperdetail_position_" + detailItemBean.getSortId() + "_" + infoID, scrollY);
        }
    }

    private void initBottomBar() {
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        rootView.findViewById(R.id.paper_detail_comment_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login and offline users get a toast before any dialog opens.
                if (GuestUtil.ifGuestGoToLogin(context)) {
                    return;
                }
                if (!NetUtils.isNetworkConnected(context)) {
                    ToastEngine.$(2047148551);
                    return;
                }
                // false and -1 open the dialog for a new top-level comment rather than a reply to
                // an existing one.
                openCommentDialog(false, -1);//打开评论对话框
            }
        });
        // The layout is hidden here; its click handler opens the same menu as showMoreMenu.
        rootView.findViewById(R.id.paper_detail_other_function_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.paper_detail_other_function_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shareAble = true;
                // Articles of sort "6" get the menu without its share option.
                if (detailItemBean.getSortId().equals("6")) {
                    shareAble = false;
                }
                PaperMoreMenuManager.get().showMoreMenu(getActivity(), bottomBar, isCollected, shareAble, isSigned, isAscending, moreMenuItemListener, mSkinType, detailItemBean.getSortId());
            }
        });
    }

    /**
     * Public entry for the host to open the more menu with the current praise, collect and sort
     * state.
     */
    public void showMoreMenu() {
        boolean shareAble = true;
        if (detailItemBean.getSortId().equals("6")) {
            shareAble = false;
        }
        PaperMoreMenuManager.get().showMoreMenu(getActivity(), bottomBar, isCollected, shareAble, isSigned, isAscending, moreMenuItemListener, mSkinType, detailItemBean.getSortId());
    }

    private void initWebView() {
        mWebView = (WebView) rootView.findViewById(R.id.web_view);
        // 0 means the bean carries no background color yet, so the WebView keeps its default.
        if (detailItemBean.getBackgroundColor() != 0) {
            mWebView.setBackgroundColor(ResourceUtil.getColor(detailItemBean.getBackgroundColor()));
        }
        //这些分类屏蔽长按
        if ("0".equals(detailItemBean.getSortId()) || "2".equals(detailItemBean.getSortId()) || "3".equals(detailItemBean.getSortId()) || "6".equals(detailItemBean.getSortId())) {
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        WebSettings settings = mWebView.getSettings();
        // JavaScript is required for the bridge and for switchSkin, changeLineHeight,
        // paperActions, addComment and commentSort.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebContentViewClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.$_sys("onPageStarted", url);
                super.onPageStarted(view, url, favicon);
                // The WebView stays hidden during each load and becomes visible only when
                // onPageFinished sees no error.
                mWebView.setVisibility(View.INVISIBLE);
                zShowView.setStateLoading(true);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtil.$_sys("onReceivedHttpError", request.getUrl().getPath());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.$_sys("onPageFinished", url);
                super.onPageFinished(view, url);
                // The flag is set by the legacy onReceivedError overload; the WebResourceRequest
                // overload below only delegates to super.
                if (hasReceivedError) {
                    zShowView.setStateError(ResourceUtil.getString(2047148551));
                } else {
                    // Order matters: skin and row spacing are applied before the page becomes
                    // visible, history is recorded only for successful loads, and the saved scroll
                    // offset is applied last once content is laid out.
                    loadArticleBackground();
                    int index;
                    // Sort "6" keeps its own stored row spacing separate from the other sorts.
                    if ("6".equals(detailItemBean.getSortId())) {
                        index = ModeInfo.getLanJunPaperRowSpace();
                    } else {
                        index = ModeInfo.getPaperRowSpace();
                    }
                    setRowSpace(index);
                    zShowView.setStateSuccess();
                    mWebView.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    insertHistory();//操作sqlite历史阅读记录
                    operateSQLiteForHistory();//分栏文章操作数据库
                    mWebView.scrollTo(mWebView.getScrollX(), getRecordScroollY());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors cancel the request, so such a page never loads.
                handler.cancel();
                LogUtil.$_sys("onReceivedSslError-->", error.toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasReceivedError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
        // Page script reaches the bridge as window.paper; its methods are invoked on a WebView
        // background thread, not the main thread.
        mWebView.addJavascriptInterface(new PaperJavascriptInterface(), "paper");
    }

    /**
     * Resolves the skin via getPaperSkinMode, tells the host, stores the color on the bean and
     * paints the WebView so the first frame already has the skin color.
     */
    private void initBackground() {
        int background_type = getPaperSkinMode();
        int color = backgroundColor.get(background_type);
        if (backGroundColorChangListener != null) {
            backGroundColorChangListener.OnBackGroundColorChanged(background_type, color);
        }
        detailItemBean.setBackgroundColor(color);
        mWebView.setBackgroundColor(ResourceUtil.getColor(color));
    }

    private void loadData() {
        // Reset before every load so an earlier failure does not mark this load as failed.
        hasReceivedError = false;
        String url;

        // Both URLs carry sort, article id, user name and the skin name, e.g. "Night", so the
        // server renders the page in the current skin.
        if (isUserIdesk) {
            url = UrlController.getMDMUrl4PaperHtml5(
                    "InternalInformationServlet",
                    "showNewsInfoByHtml",
                    new String[]{
                            "sortId", detailItemBean.getSortId(),
                            "infoId", infoID + "",
                            "userId", UserInfo.getUserName(),
                            "mode", backgroundType.get(getPaperSkinMode())});
        } else {
            url = UrlController.getPHPUrlByFormat(
                    "mobile", "Paper", "detail",
                    new String[]{
                            "sortId", detailItemBean.getSortId(),
                            "infoId", infoID + "",
                            "userId", UserInfo.getUserName(),
                            "mode", backgroundType.get(getPaperSkinMode())});
        }
        // Offline articles look for filesDir/xinsheng_newspaper/<MD5 of
        // sortId_userId_cateId>/<infoID>.html, e.g. infoID 42 reads 42.html in that folder.
        if (detailItemBean.getOffline()) {//离线，查询本地是否已经有此文章离线文件，如果没有就在线获取，如果有，直接加载
            String savePath = context.getFilesDir().getAbsolutePath() + "/xinsheng_newspaper/"
                    + MD5.ToMD5(detailItemBean.getSortId() + "_" + UserInfo.getUserId(0) + "_" + detailItemBean.getCateId());
            File file = new File(savePath + "/" + infoID + ".html");
            if (file.exists()) {
                mWebView.loadUrl("file://" + file.getAbsolutePath());
            } else {
                // Without the file the bean is switched to online mode so later retries go
                // straight to the server URL.
                detailItemBean.setOffline(false);//获取离线文件失败，置为在线访问模式
                // The cache is cleared before each online load so the page is fetched fresh.
                mWebView.clearCache(true);
                mWebView.loadUrl(url);
                LogUtil.$_sys("url___", url);
            }
        } else {
            mWebView.clearCache(true);
            long nowTime = System.currentTimeMillis();
            // 1800000 ms is 30 minutes; for sort "6" a cookie older than that triggers an
            // automatic login first, e.g. a cookie set 31 minutes ago routes through login(url).
            if ((nowTime - MjetUtil.getCookieTime(context) >= 1800000L) && isUserIdesk) {
                login(url);
            } else {
                mWebView.loadUrl(url);
            }
            LogUtil.$_sys("url___", url);
        }
    }

    /**
     * Every callback overridden here, success or failure, loads the same URL, so the login only
     * refreshes credentials and never blocks the article.
     */
    private void login(final String url) {
        SSOLoginControl.loginByMjetCAuto(context, false, new XsAutoLoginCall() {

            @Override
            public void onNoAutoLoginRequire() {
                super.onNoAutoLoginRequire();
                mWebView.loadUrl(url);
            }

            @Override
            public boolean onUserLogined(Context context, String w3Username) {
                mWebView.loadUrl(url);
                return super.onUserLogined(context, w3Username);
            }

            public boolean onSuccess(String username, String pwd) {
                mWebView.loadUrl(url);
                return true;
            }

            public boolean onUsernameOrPwsError(String msg) {
                mWebView.loadUrl(url);
                return true;
            }

            public boolean onError(String msg) {
                mWebView.loadUrl(url);
                return true;
            }

            public boolean onUpgradeClient() {
                mWebView.loadUrl(url);
                return true;
            }

            public boolean onPasswordExpired(boolean expiredED) {
                mWebView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Bridge methods run on a WebView background thread, so any UI work is posted to the main
     * thread; the constants are the operation names the page passes to backcallApp.
     */
    final class PaperJavascriptInterface {
        final static String OPERATE_COMMENT = "addCommentCall";
        final static String OPERATE_COMMENT_SORT = "commentSortCall";
        final static String OPERATE_PRAISE = "clickPraiseCall";
        final static String OPERATE_UNPRAISE = "clickUnPraiseCall";
        final static String OPERATE_FAVORITE = "clickFavoriteCall";
        final static String OPERATE_UNFAVORITE = "clickUnFavoriteCall";
        final static String OPERATE_SHARE = "clickShareCall";

        //调用场景  初始化赋值
        @JavascriptInterface
        public void initInfo(int sign, int collectId, int shared, String name, String iconUrl, final String pageId, final String title, final String summary, final String webUrl, final String imageUrl) {
            // The page sends its initial state once loaded: sign 1 means praised, a non-zero
            // collectId means collected, and shared 1 allows sharing.
            collectionId = collectId;
            isSigned = sign == 1;
            isCollected = collectionId != 0;
            canShared = shared == 1;
            mPageId = pageId;
            mTitle = title;
            mSummary = summary;
            mWebUrl = webUrl;
            mImageUrl = imageUrl;
            // View changes must run on the main thread; when sharing is not allowed, the
            // screen-capture call and a consuming long-click listener are installed.
            ContextManager.doInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!canShared) {
                        IDeskService.iDeskMDMCheck().disableScreenShot(getActivity());
                        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return true;
                            }
                        });
                    }
                }
            });
        }

        /**
         * Lets the page start a share; doShare checks canShared and builds the dialog on the main
         * thread.
         */
        @JavascriptInterface
        public void sharePaper() {
            doShare();
        }

        /**
         * Lets page script show a native toast.
         */
        @JavascriptInterface
        public void showMsg(String msg) {
            ToastEngine.$(msg);
        }

        /**
         * Chosen by the page when it passes two arguments; ret 1 means success, and the progress
         * dialog is dismissed for either comment result.
         */
        @JavascriptInterface
        public void backcallApp(String operate, int ret) {
            switch (operate) {
                case OPERATE_COMMENT://评论
                    if (1 == ret) {//评论成功
                        ToastEngine.$(2047148266);
                        mCommentDialog.dismiss();
                        // fromWhere 2 means the caller expects a result, so the activity finishes
                        // with RESULT_OK after a successful comment.
                        if (detailItemBean.getFromWhere() == 2) {//评论后返回上一页面
                            getActivityZ().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            });
                        }
                    } else {
                        ToastEngine.$(2047148265);
                    }
                    progressDialog.dismiss();
                    break;
                case OPERATE_COMMENT_SORT://评论排序
                    if (1 == ret) {//排序成功
                        // Only a confirmed sort flips the flag, so a failed sort leaves the menu
                        // showing the old order.
                        isAscending = !isAscending;//切换排序标识
                    }
                    break;
            }
        }

        @JavascriptInterface
        public void backcallApp(String operate, int ret, int collectionId) {
            switch (operate) {
                case OPERATE_PRAISE://点赞
                    if (1 == ret) {//点赞成功
                        isSigned = true;
                        ToastEngine.$(2047148195);
                    }
                    HwaManager.get().performEvent(2047475885, 2047149359, infoID + "", new String[]{"floor", 1 + ""});
                    break;
                case OPERATE_UNPRAISE://取消点赞
                    if (1 == ret) {//取消点赞成功
                        isSigned = false;
                        ToastEngine.$(2047148134);
                    }
                    break;
                case OPERATE_FAVORITE://收藏
                    if (1 == ret) {//收藏成功
                        isCollected = true;
                        // Qualified with the outer class because the parameter shadows the field
                        // of the same name.
                        PaperDetailFragment.this.collectionId = collectionId;
                        ToastEngine.$(2047148261);
                    }
                    HwaManager.get().performEvent(2047475885, 2047149347, infoID + "", new String[0]);
                    break;
                case OPERATE_UNFAVORITE://取消收藏
                    if (1 == ret) {//取消收藏成功
                        isCollected = false;
                        ToastEngine.$(2047148106);
                    }
                    break;
                case OPERATE_SHARE://分享
                    doShare();
                    break;
            }
        }

        @JavascriptInterface
        public void openImage(final String object, final String curObject) {
            ContextManager.doInMainThread(new Runnable() {
                @Override
                public void run() {
                    String[] objects = object.split(",");
                    ArrayList<String> urls = new ArrayList<String>();
                    int currentPosition = -1;
                    for (String url : objects) {
                        urls.add(url);
                    }
                    // 获取当前图片
                    for (int i = 0; i < urls.size(); i++) {
                        if (urls.get(i).equals(curObject)) {
                            currentPosition = i;
                        }
                    }
                    if (currentPosition >= 0)
                        lookPicture(context, urls, currentPosition); // 打开看图界面
                    HwaManager.get().performEvent(2047475885, 2047149358, "1", new String[0]);
                }
            });
        }
    }

    /**
     * Page alerts become toasts; returning true tells the WebView the alert was handled so no
     * dialog box appears.
     */
    private class WebContentViewClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastEngine.$(message);
            return true; // 去掉原来的框
        }
    }

    /**
     * Builds a fresh ZoomWebTextView around the WebView and sort id each call and applies the
     * WebView size of the current FontMode.
     */
    private void showCurrentFont() {
        ZoomWebTextView zooView = new ZoomWebTextView(mWebView, detailItemBean.getSortId());
        zooView.setTextSize(FontMode.getFontMode().getWebViewSize());
    }

    /**
     * 操作sqlite历史阅读记录
     */
    private void operateSQLiteForHistory() {
        // An empty mask id is stored as "0" so lookups and inserts always use a concrete value.
        String maskId = NickInfo.getMaskId();
        if (TextUtils.isEmpty(maskId)) {
            maskId = "0";
        }
        THistoryistAdapter ldb = new THistoryistAdapter(context);
        ldb.open();
        // Zero rows for this article, user and mask means a first read; otherwise the existing row
        // is updated.
        if (0 == ldb.getPaperCount(String.valueOf(infoID), String.valueOf(UserInfo.getUserId(0)), maskId)) {

            PersonalResult pResult = new PersonalResult();
            pResult.setPaperInfoId(infoID);
            pResult.setUid(String.valueOf(UserInfo.getUserId(0)));
            pResult.setMaskId(maskId);

            TreeMap<String, PersonalResult> paperMap = InsertHistoryDaoUtils.getInsertHistoryDaoUtils().getPaperMap();
            // With 50 or more type "3" rows, replaceRecord swaps one out and returns its info id,
            // which is also removed from the in-memory map so the map and table stay in step.
            if (ldb.queryCount(String.valueOf(UserInfo.getUserId(0)), maskId, "3") >= 50) {
                String infoid = ldb.replaceRecord(pResult, "3");
                paperMap.remove(infoid);
                paperMap.put(String.valueOf(infoID), pResult);
            } else {
                ldb.insert(pResult, "3");
                paperMap.put(String.valueOf(infoID), pResult);
            }
        } else {
            // An article already in history only has its row updated with the values 0 and 0.
            ldb.updatePaperRemark(String.valueOf(infoID), String.valueOf(UserInfo.getUserId(0)), "3", 0, 0);
        }
        // Opened and closed within this method, so no adapter stays open between loads.
        ldb.close();
    }

    /**
     * 设置背景颜色,供外界设置背景颜色
     */
    private void setBackground(int skinType, int resId) {
        // Paints the content layout, stores the skin, sends its name to the page and updates night
        // mode for default and night skins.
        rootView.findViewById(R.id.paper_content_detail_layout).setBackgroundColor(ResourceUtil.getColor(resId));
        this.mSkinType = skinType;
        changeSkin(backgroundType.get(skinType));
        changeMode(skinType);
        // The skin analytics event is sent only on the first call per fragment instance; later
        // skin changes are not reported here.
        if (isFirst) {
            HwaManager.get().performEvent(2047475885, 2047149363, skinType + "", new String[0]);
        }
        isFirst = false;
    }

    private void changeHead(boolean isNight) {
    }

    /**
     * Only the default and night skins change the day/night display mode; the eye-care and fresh
     * skins leave it untouched.
     */
    private void changeMode(int skinType) {
        switch (skinType) {
            case PaperConst.PAPER_SKIN_DEFAULT:
                changeToNight(false);
                break;
            case PaperConst.PAPER_SKIN_NIGHT:
                changeToNight(true);
                break;
            default:
                break;
        }
    }

    /**
     * Filled once per instance; maps each skin type to the name used in URLs and switchSkin.
     */
    private void initBackgroundType() {
        if (backgroundType.size() == 0) {
            backgroundType.put(PaperConst.PAPER_SKIN_DEFAULT, DEFAUTL);
            backgroundType.put(PaperConst.PAPER_SKIN_NIGHT, NIGHT);
            backgroundType.put(PaperConst.PAPER_SKIN_SAVE_EAR, EYE);
            backgroundType.put(PaperConst.PAPER_SKIN_CLEAR, Fresh);
        }
    }

    /**
     * Menu callbacks ask the page to act by loading "javascript:" URLs; the page confirms through
     * backcallApp, which updates the flags these callbacks read next time.
     */
    MoreMenuItemListener moreMenuItemListener = new MoreMenuItemListener() {
        // Used by the skin popup; the chosen skin is forwarded to the host for this fragment and
        // all others, and the popup is closed on request.
        OnPaperEventListener paperEventListener = new OnPaperEventListener() {

            @Override
            public void setOnBackground(int skinType, int resId) {
                if (backGroundColorChangListener != null) {
                    backGroundColorChangListener.OnBackGroundColorChanged(skinType, resId);
                    backGroundColorChangListener.OnChangeAllFragBackGroundColor(skinType, resId);
                }
            }

            @Override
            public void dismissDialog() {
                if (menuSkinPopw != null && menuSkinPopw.isShowing()) {
                    menuSkinPopw.dismiss();
                }
            }
        };

        @Override
        public void onCollectClick() {
            // Action codes follow the page's paperActions: 3 collects, 4 with the collection id
            // removes it; 1 praises and 5 removes the praise.
            if (isCollected) {//已收藏就取消收藏
                mWebView.loadUrl("javascript:paperActions(4," + collectionId + ")");
            } else {//未收藏就点收藏
                mWebView.loadUrl("javascript:paperActions(3)");
            }
        }

        @Override
        public void onShareClick() {
            doShare();
        }

        @Override
        public void onPraiseClick() {
            if (!isSigned) {//点赞
                mWebView.loadUrl("javascript:paperActions(1)");
            } else {//已经点赞过的就取消点赞
                mWebView.loadUrl("javascript:paperActions(5)");
            }
        }

        // Toggles from the current display mode; the two colors are the same resources the
        // backgroundColor table holds for the night and default skins, and changeToNight stores
        // and broadcasts the new mode.
        @Override
        public void onNightModeClick() {
            int color;
            if (ModeInfo.isDay()) {
                color = 2047344832;
                mSkinType = PaperConst.PAPER_SKIN_NIGHT;
                changeSkin(NIGHT);
                changeToNight(true);

            } else {
                color = 2047344831;
                mSkinType = PaperConst.PAPER_SKIN_DEFAULT;
                changeSkin(DEFAUTL);
                changeToNight(false);
            }
            if (backGroundColorChangListener != null) {
                backGroundColorChangListener.OnBackGroundColorChanged(mSkinType, color);
                backGroundColorChangListener.OnChangeAllFragBackGroundColor(mSkinType, color);
            }
        }

        @Override
        public void onSkinChangeClick() {

            // Shows the skin picker 420 px tall under the bottom bar; the transparent background
            // with outside touch and focus lets outside taps and back close it.
            MoreMenuSkinView main = new MoreMenuSkinView(getActivityZ(), detailItemBean.getSortId());
            main.setOnPaperEventListener(paperEventListener);
            menuSkinPopw = new PopupWindow(main,
                    ViewGroup.LayoutParams.MATCH_PARENT, 420);
            menuSkinPopw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            menuSkinPopw.setTouchable(true);
            menuSkinPopw.setOutsideTouchable(true);
            menuSkinPopw.setFocusable(true);
            menuSkinPopw.update();
            menuSkinPopw.showAsDropDown(bottomBar, 0, 0);
        }

        @Override
        public void onCommentSort() {
            // The page reports the result as commentSortCall, which flips isAscending.
            mWebView.loadUrl("javascript:commentSort()");
        }

        @Override
        public void onRowSpacingClick() {
            // A chosen spacing is applied to this page and passed to the host so other fragments
            // can follow.
            MoreRowSpaceView main = new MoreRowSpaceView(getActivityZ(), detailItemBean.getSortId());
            main.setPaperRowSpaceSetListener(new PaperRowSpaceSetListener() {
                @Override
                public void onPaperRowSpaceSet(int index) {
                    setRowSpace(index);
                    backGroundColorChangListener.OnRowSpaceChanged(index);
                }
            });
            menuSkinPopw = new PopupWindow(main,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    420);
            menuSkinPopw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            menuSkinPopw.setTouchable(true);
            menuSkinPopw.setOutsideTouchable(true);
            menuSkinPopw.setFocusable(true);
            menuSkinPopw.update();
            menuSkinPopw.showAsDropDown(bottomBar, 0, 0);

        }

        @Override
        public void onFontSizeClick() {
            // Only advances the font mode; this fragment re-applies the size when mFontListener is
            // notified.
            FontMode.next();
        }
    };

    private void doShare() {
        // Sharing depends on the page's initInfo value. The page's script calls in on the bridge
        // thread, so the dialog is built on the main thread.
        if (canShared) {
            ContextManager.doInMainThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        } else {
            // Sharing is refused until the page's initInfo allows it, since canShared starts
            // false.
            ToastEngine.$(2047148885);
        }
    }

    private void showShareDialog() {
        // The dialog is themed with the current skin and gets its share content from shareListener
        // when a target is chosen.
        XinshengShareDialog shareDialog = new XinshengShareDialog(getActivityZ(), 2047279155, 2047475885);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setXinshengShareListener(shareListener);
        shareDialog.show();
        shareDialog.setSkinControl(mSkinType);
        shareDialog.setDisMode();
    }

    /**
     * Builds the share data from the fields initInfo stored, so a share before initInfo arrives
     * sends empty title, summary and URLs.
     */
    OnXinshengShareListener shareListener = new OnXinshengShareListener() {

        public int getXinshengShareType() {
            return 19;
        }

        public XinshengShareDataModel getXinshengShareDataModel() {
            XinshengShareDataModel model = new XinshengShareDataModel();
            model.setShareSummary(mSummary);
            model.setShareCateId(detailItemBean.getCateId() + "");
            model.setShareImgUrl(mImageUrl);
            model.setShareInfoId(infoID + "");
            model.setSharePageId(mPageId + "");
            model.setShareSortId(detailItemBean.getSortId() + "");
            model.setShareTitle(mTitle);
            model.setShareUserId(String.valueOf(UserInfo.getUserId()));
            model.setShareWebUrl(mWebUrl);
            // Only sort "4" sets this flag.
            model.setShareEnChange("4".equals(detailItemBean.getSortId()));

            // A card payload for in-app chat, serialized with toString into the share model next
            // to the plain share fields.
            ChatMsgBean.XsShare xsShareBean = new ChatMsgBean.XsShare();
            xsShareBean.setXsShareType("newspaper_card");
            xsShareBean.setTitle(mTitle);
            xsShareBean.setContent(mSummary);
            xsShareBean.setInfoId(infoID + "");
            xsShareBean.setSortId(detailItemBean.getSortId() + "");
            xsShareBean.setCateId(detailItemBean.getCateId() + "");
            xsShareBean.setUrl(mWebUrl);
            xsShareBean.setImageUrl(mImageUrl);
            model.setShareXsData(xsShareBean.toString());

            return model;
        }
    };

    /**
     * 插入侧边栏阅读记录
     */
    private void insertHistory() {
        // Old rows are trimmed first, then a row is saved only when none exists for this user,
        // sort and article, so reopening an article adds no duplicate.
        XsDBManager dbManager = XsDBManager.create(context.getApplicationContext(), "huawei_xinsheng.db",
                false, 24, null);
        if (dbManager != null) {
            deleteHistoryData(dbManager);
            List<PaperHistoryResult> listHistoryResult = dbManager.findAllByWhere(PaperHistoryResult.class,
                    HistorySQL.getHistoryResultBySortId(UserInfo.getUserId(0), detailItemBean.getSortId(), infoID));
            if (listHistoryResult == null || listHistoryResult.isEmpty()) {
                dbManager.save(convert2Result());
            }
        }
    }

    /**
     * 删除判断条数是否超过50
     */
    private void deleteHistoryData(XsDBManager dbManager) {
        // Runs once per article open; when this user's rows for the sort number more than 50, the
        // earliest is removed, so the table stays near 50 entries per sort.
        List<PaperHistoryResult> listResult = dbManager.findAllByWhere(PaperHistoryResult.class,
                HistorySQL.getHistoryResultByUid(UserInfo.getUserId(0), detailItemBean.getSortId()));
        if (listResult != null) {
            if (listResult.size() > 50) {
                dbManager.deleteByWhere(PaperHistoryResult.class,
                        HistorySQL.getHistoryDeleteEarlistRecode(UserInfo.getUserId(0), detailItemBean.getSortId()));//删除多的一个记录
            }
        }
    }

    /**
     * sortId is parsed with Integer.valueOf, so a non-numeric sort id throws
     * NumberFormatException; the creation date is epoch milliseconds as text.
     */
    private PaperHistoryResult convert2Result() {
        PaperHistoryResult result = new PaperHistoryResult();
        result.setContent("");
        result.setSortId(Integer.valueOf(detailItemBean.getSortId()));
        result.setInfoId(infoID);
        result.setCateId(detailItemBean.getCateId());
        result.setCreateDate(String.valueOf(new Date().getTime()));
        return result;
    }

    /**
     * True only for the default and night skins, the two that follow the app's day/night mode.
     */
    private boolean isNormalModel(int background_type) {
        if (background_type == PaperConst.PAPER_SKIN_DEFAULT || background_type == PaperConst.PAPER_SKIN_NIGHT) {
            return true;
        }
        return false;
    }

    /**
     * 配置背景颜色id
     */
    private SparseArray<Integer> backgroundColor = new SparseArray<>(4);

    /**
     * Maps each skin type to a color resource id; filled once per instance and read by
     * initBackground and loadArticleBackground.
     */
    private void initBackgroundColorArray() {
        if (backgroundColor.size() == 0) {
            backgroundColor.put(PaperConst.PAPER_SKIN_DEFAULT, 2047344831);
            backgroundColor.put(PaperConst.PAPER_SKIN_NIGHT, 2047344832);
            backgroundColor.put(PaperConst.PAPER_SKIN_SAVE_EAR, 2047344833);
            backgroundColor.put(PaperConst.PAPER_SKIN_CLEAR, 2047344830);
        }
    }

    /**
     * 根据是否夜间模式改变条目
     */
    private int getPaperSkinMode() {
        // For default or night skins the day/night mode wins and is saved back, e.g. a stored
        // default skin in night mode becomes the night skin; eye-care and fresh skins are returned
        // as stored.
        String disMode;
        if (ModeInfo.isDay()) {
            disMode = "0";
        } else {
            disMode = "1";
        }
        int background_type = ModeInfo.getPaperSkinMode();
        if (isNormalModel(background_type)) {
            if (disMode.equals("1")) {
                background_type = PaperConst.PAPER_SKIN_NIGHT;
            } else {
                background_type = PaperConst.PAPER_SKIN_DEFAULT;
            }
            ModeInfo.setPaperSkinMode(background_type);
        }
        return background_type;
    }

    /**
     * Re-applies the skin after each page load, since the freshly loaded page must receive
     * switchSkin again.
     */
    private void loadArticleBackground() {
        int background_type = getPaperSkinMode();
        int color = backgroundColor.get(background_type);
        setBackground(background_type, color);
        mWebView.setBackgroundColor(ResourceUtil.getColor(color));
        ModeInfo.setPaperSkinMode(background_type);
    }

    /**
     * Skin type to mode name, filled by initBackgroundType in onCreate.
     */
    private SparseArray<String> backgroundType = new SparseArray<>(4);

    /**
     * 设置皮肤
     */
    private void changeSkin(String mode) {
        // e.g. "Night" loads javascript:switchSkin('Night'); the page must define switchSkin.
        mWebView.loadUrl("javascript:switchSkin('" + mode + "')");
    }

    /**
     * 设置行蕳距
     */
    private double getSpace(int index) {
        // Index 1 gives 1.0, 2 gives 1.5, 3 gives 2.0 and 4 gives 3.0; any other index falls back
        // to 1.5.
        double height = 1.5;
        if (index == 1) {
            height = 1.0;
        } else if (index == 2) {
            height = 1.5;
        } else if (index == 3) {
            height = 2.0;
        } else if (index == 4) {
            height = 3.0;
        }
        return height;
    }

    private void openCommentDialog(boolean isAdduction, int commentId) {
        // The dialog is shown with the current skin, and its send callback hands the text to the
        // page rather than posting it natively.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        mCommentDialog = CommentDialog.newInstance(detailItemBean.getCateId(), detailItemBean.getSortId(), infoID, commentId, detailItemBean.getFromWhere(), detailItemBean.getDraftId(), PaperConst.PAPER_DRAFT_FROM_ARTICLE, isAdduction, 2047475885, mSkinType);
        mCommentDialog.show(fragmentManager, "commentDialog");
        mCommentDialog.setiCommentDialogListener(new CommentDialog.ICommentDialogListener() {

            @Override
            public void RequestReply(String sortId, int infoId, String content, int parentId, Nick nickResult, int isHide, int isHideUser, int type) {
                // The page's addComment gets the content and the nick's mask id, mask name, face
                // URL and true name as quoted strings, an empty true name as ''; the page answers
                // with addCommentCall.
                progressDialog.setMessage(getResources().getString(2047148681)).show();
                mWebView.loadUrl("javascript:addComment(" + addQuota(content) + addCommaQuota(nickResult.getMaskId()) + addCommaQuota(nickResult.getMaskName())
                        + addCommaQuota(nickResult.getFaceUrl()) + addCommaQuota(TextUtils.isEmpty(nickResult.getTrueName()) ? "" : nickResult.getTrueName()) + ")");
            }
        });
    }

    // 转义后放入js单引号字符串
    private String addQuota(String str) {
        // Backslashes are escaped first so the ones added for quotes and line breaks are not
        // doubled; e.g. it's becomes 'it\'s'. A null input yields the quoted text 'null'.
        String escaped = str == null ? null : str.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        return "'" + escaped + "'";
    }

    /**
     * Prefixes a comma so the arguments after the first can be appended to the call.
     */
    private String addCommaQuota(String str) {
        return "," + addQuota(str);
    }


    /**
     * 夜间模式
     */
    private void changeToNight(boolean isNight) {
        // Stores the skin and display mode together, then sends a local broadcast with "dis_mode"
        // set to "0" or "1" so other screens can follow, and reports the change.
        String dis_mode;
        if (isNight) {
            dis_mode = "1";
        } else {
            dis_mode = "0";
        }
        ModeInfo.setPaperSkinMode(dis_mode.equals("1") ? PaperConst.PAPER_SKIN_NIGHT : PaperConst.PAPER_SKIN_DEFAULT);
        ModeInfo.setDisMode(Integer.valueOf(dis_mode));

        Intent intent = new Intent("com.huawei.it.xinsheng.dismode_change");
        intent.putExtra("dis_mode", dis_mode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        HwaManager.get().performEvent(2047475885, 2047149349, dis_mode, new String[0]);

    }

    private void addHtmlImageClick() {
        // The comma-joined list it builds, with a trailing comma, is the format openImage splits
        // back into URLs.
        execJs("function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "var imgurl='';"
                + "for(var i=0;i<objs.length;i++)  "
                + "{ "
                + "imgurl+=objs[i].src+',';  "
                + "objs[i].onclick=function(e)  "
                + "{ alert('x');"
                + "window.paper.openImage(imgurl,e.srcElement.src);  "
                + "}  "
                + "}"
                + "}");
    }

    private void execJs(String sc) {
        // Wraps the script in parentheses behind the javascript: scheme, e.g.
        // changeLineHeight(1.5) loads "javascript:(changeLineHeight(1.5))".
        mWebView.loadUrl("javascript:(" + sc + ")");
    }

    /**
     * Each URL becomes a PhotoResult with status "1" and the URL as its HD image; the list, start
     * position, sort id and analytics data go to the photo pager as extras.
     */
    private void lookPicture(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        ArrayList<PhotoResult> lstImageLink = new ArrayList<PhotoResult>();
        for (int i = 0; i < urls.size(); ++i) {
            PhotoResult p = new PhotoResult();
            p.setStatus("1");
            p.setHdPhotoUrl(urls.get(i));
            lstImageLink.add(p);
        }
        intent.putExtra("photoResult", lstImageLink);
        intent.putExtra("position", position);
        intent.putExtra("sortID", detailItemBean.getSortId());
        intent.putExtra("hwa", HwaManager.get().performPackageElementSpm(2047475885));
        context.startActivity(intent);
    }


}
