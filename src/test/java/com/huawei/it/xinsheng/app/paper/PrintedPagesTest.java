/*
 * Drives the printed-pages tab of board 2 through Robolectric against the paper server named by
 * the system property paper.server, and checks what the tab shows and which screen a tap starts.
 * openDaily and shownPage find the fragment and the page at the top of its list. touch turns a
 * point of the 600x900 page image into view coordinates and sends a down and an up event, and next
 * and assertDetail read the activity that was started as a result. The offline and zip tests fetch
 * the issue's zip straight from the server with download, then either store it for the fragment or
 * unpack it with zip and read and feed its entries to a HotClickView. Two tests build a
 * HotClickView by hand with one area covering x 30..570, y 140..366.
 */
package com.huawei.it.xinsheng.app.paper;

import static com.huawei.it.xinsheng.app.paper.PastIssuesTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.activity.PaperDetailActivityNew;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperArticleResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.fragment.PaperPrintedStyleFragment;
import com.huawei.it.xinsheng.app.paper.view.HotClickView;
import com.huawei.it.xinsheng.app.paper.view.PrintedStylePaperView;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import md5.MD5;

/**
 * Job 8: the printed pages (PaperPrintedStyleFragment, PrintedStylePaperView, HotClickView,
 * ChooseClassPopupWindow) online and offline. The server's page images are 600x900 and each of a
 * page's n articles has the area x 30..570, y from 140 + k * (740 / n), (740 / n) - 20 high.
 */
public class PrintedPagesTest extends PaperTestBase {

    /** The board 2 page, as the home shows it, with its printed-pages tab chosen. */
    private static PaperPrintedStyleFragment openDaily() {
        // Relies on PastIssuesTest.board to open the board from the home and on
        // PastIssuesTest.child to pick the printed-pages fragment out of it, so every test here
        // that starts from the home depends on both.
        return PastIssuesTest.child(PastIssuesTest.board("2", "Daily", 1), PaperPrintedStyleFragment.class);
    }

