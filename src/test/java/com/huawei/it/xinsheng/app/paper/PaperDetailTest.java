/*
 * Opens PaperDetailActivityNew the way the lists do, through ActivitySkipUtils.paperCardDetailSkip
 * with a fixed list of three info ids, and checks the article pages its ViewPager holds. Each page
 * is a PaperDetailFragment with a WebView. url reads the last URL that the shadow WebView loaded,
 * finish plays the client's onPageFinished, and js calls methods of the "paper" JavaScript
 * interface by reflection, so a test can step through a load by hand. Menu items are picked by
 * tapping btnRight2 and then tapping the item's text in the latest popup window. Reading history
 * is checked in two stores: PaperHistoryResult rows in the database and PersonalResult read
 * records from THistoryistAdapter.
 */
package com.huawei.it.xinsheng.app.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.PaperDetailActivityNew;
import com.huawei.it.xinsheng.app.paper.database.bean.PaperHistoryResult;
import com.huawei.it.xinsheng.app.paper.fragment.PaperDetailFragment;
import com.huawei.it.xinsheng.app.paper.view.zoom.ZoomWebTextView;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.THistoryistAdapter;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.database.XsDBManager;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean.XinshengShareDataModel;
import com.huawei.it.xinsheng.lib.publics.publics.xsutils.ActivitySkipUtils;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean.PersonalResult;
import com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.PhotoPagerActivity;
import com.huawei.it.xinsheng.lib.publics.widget.picturebrowser.bean.PhotoResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import md5.MD5;

/**
 * Job 9: the article detail opened as the lists open it, against the paper server. The WebView
 * renders nothing here, so the tests drive the page's callbacks as the renderer would.
 */
public class PaperDetailTest extends PaperTestBase {

    /**
     * Controller of the activity most recently opened by open(Intent); each open replaces it. It
     * is static so that a test can destroy that activity and open another, as the swipe test does
     * to check the restored scroll position.
     */
    private static ActivityController<PaperDetailActivityNew> controller;

    /**
     * The info ids passed to every open call; the pager has one page per id, so opening infoId
     * 10102 selects index 1 and index 2 carries 10103.
     */
    static final ArrayList<String> IDS = new ArrayList<>(Arrays.asList("10101", "10102", "10103"));

    @Test
    public void articleLoadsRecordsHistoryOnceAndSwipes() {
        PaperDetailActivityNew a = open("1", 10102, false);
        ViewPager pager = pager(a);
        // Opening on 10102 selects pager item 1, which is its place in IDS.
        assertEquals(1, pager.getCurrentItem());
        PaperDetailFragment f = page(a, 1);
        // The page URL joins the paper.server property, the sortId, the infoId, the user id and
        // the mode name.
        assertEquals(System.getProperty("paper.server")
                + "/mobile/index.php?mod=Paper&act=detail&sortId=1&infoId=10102&userId=reader&mode=Default", url(f));

        WebView web = web(f);
        // Starting a load hides the WebView and shows the loading text on the state layout until
        // finish plays onPageFinished.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url(f), null);
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(a.getString(R.string.z_show_loading), stateText(f));
        finish(f);
        assertEquals(View.VISIBLE, web.getVisibility());
        // After a finish, the page's last load is the line-height script, and there is one history
        // row and one read record; the second finish leaves both counts at one, so an article is
        // recorded once.
        assertEquals("javascript:(changeLineHeight(1.5))", url(f));
        assertEquals(1, historyRows());
        assertEquals(1, readRecords().size());
        finish(f);
        assertEquals(1, historyRows());
        assertEquals(1, readRecords().size());

        // Swiping to item 2 creates the page for the third id.
        pager.setCurrentItem(2);
        settle();
        assertTrue(url(page(a, 2)).contains("&infoId=10103&"));

        // The scroll offset of 300 set before destroy must come back when the same article opens
        // in a new activity and its load finishes.
        web.scrollTo(0, 300);
        controller.destroy();
        PaperDetailFragment again = page(open("1", 10102, false), 1);
        finish(again);
        assertEquals(300, web(again).getScrollY());
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoadsAgain() {
        PaperDetailActivityNew a = open("1", 10101, false);
        PaperDetailFragment f = page(a, 0);
        WebView web = web(f);
        String articleUrl = url(f);
        // An error callback before the finish leaves the error text on the state layout and
        // records no history.
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "no route", articleUrl);
        finish(f);
        assertEquals(a.getString(2047148551), stateText(f));
        assertEquals(0, historyRows());

        // Loading about:blank first means the last loaded URL can only equal the article URL if
        // the retry loaded it again.
        web.loadUrl("about:blank");
        clickText(f.getView(), a.getString(R.string.z_show_retry));
        assertEquals(articleUrl, url(f));
        finish(f);
        // Once the retried load finishes, the state layout is gone and the article counts in
        // history.
        assertEquals(View.GONE, stateView(f).getVisibility());
        assertEquals(1, historyRows());
    }

