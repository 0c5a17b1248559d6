/*
 * Drives issue downloads end to end under Robolectric. Each test builds a download record and
 * hands it to XSDownloadManager. deliver passes the service intents the manager started to a
 * DownloadService, and await polls the broadcasts until one of the wanted type appears. Results
 * are checked against the bytes the paper server returns for the same URL, the record kept by
 * XSNewsPaperDao, and the files in the save folder. The static fields are reset by prepare before
 * each test and shared by every helper. Resumed downloads are staged by writing a partial temp
 * file and a stored size before the manager restarts.
 */
package com.huawei.it.xinsheng.app.paper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.huawei.it.xinsheng.app.paper.bean.NewsPaperContentResult;
import com.huawei.it.xinsheng.app.paper.download.Constants;
import com.huawei.it.xinsheng.app.paper.download.DownloadService;
import com.huawei.it.xinsheng.app.paper.download.NewsDownloadResult;
import com.huawei.it.xinsheng.app.paper.download.XSDownloadManager;
import com.huawei.it.xinsheng.app.paper.download.database.XSNewsPaperDao;
import com.huawei.it.xinsheng.app.paper.parsers.OfflineDataUtils;
import com.huawei.it.xinsheng.lib.publics.publics.config.UrlManager;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import md5.MD5;

/**
 * Job 11: downloads through XSDownloadManager and DownloadService from the paper server.
 */
public class DownloadTest extends PaperTestBase {

    static Application app;
    static String uid;
    static String savePath;
    /**
     * Built from the first started-service intent in deliver and reused for every later intent;
     * prepare sets it back to null so each test gets a fresh service.
     */
    static ServiceController<DownloadService> service;
    /**
     * Grows across deliveries so each startCommand gets a distinct start id; it is not reset
     * between tests.
     */
    static int startId;

    @Before
    public void setUp() {
        prepare();
    }

