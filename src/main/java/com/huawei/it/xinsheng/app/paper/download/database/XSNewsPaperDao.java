/*
 * Stores and looks up newspaper download tasks in the newspaper table. A task is found by its
 * download URL after PaperUrlSet.getUrlNoUserKey strips the user key, and some methods also narrow
 * the match by user id. The constructor only registers a helper with DataBaseManager; open() must
 * run before any other method, since all of them use mDb, and close() gives the connection back.
 * Reads map rows through setNewsDownLoadResult, and convertToDownloadResults turns a whole cursor
 * into a list, or null when no rows match. Writes store status, sizes and progress as text.
 */
package com.huawei.it.xinsheng.app.paper.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.huawei.it.xinsheng.app.paper.download.Constants;
import com.huawei.it.xinsheng.app.paper.download.NewsDownloadResult;
import com.huawei.it.xinsheng.app.paper.request.PaperUrlSet;

import java.util.ArrayList;

/**
 * Access to the table of newspaper download tasks.
 */
public class XSNewsPaperDao {
    public static final String TABLE_NAME = "newspaper";

    public static final String ID = "_id";

    public static final String PAPER_NAME = "paper_name";

    public static final String PULISH_DATE = "pulish_date";

    public static final String COVER_URL = "cover_url";

    public static final String DOWNLOAD_URL = "download_url";

    public static final String CATEID = "cateId";

    public static final String UID = "uid";

    public static final String SORTID = "sortId";

    public static final String TOTAL_SIZE = "totalSize";

    public static final String LOADED_SIZE = "loadedSize";

    public static final String STATUS = "status";

    public static final String FILE_NAME = "fileName";

    public static final String PROGRESS = "progress";

    public static final String SAVED_DIR_PATH = "saveDirPath";

    public static final String PUBLISH_YEAR = "publish_year";

    /**
     * Null until open() and again after close(); every query and update dereferences it.
     */
    private SQLiteDatabase mDb;

    public XSNewsPaperDao(Context context) {
        // Hands a new helper to the shared DataBaseManager; no connection is opened here, so
        // callers still need open().
        DataBaseManager.initializeInstance(new XSDownloadDBHelper(context));
    }

    /**
     * open
     * @throws SQLiteException
     */
    public void open() throws SQLiteException {
        // If openDatabase throws SQLiteException, the assignment does not happen and mDb keeps its
        // previous value.
        mDb = DataBaseManager.getInstance().openDatabase();
    }

    /**
     * close database
     */
    public void close() {
        // Releases the shared connection only if this instance opened one, and clearing mDb makes
        // a second close() do nothing.
        if (null != mDb) {
            DataBaseManager.getInstance().closeDatabase();
            mDb = null;
        }
    }

    /**
     * 增加单个下载任务
     * 
     * @param newsDownloadResult
     * @return long
     */
    public long insert(NewsDownloadResult newsDownloadResult) {
        ContentValues newValues = new ContentValues();
        String downloadUrl = newsDownloadResult.getDownloadUrl();
        // The stored URL has the user key removed, so the lookups below, which strip their
        // argument the same way, can find this row.
        downloadUrl = PaperUrlSet.getUrlNoUserKey(downloadUrl);

        newValues.put(PAPER_NAME, newsDownloadResult.getPaperName());
        newValues.put(PULISH_DATE, newsDownloadResult.getPulishDate());
        newValues.put(COVER_URL, newsDownloadResult.getCoverUrl());
        newValues.put(DOWNLOAD_URL, downloadUrl);
        newValues.put(CATEID, newsDownloadResult.getCateId());
        newValues.put(UID, newsDownloadResult.getUid());
        newValues.put(SORTID, newsDownloadResult.getSortId());
        newValues.put(TOTAL_SIZE, newsDownloadResult.getTotalSize());
        newValues.put(LOADED_SIZE, newsDownloadResult.getLoadedSize());
        newValues.put(STATUS, newsDownloadResult.getStatus());
        newValues.put(FILE_NAME, newsDownloadResult.getFileName());
        newValues.put(PROGRESS, newsDownloadResult.getProgress());
        newValues.put(SAVED_DIR_PATH, newsDownloadResult.getSavedDirPath());
        newValues.put(PUBLISH_YEAR, newsDownloadResult.getYear());
        // Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails.
        return mDb.insert(TABLE_NAME, null, newValues);
    }