    @Test
    public void skinChoiceReachesEveryPage() {
        PaperDetailActivityNew a = open("1", 10102, false);
        // The layout_skin_save_ear choice in the popup sends the Eye skin script to all three
        // pages and stores skin mode 3.
        menu(a, 2047148231);
        popup().findViewById(R.id.layout_skin_save_ear).performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals("javascript:switchSkin('Eye')", url(page(a, i)));
        }
        assertEquals(3, ModeInfo.getPaperSkinMode());
    }

    @Test
    public void rowSpaceChoiceSendsMappedHeight() {
        PaperDetailActivityNew a = open("1", 10101, false);
        menu(a, 2047148225);
        // The layout_skin_clear choice is stored as row space 4 but sent to the pages as line
        // height 3.0, so the pages get a mapped height rather than the stored number.
        popup().findViewById(R.id.layout_skin_clear).performClick();
        assertEquals("javascript:(changeLineHeight(3.0))", url(page(a, 0)));
        assertEquals("javascript:(changeLineHeight(3.0))", url(page(a, 1)));
        assertEquals(4, ModeInfo.getPaperRowSpace());
    }

    @Test
    public void menuItemsCallThePageAndFollowItsAnswers() {
        PaperDetailActivityNew a = open("1", 10101, false);
        PaperDetailFragment f = page(a, 0);
        finish(f);
        // initInfo takes the arguments the page script would pass; from here on, each menu item's
        // effect is read as the last URL loaded into the page.
        js(f, "initInfo", 0, 0, 1, "b", "", "1011", "Title", "Sum", "http://w", "http://i");
        menu(a, 2047148153);
        assertEquals("javascript:paperActions(3)", url(f));
        // The favourite callback with 1 and 77 shows a toast, and the next action carries 77,
        // giving paperActions(4,77).
        js(f, "backcallApp", "clickFavoriteCall", 1, 77);
        assertEquals(a.getString(2047148261), ShadowToast.getTextOfLatestToast());
        menu(a, 2047148146);
        assertEquals("javascript:paperActions(4,77)", url(f));
        menu(a, 2047148734);
        assertEquals("javascript:paperActions(1)", url(f));
        menu(a, 2047148178);
        assertEquals("javascript:commentSort()", url(f));
        js(f, "backcallApp", "commentSortCall", 1);
        // These two menu items in a row end with the Night skin script and ModeInfo no longer in
        // day mode.
        menu(a, 2047148204);
        menu(a, 2047148201);
        assertEquals("javascript:switchSkin('Night')", url(f));
        assertFalse(ModeInfo.isDay());
        // One tap of this item reads 115 and three taps read 90, so the text zoom wraps around
        // rather than only growing.
        menu(a, 2047148166);
        assertEquals(115, web(f).getSettings().getTextZoom());
        menu(a, 2047148166);
        menu(a, 2047148166);
        assertEquals(90, web(f).getSettings().getTextZoom());
    }

    @Test
    public void shareFollowsThePage() throws Exception {
        PaperDetailActivityNew a = open("1", 10101, false);
        PaperDetailFragment f = page(a, 0);
        // With the fourth initInfo argument set to 0, the window gets FLAG_SECURE and the share
        // item answers with a toast; after initInfo with 1, the dialog's in-app choice starts a
        // share of type 19 that carries the page's title, ids and web URL.
        js(f, "initInfo", 0, 0, 0, "b", "", "1011", "Title", "Sum", "http://w", "http://i");
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        menu(a, 2047148229);
        assertEquals(a.getString(2047148885), ShadowToast.getTextOfLatestToast());
        js(f, "initInfo", 0, 0, 1, "b", "", "1011", "Title", "Sum", "http://w", "http://i");
        menu(a, 2047148229);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.widget_share_xinsheng));
        Intent share = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(19, share.getIntExtra("shareType", 0));
        XinshengShareDataModel model = (XinshengShareDataModel) share.getSerializableExtra("shareData");
        assertEquals("Title", model.getShareTitle());
        assertEquals("10101", model.getShareInfoId());
        assertEquals("1011", model.getSharePageId());
        assertEquals("http://w", model.getShareWebUrl());

        // The page's own share button calls in on the WebView's bridge thread.
        Dialog menuShare = ShadowDialog.getLatestDialog();
        // sharePaper is invoked by reflection on a new thread, the way the bridge calls in away
        // from the main thread; call.get waits and rethrows any failure, and settle runs what the
        // call posted. Afterwards a new dialog must be showing, different from the one the menu
        // opened.
        Object bridge = Shadows.shadowOf(web(f)).getJavascriptInterface("paper");
        Method sharePaper = bridge.getClass().getMethod("sharePaper");
        sharePaper.setAccessible(true);
        FutureTask<Object> call = new FutureTask<>(() -> sharePaper.invoke(bridge));
        new Thread(call).start();
        call.get();
        settle();
        assertNotSame(menuShare, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openImageStartsViewerAtTappedImage() {
        PaperDetailActivityNew a = open("1", 10101, false);
        // openImage takes the comma-joined URL list, trailing comma included, and the tapped URL;
        // the viewer opens at the tapped URL's index 1 with three photos. A tapped URL that is not
        // in the list starts nothing.
        js(page(a, 0), "openImage", "http://h/a.png,http://h/b.png,http://h/c.png,", "http://h/b.png");
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("position", -1));
        List<?> photos = (List<?>) i.getSerializableExtra("photoResult");
        assertEquals(3, photos.size());
        assertEquals("http://h/b.png", ((PhotoResult) photos.get(1)).getHdPhotoUrl());
        js(page(a, 0), "openImage", "http://h/a.png", "http://h/x.png");
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void zoomReachesTheWebViewSwappedIn() {
        Application app = RuntimeEnvironment.getApplication();
        WebView now = new WebView(app);
        // A ZoomWebTextView built on one WebView and switched to another with resetWebView must
        // apply both the text zoom and the font-size script to the new WebView.
        ZoomWebTextView zoom = new ZoomWebTextView(new WebView(app), "6");
        zoom.resetWebView(now);
        zoom.setTextSize(130);
        zoom.setTextSizeMode(4);
        assertEquals(130, now.getSettings().getTextZoom());
        assertEquals("javascript:changeFontSize(4)", Shadows.shadowOf(now).getLastLoadedUrl());
    }

    @Test
    public void offlineArticleLoadsItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The folder is named by the MD5 of "1_10001_101" and holds one file named after the info
        // id; in offline mode page 1 loads that file by a file URL, while page 0, which has no
        // file, still loads from the server.
        File dir = new File(app.getFilesDir(), "xinsheng_newspaper/" + MD5.ToMD5("1_10001_101"));
        dir.mkdirs();
        File html = new File(dir, "10102.html");
        html.createNewFile();
        PaperDetailActivityNew a = open("1", 10102, true);
        assertEquals("file://" + html.getAbsolutePath(), url(page(a, 1)));
        assertTrue(url(page(a, 0)).startsWith(System.getProperty("paper.server") + "/mobile/"));
    }

    @Test
    public void skinModeFollowsDayAndNight() {
        // Display mode 1 gives mode=Night and sets skin mode 2; skin mode 4 gives Fresh, and
        // sortId 6 uses the servlet URL instead of mobile/index.php. ModeInfo is static, so both
        // modes are set back to 0 and 2 before the test ends.
        ModeInfo.setDisMode(1);
        assertTrue(url(page(open("1", 10101, false), 0)).endsWith("&mode=Night"));
        assertEquals(2, ModeInfo.getPaperSkinMode());
        ModeInfo.setPaperSkinMode(4);
        assertEquals(System.getProperty("paper.server") + "/mdm/html5/InternalInformationServlet"
                + "?method=showNewsInfoByHtml&sortId=6&infoId=10101&userId=reader&mode=Fresh", url(page(open("6", 10101, false), 0)));
        ModeInfo.setDisMode(0);
        ModeInfo.setPaperSkinMode(2);
        assertTrue(url(page(open("1", 10101, false), 0)).endsWith("&mode=Default"));
    }

    @Test
    public void historyKeepsAtMostFiftyRowsPerBoard() {
        Application app = RuntimeEnvironment.getApplication();
        // Same database file and version that historyRows opens.
        XsDBManager db = XsDBManager.create(app, "huawei_xinsheng.db", false, 24, null);
        THistoryistAdapter t = new THistoryistAdapter(app);
        t.open();
        // Seeds 51 history rows for board 1, whose create dates are one millisecond apart, and 50
        // read records for infoIds 900 to 949. After one more article loads there are still 51
        // rows with the oldest date gone, and 50 read records that run from 901 to 10101.
        for (int i = 0; i < 51; i++) {
            PaperHistoryResult r = new PaperHistoryResult();
            r.setSortId(1);
            r.setInfoId(900 + i);
            r.setCreateDate(String.valueOf(1700000000000L + i));
            db.save(r);
            if (i < 50) {
                PersonalResult p = new PersonalResult();
                p.setPaperInfoId(900 + i);
                p.setUid("10001");
                p.setMaskId("501");
                t.insert(p, "3");
            }
        }
        t.close();
        finish(page(open("1", 10101, false), 0));
        assertEquals(51, historyRows());
        assertEquals(0, db.findAllByWhere(PaperHistoryResult.class, "createDate = '1700000000000'").size());
        List<PersonalResult> read = readRecords();
        assertEquals(50, read.size());
        assertEquals(901, read.get(0).getPaperInfoId());
        assertEquals(10101, read.get(49).getPaperInfoId());
    }

    // ------------------------------------------------------------------ helpers

    static PaperDetailActivityNew open(String sortId, int infoId, boolean offline) {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own skip helper builds and starts the intent, and the intent is then taken
        // back from the application shadow; every call passes 101 and IDS.
        ActivitySkipUtils.paperCardDetailSkip(app, sortId, infoId, 101, offline, IDS);
        return open(Shadows.shadowOf(app).getNextStartedActivity());
    }

    static PaperDetailActivityNew open(Intent intent) {
        // The controller is stored so that a test can destroy this activity later; settle runs
        // after setup.
        controller = Robolectric.buildActivity(PaperDetailActivityNew.class, intent).setup();
        settle();
        return controller.get();
    }

    private static ViewPager pager(Activity a) {
        return find(a.getWindow().getDecorView(), ViewPager.class);
    }

    static PaperDetailFragment page(FragmentActivity a, int index) {
        // Matches on getIndex among the activity's fragments, so only pages the pager has created
        // are found; an index with no page fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaperDetailFragment && ((PaperDetailFragment) f).getIndex() == index) {
                return (PaperDetailFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    static WebView web(Fragment f) {
        return (WebView) f.getView().findViewById(R.id.web_view);
    }

    static String url(Fragment f) {
        // Includes javascript: calls, so this is the most recent script sent as well as the most
        // recent page load.
        return Shadows.shadowOf(web(f)).getLastLoadedUrl();
    }

    /** The renderer's end of a load. */
    static void finish(Fragment f) {
        WebView web = web(f);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url(f));
    }

    /** A call from the page's script into window.paper. */
    static void js(Fragment f, String name, Object... args) {
        // Invokes every public method with that name and argument count, so overloads of equal
        // arity would all run; reflection errors fail the test, and settle then runs what the call
        // posted.
        Object bridge = Shadows.shadowOf(web(f)).getJavascriptInterface("paper");
        try {
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    m.invoke(bridge, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** Taps the title bar's menu button, then the item named by the string id. */
    private static void menu(Activity a, int label) {
        // btnRight2 opens the popup; clickText then searches its content view for the label.
        a.findViewById(R.id.btnRight2).performClick();
        clickText(popup(), a.getString(label));
    }

    static View popup() {
        // Content view of the last popup window that the application shadow recorded.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no " + text, v);
        // Climbs from the matching text to the first ancestor that has a click listener, so that a
        // label inside a clickable row taps the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    private static View findText(View v, String text) {
        // contentEquals compares against the CharSequence, so styled text matches too; the search
        // is depth first and the first match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View r = findText(((ViewGroup) v).getChildAt(k), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                T r = find(((ViewGroup) v).getChildAt(k), type);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The state layout ZShowView lays over the page. */
    private static ViewGroup stateView(Fragment f) {
        ViewGroup root = (ViewGroup) f.getView();
        // Takes the root's last child as the state layout, so it relies on that layout being added
        // after the page's other children.
        return (ViewGroup) root.getChildAt(root.getChildCount() - 1);
    }

    private static String stateText(Fragment f) {
        ViewGroup s = stateView(f);
        // The message is the state layout's second child; the result is null while the layout is
        // not visible.
        return s.getVisibility() == View.VISIBLE ? ((TextView) s.getChildAt(1)).getText().toString() : null;
    }

    private static int historyRows() {
        // Counts every PaperHistoryResult row in the database, whatever the board.
        return XsDBManager.create(RuntimeEnvironment.getApplication(), "huawei_xinsheng.db", false, 24, null)
                .findAllByWhere(PaperHistoryResult.class, null).size();
    }

    private static List<PersonalResult> readRecords() {
        THistoryistAdapter t = new THistoryistAdapter(RuntimeEnvironment.getApplication());
        t.open();
        // Queried with the same three keys that the fifty-row test uses to insert records.
        List<PersonalResult> list = t.queryRecords("10001", "501", "3");
        t.close();
        return list;
    }
}