    static void prepare() {
        app = RuntimeEnvironment.getApplication();
        // The user id with -1 as the default, as a string; it goes into file names, record lookups
        // and the userKey of download URLs.
        uid = "" + UserInfo.getUserId(-1);
        savePath = app.getFilesDir().getAbsolutePath() + "/xinsheng_newspaper/";
        // Forgets the service of a previous test so that deliver builds a new one.
        service = null;
        // Gives the shadow StatFs free space for the files folder; the no-space case later
        // registers zero free blocks instead.
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 100000, 100000);
    }

    /** An issue to download, as the past-issues list fills it in. */
    static NewsDownloadResult issue(String sortId, String cateId, String url) {
        NewsDownloadResult r = new NewsDownloadResult();
        r.setUid(uid);
        r.setSortId(sortId);
        r.setCateId(cateId);
        r.setPaperName("Issue " + cateId);
        r.setPulishDate("2025-03-03");
        r.setSavedDirPath(savePath);
        // The zip name is the MD5 of sortId_uid_cateId, so sort 1 and cate 101 hash "1_<uid>_101";
        // the offline reader finds the file under this same name.
        r.setFileName(MD5.ToMD5(sortId + "_" + uid + "_" + cateId) + ".zip");
        r.setStatus("14");
        r.setLoadedSize("0");
        // A null url means the paper server's own download address, with the user id as userKey; a
        // test passes its own url to use another server.
        r.setDownloadUrl(url != null ? url
                : UrlManager.paperUrl("downloadPaper", "sortId", sortId, "cateId", cateId, "userKey", uid));
        return r;
    }

    /** Hands the intents that XSDownloadManager started to the download service. */
    static void deliver() {
        Intent i;
        // Drains the started-service intents recorded by the shadow application, so each call
        // delivers only intents not handed over before.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(DownloadService.class, i).create();
            }
            // Runs onStartCommand with this intent, as the platform would for a started service.
            service.withIntent(i).startCommand(0, ++startId);
        }
    }

    /** Runs the main looper until a download broadcast of this type has come, and returns it. */
    static Intent await(int type) throws InterruptedException {
        // Up to 200 polls with 50 ms sleeps, about ten seconds, before the test fails.
        for (int n = 0; n < 200; n++) {
            // Runs posted main-thread work so receivers and handlers get their turn between polls.
            ShadowLooper.idleMainLooper();
            // The manager's thread may broadcast meanwhile: read a copy (a slot not yet filled is null).
            for (Intent b : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
                if (b != null && b.getIntExtra(Constants.TYPE, -1) == type) {
                    return b;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no broadcast of type " + type);
    }

    /**
     * Returns the PROCESS_PROGRESS value of the earliest progress broadcast, or -1 when none came;
     * the resume tests compare it with the share already on disk.
     */
    static int firstProgress() {
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if (b.getIntExtra(Constants.TYPE, -1) == Constants.PROCESS) {
                return Integer.parseInt(b.getStringExtra(Constants.PROCESS_PROGRESS));
            }
        }
        return -1;
    }

    /**
     * A fresh DAO is opened and closed around the single lookup by download URL and user id.
     */
    static NewsDownloadResult record(NewsDownloadResult r) {
        XSNewsPaperDao dao = new XSNewsPaperDao(app);
        dao.open();
        NewsDownloadResult got = dao.getDataById(r.getDownloadUrl(), uid);
        dao.close();
        return got;
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Downloads the issue through the manager and returns the server's zip. */
    static byte[] download(NewsDownloadResult r) throws Exception {
        // Fetched after completion, the server's answer for the same URL serves as the expected
        // file content.
        new XSDownloadManager(app).addDownloadTask(r);
        deliver();
        await(Constants.COMPLETE);
        return fetch(r.getDownloadUrl());
    }

    @Test
    public void addedIssueIsDownloadedToTheFileThatOfflineReadingOpens() throws Exception {
        NewsDownloadResult r = issue("1", "101", null);
        byte[] zip = download(r);

        // The COMPLETE broadcast carries the download URL cut just before "&userKey=". await finds
        // the same broadcast again because the broadcast list is not cleared here.
        assertEquals(r.getDownloadUrl().substring(0, r.getDownloadUrl().indexOf("&userKey=")),
                await(Constants.COMPLETE).getStringExtra(Constants.URL));
        // After completion the record must read status "1" and a loaded size equal to the zip's
        // length.
        assertEquals("1", record(r).getStatus());
        assertEquals("" + zip.length, record(r).getLoadedSize());
        File file = new File(savePath, r.getFileName());
        assertArrayEquals(zip, Files.readAllBytes(file.toPath()));
        // No .download temp file may remain beside the finished file.
        assertFalse(new File(savePath, r.getFileName() + ".download").exists());
        // The offline reader opens the stored zip, so reading its first article title proves the
        // file is readable under the expected name.
        NewsPaperContentResult list = OfflineDataUtils.getArticleListData(app, "1", "101", UserInfo.getUserId(-1));
        assertEquals("Sample board 1 \u2013 Issue 1 \u2013 Article 1",
                list.getPageResults().get(0).getArticleResults().get(0).getTitle());
    }

    /** The record (loading, `stored` bytes) and temp file (`part`) that an interrupted download leaves. */
    static void interrupted(NewsDownloadResult r, byte[] part, long stored) throws Exception {
        // Makes the save folder, because no download has created it yet in this test.
        new File(savePath).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(savePath, r.getFileName() + ".download"))) {
            out.write(part);
        }
        r.setStatus("12");
        XSNewsPaperDao dao = new XSNewsPaperDao(app);
        dao.open();
        // The record and its stored byte count are written by two separate insert calls, the size
        // paired with the download URL.
        dao.insert(r);
        dao.insert(stored, r.getDownloadUrl());
        dao.close();
    }

    static void continueDownload(NewsDownloadResult r) {
        XSDownloadManager manager = new XSDownloadManager(app);
        // Starting the manager for the user starts the service, which finds the unfinished record;
        // the assertion below checks it before continuing.
        manager.startDownloadTask(uid);
        deliver();
        // The restarted service turns the unfinished download into a paused one.
        assertEquals("3", record(r).getStatus());
        // The cate id is parsed from the record's string because this call takes it as an int.
        manager.cotinueDownloadTask(r.getDownloadUrl(), r.getFileName(), uid, savePath, r.getSortId(),
                Integer.parseInt(r.getCateId()));
        deliver();
    }

    @Test
    public void pausedDownloadContinuesFromTheStoredSizeToTheWholeFile() throws Exception {
        NewsDownloadResult r = issue("1", "102", null);
        byte[] zip = fetch(r.getDownloadUrl());
        // Two thirds of the zip; a 4500-byte zip gives 3000 bytes.
        int done = zip.length * 2 / 3;
        // The temp file length and the stored size agree here, so the download can go on from the
        // stored size.
        interrupted(r, Arrays.copyOf(zip, done), done);

        continueDownload(r);
        await(Constants.COMPLETE);

        assertArrayEquals(zip, Files.readAllBytes(new File(savePath, r.getFileName()).toPath()));
        // Progress goes on from the stored part: only the rest was asked for.
        assertTrue("" + firstProgress(), firstProgress() >= done * 100 / zip.length);
        assertEquals("1", record(r).getStatus());
    }

    @Test
    public void storedSizeNotMatchingTheTempFileStartsAgainFromZero() throws Exception {
        NewsDownloadResult r = issue("1", "103", null);
        byte[] zip = fetch(r.getDownloadUrl());
        int done = zip.length * 2 / 3;
        // The stored size is 100 bytes short of the temp file's length, so the two disagree.
        interrupted(r, Arrays.copyOf(zip, done), done - 100);

        continueDownload(r);
        await(Constants.COMPLETE);

        assertArrayEquals(zip, Files.readAllBytes(new File(savePath, r.getFileName()).toPath()));
        // A first progress below the staged share shows the download began again from zero; with
        // 3000 of 4500 bytes staged it must be under 66.
        assertTrue("" + firstProgress(), firstProgress() < done * 100 / zip.length);
    }

    /** A download that fails shows the error toast and is paused, with no file. */
    static void assertFails(NewsDownloadResult r) throws Exception {
        new XSDownloadManager(app).addDownloadTask(r);
        deliver();
        await(Constants.PAUSE);
        // A failure shows this toast, and the record must read "3" with no finished file.
        assertEquals("The download failed", ShadowToast.getTextOfLatestToast());
        assertEquals("3", record(r).getStatus());
        assertFalse(new File(savePath, r.getFileName()).exists());
        // Clears the broadcasts so that the next await does not find this PAUSE again.
        shadowOf(app).clearBroadcastIntents();
    }

    @Test
    public void errorAnswerZeroLengthOrNoSpaceFailTheDownload() throws Exception {
        // The server has no issue 999 of board 1: 404.
        assertFails(issue("1", "999", null));

        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            // A length of -1 sends a 200 answer with no body at all, the zero-length case.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        try {
            assertFails(issue("1", "104", "http://127.0.0.1:" + empty.getAddress().getPort() + "/zip"));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            empty.stop(0);
        }

        // Zero free and available blocks for the files folder: the no-space case.
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 0, 0);
        assertFails(issue("1", "105", null));
        // The no-space failure must leave no temp file either; issue is called again only to get
        // the same file name.
        assertFalse(new File(savePath, issue("1", "105", null).getFileName() + ".download").exists());
    }
}