    /** The page that fills the pager now. */
    private static PrintedStylePaperView shownPage(PaperPrintedStyleFragment f) {
        // Only the list's laid-out children are scanned, so the page must already be on screen;
        // the child whose top is 0 is the one aligned with the pager's top edge.
        ListView pages = find(f.getView(), ListView.class);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof PrintedStylePaperView && pages.getChildAt(i).getTop() == 0) {
                return (PrintedStylePaperView) pages.getChildAt(i);
            }
        }
        // Reached when no child is both a page view and at the top, for example while the list is
        // empty after a failed load.
        throw new AssertionError("no page shown");
    }

    /** Whether the page image has loaded: neither the spinner nor the no-data view shows. */
    private static boolean loaded(PrintedStylePaperView page) {
        // Depends on the page view keeping the spinner at child index 1 and the no-data view at
        // index 2; a view that is only INVISIBLE, not GONE, still counts as not loaded.
        return page.getChildAt(1).getVisibility() == View.GONE && page.getChildAt(2).getVisibility() == View.GONE;
    }

    /**
     * Touches the view at a point of the page image (x, y in its pixels) and lifts dx further
     * right. The view centres the image and, fitted, scales it to the screen less 200dp.
     */
    private static void touch(View hot, boolean fitted, int x, int y, int dx) {
        DisplayMetrics dm = hot.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        // The view's height is the screen height less 200dp, converted to pixels with the density
        // and truncated to an int.
        int h = dm.heightPixels - (int) (200 * dm.density);
        // When fitted, the smaller ratio keeps the whole image inside the view, so a 720x1080 area
        // gives min(1.2, 1.2) = 1.2; unfitted, one image pixel is one view pixel.
        float s = fitted ? Math.min(w / 600f, h / 900f) : 1f;
        // The image's left edge sits at (w-600)/2 and scaling is about the view centre; for an
        // even width the sum reduces to w/2 + s*(x-300), so x=300 lands on the horizontal middle.
        float vx = s * (x + (w - 600) / 2 - w / 2) + w / 2;
        // The same holds for y about the centre: with an even h, vy = h/2 + s*(y-450), so y=499
        // with s=1.2 lands 58.8 pixels below the middle.
        float vy = s * (y + (h - 900) / 2 - h / 2) + h / 2;
        long t = SystemClock.uptimeMillis();
        // Both events share one down time; the up comes 80ms later and dx pixels to the right, so
        // dx=0 makes a tap and a dx such as 120 makes a drag.
        hot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        hot.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, vx + dx, vy, 0));
    }

    private static Intent next(View v) {
        // Pops the next activity recorded as started on the view's activity, so each call consumes
        // one intent; null means nothing has been started since the last call.
        return shadowOf((Activity) v.getContext()).getNextStartedActivity();
    }

    private static void assertDetail(Intent intent, int infoId, boolean offline) {
        assertEquals(PaperDetailActivityNew.class.getName(), intent.getComponent().getClassName());
        assertEquals(infoId, intent.getIntExtra("infoId", 0));
        assertEquals("2", intent.getStringExtra("sortId"));
        // The default is the opposite of the expected value, so a missing isOffline extra fails in
        // either case; a missing infoId reads as 0 and fails too.
        assertEquals(offline, intent.getBooleanExtra("isOffline", !offline));
    }

    /** The issue's zip, as the server hands it out for download, by entry name. */
    private static Map<String, byte[]> zip(byte[] bytes) throws Exception {
        // A later entry with a repeated name replaces the earlier one.
        Map<String, byte[]> entries = new HashMap<>();
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            // read stops at the end of the current entry because ZipInputStream reports -1 there,
            // so each entry gets only its own bytes.
            entries.put(e.getName(), read(in));
        }
        return entries;
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] download(String sortId, String cateId) throws Exception {
        // Builds the download request from the server address property with the fixed userKey u;
        // the try block closes the stream once it has been read to the end.
        try (InputStream in = new URL(System.getProperty("paper.server") + "/paper?method=downloadPaper&sortId="
                + sortId + "&cateId=" + cateId + "&userKey=u").openStream()) {
            return read(in);
        }
    }

    @Test
    public void pagesShowTheIssuesImagesAndATapInsideAnAreaOpensItsArticle() {
        PaperPrintedStyleFragment f = openDaily();
        // Page 1 is the current page when the tab opens, and the issue has three pages.
        assertEquals("1", ((TextView) f.getView().findViewById(R.id.current_class)).getText().toString());
        assertEquals(3, find(f.getView(), ListView.class).getAdapter().getCount());
        PrintedStylePaperView page = shownPage(f);
        assertTrue(loaded(page));

        // y=60 lies above the first area, which starts at y=140, so nothing opens.
        touch(page.getHotView(), true, 300, 60, 0);
        assertNull(next(page));
        // With three articles each slot is 740/3 = 246 high, so the areas span 140..366, 386..612
        // and 632..858; y=499 falls in the second area, whose article is expected to be 20602.
        touch(page.getHotView(), true, 300, 499, 0);
        assertDetail(next(page), 20602, false);
    }

    @Test
    public void aFailedLoadKeepsItsErrorAndRetryLoadsThePages() throws Exception {
        String server = System.getProperty("paper.server");
        // Binding port 0 picks a free loopback port; the socket closes at the end of the try,
        // which leaves the property pointing at a port with nothing listening, so the load fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("paper.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        PaperPrintedStyleFragment f;
        try {
            f = openDaily();
        } finally {
            // The property is restored before the retry, so the retry and the later tests reach
            // the real server.
            System.setProperty("paper.server", server);
        }
        // The first Button in the fragment's view is taken to be the retry button.
        Button retry = find(f.getView(), Button.class);
        assertTrue(retry.isShown());
        retry.performClick();
        settle();
        assertEquals(3, find(f.getView(), ListView.class).getAdapter().getCount());
        assertFalse(retry.isShown());
    }

    @Test
    public void chooserListsPagesTwoARowAndMovesToTheChosenOne() {
        PaperPrintedStyleFragment f = openDaily();
        f.getView().findViewById(R.id.choose_class).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ViewGroup rows = (ViewGroup) pop.getContentView().findViewById(R.id.item_wrapper);
        // Three pages at two a row make two rows.
        assertEquals(2, rows.getChildCount());
        CheckBox first = (CheckBox) rows.getChildAt(0).findViewById(R.id.choose_class_item_1);
        CheckBox third = (CheckBox) rows.getChildAt(1).findViewById(R.id.choose_class_item_1);
        // Page 1 is checked as the current page, and the second row starts with page 3.
        assertEquals("1|true|3|false", first.getText() + "|" + first.isChecked() + "|" + third.getText() + "|"
                + third.isChecked());
        // Page 3 has no partner, so the second slot of the last row is hidden.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.choose_class_item_2).getVisibility());

        third.performClick();
        settle();
        assertFalse(pop.isShowing());
        assertEquals("3", ((TextView) f.getView().findViewById(R.id.current_class)).getText().toString());
        PrintedStylePaperView page = shownPage(f);
        // y=253 lies in the first of page 3's three areas, 140..366.
        touch(page.getHotView(), true, 300, 253, 0);
        assertDetail(next(page), 20607, false);
    }

    @Test
    public void downloadedIssueShowsTheSamePagesOffline() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "xinsheng_newspaper");
        dir.mkdirs();
        // The file name is the MD5 of the board, user id and issue joined as 2_<user>_206, placed
        // in files/xinsheng_newspaper; the bytes are the same zip the server hands out, and the
        // fragment opened offline reads the issue from there.
        try (FileOutputStream out = new FileOutputStream(new File(dir,
                MD5.ToMD5("2_" + UserInfo.getUserId(0) + "_206") + ".zip"))) {
            out.write(download("2", "206"));
        }
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added straight to a bare activity with board 2 and issue 206 instead of
        // going through the home.
        PaperPrintedStyleFragment f = PaperPrintedStyleFragment.newInstance("2", "206", true, "shelf");
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();

        assertEquals("1", ((TextView) f.getView().findViewById(R.id.current_class)).getText().toString());
        assertEquals(3, find(f.getView(), ListView.class).getAdapter().getCount());
        PrintedStylePaperView page = shownPage(f);
        assertTrue(loaded(page));
        // y=745 falls in the third area, 632..858.
        touch(page.getHotView(), true, 300, 745, 0);
        assertDetail(next(page), 20603, true);
    }

    @Test
    public void anAreasLinkWinsAndADragIsNoTap() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PrintedPaperArticleResult article = new PrintedPaperArticleResult();
        article.setArticleID(7);
        article.setUrl("http://example.org/a");
        // The four corners enclose x 30..570, y 140..366, which is the first area of a
        // three-article page.
        article.setLocationInfos(new int[]{570, 140, 570, 366, 30, 366, 30, 140});
        PrintedPaperPagerResult page = new PrintedPaperPagerResult();
        page.getArticleInfos().add(article);
        HotClickView hot = new HotClickView(a);
        // The page gets a 600x900 bitmap, the image size that touch assumes.
        hot.setDatas(page, Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888), HotClickView.FIT_XY, "u", 206,
                "2", false);

        // The up lands 120 pixels to the right of the down, so it counts as a drag and starts
        // nothing.
        touch(hot, true, 300, 253, 120);
        assertNull(next(hot));
        // A tap in the same area starts the web page for the area's url instead of the article
        // detail.
        touch(hot, true, 300, 253, 0);
        Intent web = next(hot);
        assertEquals("com.huawei.it.xinsheng.action.WEB_PAGE", web.getAction());
        assertEquals("http://example.org/a", web.getStringExtra("url"));
    }

    @Test
    public void aPageSizedAfterItsFirstLayoutFitsItsOwnImageAndTakesTaps() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PrintedPaperArticleResult article = new PrintedPaperArticleResult();
        article.setArticleID(7);
        article.setLocationInfos(new int[]{570, 140, 570, 366, 30, 366, 30, 140});
        PrintedPaperPagerResult page = new PrintedPaperPagerResult();
        page.getArticleInfos().add(article);
        HotClickView hot = new HotClickView(a) {
            int asked;

            @Override
            public void requestLayout() {
                super.requestLayout();
                // Fails the test once layout has been requested 100 times, which catches a loop in
                // which each layout requests another.
                assertTrue("layout asked for again and again", ++asked < 100);
            }
        };
        // a plain picture first, then the page; another view loads a picture of another size
        hot.setImageBitmap(Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888));
        hot.setDatas(page, Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888), HotClickView.FIT_XY, "u", 206,
                "2", false);
        new HotClickView(a).setImageBitmap(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // no height at the first layout, the full screen at the next
        a.setContentView(hot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        settle();
        hot.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        hot.requestLayout();
        settle();

        // The tap hits the area only if the final full-screen layout refitted the 600x900 image;
        // the article has no url, so the detail screen opens with id 7.
        touch(hot, true, 300, 253, 0);
        assertDetail(next(hot), 7, false);
    }

    @Test
    public void xmlAreasOfTheZipOpenTheirArticleAndABrokenFileNone() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, byte[]> zip = zip(download("2", "206"));
        HotClickView hot = new HotClickView(a);
        // The areas come from the page's XML entry and the picture from its PNG entry in the zip.
        hot.setImageBitmap(new ByteArrayInputStream(zip.get("pages/2062.xml")),
                new ByteArrayInputStream(zip.get("pages/2062.png")));
        // Unfitted means a scale of 1, so y=499 sits 49 pixels below the centre of the view.
        touch(hot, false, 300, 499, 0);
        assertEquals(20605, next(hot).getIntExtra("infoId", 0));

        // The XML is cut off in the middle of its points, so it yields no usable area and the same
        // tap starts nothing.
        hot.setImageBitmap(new ByteArrayInputStream("<page><article id=\"x\"><points>30,140".getBytes("UTF-8")),
                new ByteArrayInputStream(zip.get("pages/2062.png")));
        touch(hot, false, 300, 499, 0);
        assertNull(next(hot));
    }
}
