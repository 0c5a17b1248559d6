/*
 * Runs two local stores under Robolectric and checks what they store and return. The newspaper
 * download table is reached through XSDownloadDBHelper and XSNewsPaperDao, and the draft table
 * through XsDBManager with where clauses built by DraftSQL. The download test first plants an
 * older database file so the helper's upgrade runs. It then stores tasks whose URLs differ only in
 * their userKey, and shows that lookups, offsets, status updates and deletes all match on the URL
 * with the userKey removed. The draft test saves drafts for two users and two boards, then checks
 * order, counts, the earliest-draft delete and updates by row id.
 */
package com.huawei.it.xinsheng.app.paper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.it.xinsheng.app.paper.database.DraftSQL;
import com.huawei.it.xinsheng.app.paper.download.Constants;
import com.huawei.it.xinsheng.app.paper.download.NewsDownloadResult;
import com.huawei.it.xinsheng.app.paper.download.database.XSDownloadDBHelper;
import com.huawei.it.xinsheng.app.paper.download.database.XSNewsPaperDao;
import com.huawei.it.xinsheng.lib.publics.paper.bean.PaperDraftResult;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.database.XsDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The download table of XSDownloadDBHelper as XSNewsPaperDao uses it, and the where clauses of
 * DraftSQL and HistorySQL run through XsDBManager against the draft and history tables.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperSqlTest {

    /**
     * The Robolectric application context that every database in these tests is opened with.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadTasksAreKeyedByUrlWithoutUserKey() {
        // An install of an older version: its table is dropped and made again, empty.
        SQLiteDatabase old = app.openOrCreateDatabase(XSDownloadDBHelper.DB_NAME, 0, null);
        // The old schema has only paper_name and one row, so a kept row or a missing new column
        // after the helper opens the file would show the table was migrated rather than rebuilt.
        old.execSQL("CREATE TABLE newspaper (_id integer primary key autoincrement, paper_name TEXT)");
        old.execSQL("INSERT INTO newspaper (paper_name) VALUES ('old task')");
        // A version one below VERSION_CODE makes the helper take its upgrade path when it opens
        // this file below.
        old.setVersion(XSDownloadDBHelper.VERSION_CODE - 1);
        old.close();
        SQLiteDatabase db = new XSDownloadDBHelper(app).getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM newspaper", null);
        // A count of 0 shows the planted row is gone, and the PUBLISH_YEAR column shows the table
        // was created with the current schema.
        assertEquals(0, c.getCount());
        assertTrue(c.getColumnIndex(XSNewsPaperDao.PUBLISH_YEAR) >= 0);
        c.close();
        // The helper's connection is closed before the DAO opens its own on the same file.
        db.close();

        // Each task appends a cate id and a userKey, so "206&userKey=k1" and "206&userKey=k2" are
        // the same URL apart from the key.
        String url = "http://paper.test/paper?method=downloadPaper&sortId=2&cateId=";
        XSNewsPaperDao dao = new XSNewsPaperDao(app);
        dao.open();
        // Uid 7001 and 7002 both get a task for cate 206, and 7001 also gets a completed task for
        // cate 205.
        dao.insert(task("7001", url + "206&userKey=k1", Constants.WAIT));
        dao.insert(task("7002", url + "206&userKey=k2", Constants.PAUSE));
        dao.insert(task("7001", url + "205&userKey=k1", Constants.COMPLETE));

        // another user key finds the same task, for its user only
        NewsDownloadResult found = dao.getDataById(url + "206&userKey=other", "7001");
        // The stored URL comes back without its userKey, e.g. "...cateId=206", which is why a
        // lookup with the key "other" still matches.
        assertEquals(url + "206", found.getDownloadUrl());
        assertEquals("14", found.getStatus());
        // A uid with no task on that URL gives null, not an empty result.
        assertNull(dao.getDataById(url + "206&userKey=k1", "7003"));

        // the resume offset and the status follow the URL for every user
        dao.insert(4096, url + "206&userKey=k1");
        assertEquals(4096, dao.getloadedFileSize(url + "206&userKey=k2"));
        // Two rows change: the 206 tasks of 7001 and 7002 share the key-stripped URL, while the
        // 205 task is left alone.
        assertEquals(2, dao.updateStatus(url + "206&userKey=k1", Constants.LOADING));

        // unfinished: every task not complete, whoever it is of
        List<String> unfinished = new ArrayList<>();
        // Only uids starting with "700" are kept, so rows stored by other tests cannot enter the
        // compared list.
        for (NewsDownloadResult r : dao.queryAllData(Constants.UNCOMPLETE)) {
            if (r.getUid().startsWith("700")) {
                unfinished.add(r.getUid() + " " + r.getDownloadUrl() + " " + r.getStatus());
            }
        }
        // Both 206 tasks now carry the status set by updateStatus, and the completed 205 task is
        // left out of the unfinished list.
        assertEquals(Arrays.asList("7001 " + url + "206 12", "7002 " + url + "206 12"), unfinished);

        // the shelf's query: a user's tasks of a board; delete removes the URL for every user
        assertEquals(2, dao.queryAllData("7001", "2").size());
        // A third userKey still deletes both 206 rows, one of each user.
        assertEquals(2, dao.deleteByPath(url + "206&userKey=k3"));
        assertEquals(1, dao.queryAllData("7001", "2").size());
        // With its only task deleted, 7002's query returns null rather than an empty list.
        assertNull(dao.queryAllData("7002", "2"));
        dao.close();
    }

    @Test
    public void draftsSelectedCappedAndUpdatedByTheirClauses() {
        // Drafts are saved in this order, so their row ids are 1 to 4 as listed.
        XsDBManager db = XsDBManager.create(app);
        // createDate is a millisecond string, and the query order is checked against it, e.g.
        // "second" at ...2000 is newer than "other board" at ...1000.
        db.save(draft(7, 2, "first", "1767000000000"));
        db.save(draft(7, 2, "second", "1767000002000"));
        db.save(draft(7, 4, "other board", "1767000001000"));
        db.save(draft(8, 2, "other user", "1766000000000"));

        // User 7's drafts of every board come newest first, and user 8's draft is excluded.
        assertEquals(Arrays.asList("second", "other board", "first"),
                comments(db.findAllByWhere(PaperDraftResult.class, DraftSQL.getPaperDraftResultByOrder(7))));
        // The count clause returns all three of user 7's rows, across boards 2 and 4.
        assertEquals(3, db.findAll(PaperDraftResult.class, DraftSQL.getPaperDraftCount(7)).size());

        // the cap drops the user's earliest draft of that board only
        db.deleteByWhere(PaperDraftResult.class, DraftSQL.getDraftDeleteEarlistRecode(7, "2"));
        // Only "first", the smallest createDate among user 7's board 2 drafts, is gone.
        assertEquals(Arrays.asList("second", "other board"),
                comments(db.findAllByWhere(PaperDraftResult.class, DraftSQL.getPaperDraftResultByOrder(7))));
        // The delete clause of user 7 leaves user 8's draft untouched.
        assertEquals(Arrays.asList("other user"),
                comments(db.findAllByWhere(PaperDraftResult.class, DraftSQL.getDraftByUid(8))));

        // re-saving an opened draft rewrites its row (ids count from 1)
        PaperDraftResult edited = draft(7, 2, "second, edited", "1767000003000");
        edited.setIsHideContent(1);
        // Id 2 is "second" by save order, so its comment, date and hide flag are all rewritten in
        // place rather than added as a new row.
        db.update(edited, DraftSQL.getDraftIdSelection(2));
        List<PaperDraftResult> two = db.findAllByWhere(PaperDraftResult.class, DraftSQL.getDraftIdSelection(2));
        assertEquals(Arrays.asList("second, edited"), comments(two));
        assertEquals(1, two.get(0).getIsHideContent());
        // Id 1 belonged to "first", which the cap removed above.
        assertEquals(0, db.findAllByWhere(PaperDraftResult.class, DraftSQL.getDraftIdSelection(1)).size());
    }

    @Test
    public void downloadTaskKeepsItsFolderYearAndProgress() {
        // This URL has no userKey, so the lookup below uses it unchanged.
        NewsDownloadResult t = task("7101", "http://paper.test/paper?method=downloadPaper&sortId=2&cateId=207", Constants.WAIT);
        t.setSavedDirPath("/files/xinsheng_newspaper/");
        t.setYear("2026");
        t.setProgress("40");
        XSNewsPaperDao dao = new XSNewsPaperDao(app);
        dao.open();
        dao.insert(t);
        // Folder, year and progress must survive the write and read through the DAO's columns.
        NewsDownloadResult back = dao.getDataById(t.getDownloadUrl(), "7101");
        dao.close();
        assertEquals("/files/xinsheng_newspaper/", back.getSavedDirPath());
        assertEquals("2026", back.getYear());
        assertEquals("40", back.getProgress());
    }

    /**
     * Every task is on board 2 with nothing loaded yet, and its status is the constant written as
     * a decimal string.
     */
    private static NewsDownloadResult task(String uid, String url, int status) {
        NewsDownloadResult r = new NewsDownloadResult();
        r.setUid(uid);
        r.setSortId("2");
        r.setDownloadUrl(url);
        r.setStatus(String.valueOf(status));
        r.setLoadedSize("0");
        return r;
    }

    /**
     * Every draft points at article 20601, and only user, board, text and date vary.
     */
    private static PaperDraftResult draft(int uid, int sortId, String comment, String createDate) {
        PaperDraftResult d = new PaperDraftResult();
        d.setUid(uid);
        d.setSortId(sortId);
        d.setInfoId(20601);
        d.setComment(comment);
        d.setCreateDate(createDate);
        return d;
    }

    /**
     * Comments are kept in query order, so list assertions also check ordering.
     */
    private static List<String> comments(List<PaperDraftResult> drafts) {
        List<String> l = new ArrayList<>();
        for (PaperDraftResult d : drafts) {
            l.add(d.getComment());
        }
        return l;
    }
}