    /**
     * @param id download url of the paper
     * @param uid user id
     * @return NewsDownloadResult
     */
    public NewsDownloadResult getDataById(String id, String uid) {
        NewsDownloadResult m_result = null;
        String urlNoUserKey = PaperUrlSet.getUrlNoUserKey(id);
        // Matches both URL and user, so rows of other users with the same URL are ignored; results
        // are ordered by _id.
        String selection = DOWNLOAD_URL + "=? and " + UID + "=?";
        Cursor cursor = mDb.query(TABLE_NAME, new String[] {
                ID, PAPER_NAME, PULISH_DATE, COVER_URL, DOWNLOAD_URL, CATEID, UID, SORTID, TOTAL_SIZE, LOADED_SIZE,
                STATUS, FILE_NAME, PROGRESS, SAVED_DIR_PATH, PUBLISH_YEAR
        }, selection,
                new String[] {
                urlNoUserKey, uid
        }, null, null, ID);
        // Only the first matching row, the one with the lowest _id, is mapped; with no match the
        // method returns null.
        if (cursor.moveToFirst() == true) {
            m_result = new NewsDownloadResult();
            setNewsDownLoadResult(cursor, m_result);
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return m_result;
    }

    /**
     * 获取已经下载的文件大小
     * @param url
     * @return
     */
    public long getloadedFileSize(String url) {
        // Matches on URL alone, for any user; ordered by _id, so the loaded size of the earliest
        // matching row is used.
        String selection = DOWNLOAD_URL + "=?";
        // Default when no row matches, so an unknown URL yields 0 and the download starts from the
        // beginning.
        String loadedSize = "0";
        String urlNoUserKey = PaperUrlSet.getUrlNoUserKey(url);
        Cursor cursor = mDb.query(TABLE_NAME, new String[] {
                LOADED_SIZE
        }, selection,
                new String[] {
                urlNoUserKey
        }, null, null, ID);
        if (cursor.moveToFirst() == true) {
            loadedSize = cursor.getString(cursor.getColumnIndex(LOADED_SIZE));
        }
        cursor.close();
        return Long.parseLong(loadedSize);
    }

    /**
     * 增加下载任务已经加载的文件大小
     * @param size
     * @param url
     * @return number of updated rows
     */
    public long insert(long size, String url) {
        // Sets LOADED_SIZE on every row with this URL, whatever its user, and returns how many
        // rows changed; 0 means no task exists for the URL. The long lands in a TEXT column, so
        // getloadedFileSize reads it back as a string and parses it.
        String urlNoUserKey = PaperUrlSet.getUrlNoUserKey(url);
        ContentValues newValues = new ContentValues();
        newValues.put(LOADED_SIZE, size);
        return mDb.update(TABLE_NAME, newValues, DOWNLOAD_URL + " = ?", new String[] {
                urlNoUserKey
        });
    }

    /**
     * 查询下载表中所有的信息
     * @param user_id
     * @param status 10 selects that status, anything else all tasks not in status 1
     * @return ArrayList<NewsDownloadResult>
     */
    public ArrayList<NewsDownloadResult> queryAllData(String user_id, int status) {
        Cursor result = null;
        String selection;
        // When status is not 10, its value plays no part in the query, so passing 5 or 0 returns
        // the same rows.
        if (status == 10) {
            selection = UID + "=? and " + STATUS + " =?";
            result = mDb.query(TABLE_NAME, new String[] {
                    ID, PAPER_NAME, PULISH_DATE, COVER_URL, DOWNLOAD_URL, CATEID, UID, SORTID, TOTAL_SIZE, LOADED_SIZE,
                    STATUS, FILE_NAME, PROGRESS, SAVED_DIR_PATH, PUBLISH_YEAR
            }, selection,
                    new String[] {user_id,
                            status + ""}, null, null, ID);
        } else {
            selection = UID + "=? and " + STATUS + " <> 1";
            result = mDb.query(TABLE_NAME, new String[] {
                    ID, PAPER_NAME, PULISH_DATE, COVER_URL, DOWNLOAD_URL, CATEID, UID, SORTID, TOTAL_SIZE, LOADED_SIZE,
                    STATUS, FILE_NAME, PROGRESS, SAVED_DIR_PATH, PUBLISH_YEAR
            }, selection,
                    new String[] {user_id},
                    null, null, ID);
        }

        // convertToDownloadResults gives null, not an empty list, when nothing matches.
        ArrayList<NewsDownloadResult> downloadResults = convertToDownloadResults(result);
        if (result != null && !result.isClosed())
            result.close();
        return downloadResults;
    }

    /**
     * @param status 10 selects all tasks not in status 1, anything else that status
     * @return
     */
    public ArrayList<NewsDownloadResult> queryAllData(int status) {
        Cursor result = null;
        String selection = "";
        String statusStr = null;
        // Not filtered by user. When status equals Constants.UNCOMPLETE, every row whose status
        // differs from Constants.COMPLETE is returned; any other value returns only rows with
        // exactly that status, compared as text.
        if (status == Constants.UNCOMPLETE) {
            selection = STATUS + " <> ?";
            statusStr = Constants.COMPLETE + "";
        } else {
            selection = STATUS + " = ?";
            statusStr = status + "";
        }
        result = mDb.query(TABLE_NAME, new String[] {
                ID, PAPER_NAME, PULISH_DATE, COVER_URL, DOWNLOAD_URL, CATEID, UID, SORTID, TOTAL_SIZE, LOADED_SIZE,
                STATUS, FILE_NAME, PROGRESS, SAVED_DIR_PATH, PUBLISH_YEAR
        }, selection,
                new String[] {statusStr},
                null, null, ID);
        ArrayList<NewsDownloadResult> downloadResults = convertToDownloadResults(result);
        if (result != null && !result.isClosed())
            result.close();
        return downloadResults;
    }

    /**
     * @param user_id
     * @param sortId
     * @return
     */
    public ArrayList<NewsDownloadResult> queryAllData(String user_id, String sortId) {
        // Returns every task of the user in one sort, in _id order, or null when none match.
        String selection = UID + " = ? and " + SORTID + " = ?";

        Cursor result = mDb.query(TABLE_NAME, new String[] {
                ID, PAPER_NAME, PULISH_DATE, COVER_URL, DOWNLOAD_URL, CATEID, UID, SORTID, TOTAL_SIZE, LOADED_SIZE,
                STATUS, FILE_NAME, PROGRESS, SAVED_DIR_PATH, PUBLISH_YEAR
        }, selection,
                new String[] {user_id, sortId},
                null, null, ID);

        ArrayList<NewsDownloadResult> downloadResults = convertToDownloadResults(result);
        if (result != null && !result.isClosed())
            result.close();
        return downloadResults;
    }

    /**
     * query data by year and sortid
     * @param user_id
     * @param year
     * @param sortId
     * @return
     */
    public ArrayList<NewsDownloadResult> queryDataByYear(String user_id, String year, String sortId) {
        ArrayList<NewsDownloadResult> downloadResults = null;
        try {
            String selection = "";
            Cursor result = null;
            // TextUtils.isEmpty treats null and "" alike, and either one drops the year condition,
            // so all of the user's tasks in that sort are returned.
            if (TextUtils.isEmpty(year)) {
                selection = UID + " = ? and " + SORTID + " = ?";
                // A null projection returns all columns in table order, which puts _id first as
                // setNewsDownLoadResult needs.
                result = mDb.query(TABLE_NAME, null,
                        selection,
                        new String[] {user_id, sortId},
                        null, null, ID);
            } else {
                selection = UID + " = ? and " + PUBLISH_YEAR + " = ?" + " and " + SORTID + " = ?";
                result = mDb.query(TABLE_NAME, null,
                        selection,
                        new String[] {user_id, year, sortId},
                        null, null, ID);
            }
            downloadResults = convertToDownloadResults(result);
            if (result != null && !result.isClosed())
                result.close();
        } catch (Exception e) {
            // Any failure, including an SQL error, yields null, the same value as an empty result,
            // so callers cannot tell the two apart.
            downloadResults = null;
        }
        return downloadResults;

    }

    /**
     * Requires a non-null cursor and returns null when it has no rows. Otherwise it reads exactly
     * getCount() rows starting from the first and advances once per row, so a 3-row cursor gives a
     * 3-element list in query order. The cursor is left open for the caller to close.
     */
    private ArrayList<NewsDownloadResult> convertToDownloadResults(Cursor cursor) {
        int resultCounts = cursor.getCount();
        if (resultCounts == 0 || !cursor.moveToFirst()) {
            return null;
        }
        ArrayList<NewsDownloadResult> downloadResults = new ArrayList<NewsDownloadResult>();
        for (int i = 0; i < resultCounts; i++) {
            NewsDownloadResult m_result = new NewsDownloadResult();
            setNewsDownLoadResult(cursor, m_result);
            downloadResults.add(m_result);
            cursor.moveToNext();
        }
        return downloadResults;
    }

    /**
     * Copies the current cursor row into the result. The id is read from column 0, so every query
     * must put _id first, and it is turned from int into text. All other fields are looked up by
     * column name and stay strings.
     */
    private void setNewsDownLoadResult(Cursor cursor, NewsDownloadResult m_result) {
        m_result.setId(cursor.getInt(0) + "");
        m_result.setPaperName(cursor.getString(cursor.getColumnIndex(PAPER_NAME)));
        m_result.setPulishDate(cursor.getString(cursor.getColumnIndex(PULISH_DATE)));
        m_result.setCoverUrl(cursor.getString(cursor.getColumnIndex(COVER_URL)));
        m_result.setDownloadUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
        m_result.setCateId(cursor.getString(cursor.getColumnIndex(CATEID)));
        m_result.setUid(cursor.getString(cursor.getColumnIndex(UID)));
        m_result.setSortId(cursor.getString(cursor.getColumnIndex(SORTID)));
        m_result.setTotalSize(cursor.getString(cursor.getColumnIndex(TOTAL_SIZE)));
        m_result.setLoadedSize(cursor.getString(cursor.getColumnIndex(LOADED_SIZE)));
        m_result.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
        m_result.setFileName(cursor.getString(cursor.getColumnIndex(FILE_NAME)));
        m_result.setProgress(cursor.getString(cursor.getColumnIndex(PROGRESS)));
        m_result.setSavedDirPath(cursor.getString(cursor.getColumnIndex(SAVED_DIR_PATH)));
        m_result.setYear(cursor.getString(cursor.getColumnIndex(PUBLISH_YEAR)));

    }

    /**
     * 更新任务状态
     * @param id download url of the paper
     * @param status
     * @return int
     */
    public int updateStatus(String id, int status) {
        // Changes the status on every row with this URL, for all users, and returns the number of
        // rows changed.
        String urlNoUserKey = PaperUrlSet.getUrlNoUserKey(id);
        ContentValues values = new ContentValues();
        values.put(STATUS, status + "");
        return mDb.update(TABLE_NAME, values, DOWNLOAD_URL + " =?", new String[] {urlNoUserKey});
    }

    /**
     * @param status
     * @param changeStatus
     */
    public void updateStatus(int status, int changeStatus) {
        // Bulk transition across all users: for example, updateStatus(2, 3) sets every row whose
        // status text is "2" to "3".
        ContentValues values = new ContentValues();
        values.put(STATUS, changeStatus + "");
        mDb.update(TABLE_NAME, values, STATUS + " =?", new String[] {status + ""});
    }

    /**
     * @param progress
     * @param url
     */
    public void updateStatus(String progress, String url) {
        // Matches DOWNLOAD_URL against url exactly as passed, on every row, for any user.
        ContentValues values = new ContentValues();
        values.put(PROGRESS, progress);
        mDb.update(TABLE_NAME, values, DOWNLOAD_URL + " =?", new String[] {url});
    }

    /**
     * @param id download url of the paper
     * @param uid user id
     * @return
     */
    public int deleteByPath(String id, String uid) {
        String urlNoUserKey = PaperUrlSet.getUrlNoUserKey(id);
        // Removes only this user's rows for the URL and returns the count deleted, 0 if none.
        return mDb.delete(TABLE_NAME, DOWNLOAD_URL + " = ? and " + UID + " = ?", new String[] {
                urlNoUserKey, uid
        });
    }

    /**
     * @param id download url of the paper
     * @return
     */
    public int deleteByPath(String id) {
        String urlNoUserKey = PaperUrlSet.getUrlNoUserKey(id);
        // Removes the rows for this URL belonging to every user.
        return mDb.delete(TABLE_NAME, DOWNLOAD_URL + " = ?", new String[] {
                urlNoUserKey
        });
    }

}
