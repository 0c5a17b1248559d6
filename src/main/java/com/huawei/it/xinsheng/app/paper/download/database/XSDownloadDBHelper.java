/*
 * Defines the schema of the single table of newspaper download tasks, with column names taken from
 * XSNewsPaperDao, and gives Android's SQLiteOpenHelper the file name and version. The table is
 * created on first open. On any version change it is dropped and rebuilt, so stored tasks do not
 * survive an upgrade.
 */
package com.huawei.it.xinsheng.app.paper.download.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local database that stores downloaded newspapers.
 */
public class XSDownloadDBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "XSDownload.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which discards
     * every stored row.
     */
    public static final int VERSION_CODE = 3;

    /**
     * Every column except the autoincrement id is TEXT, so sizes, status and progress are read
     * back by the DAO as strings.
     */
    private static final String DB_CREATE_NEWSPAPER = "CREATE TABLE " + XSNewsPaperDao.TABLE_NAME + " (" +
            XSNewsPaperDao.ID + " integer primary key autoincrement, " +
            XSNewsPaperDao.PAPER_NAME + " TEXT, " +
            XSNewsPaperDao.PULISH_DATE + " TEXT, " +
            XSNewsPaperDao.COVER_URL + " TEXT , " +
            XSNewsPaperDao.DOWNLOAD_URL + " TEXT , " +
            XSNewsPaperDao.CATEID + " TEXT, " +
            XSNewsPaperDao.UID + " TEXT," +
            XSNewsPaperDao.SORTID + " TEXT, " +
            XSNewsPaperDao.TOTAL_SIZE + " TEXT, " +
            XSNewsPaperDao.LOADED_SIZE + " TEXT, " +
            XSNewsPaperDao.STATUS + " TEXT, " +
            XSNewsPaperDao.PROGRESS + " TEXT, " +
            XSNewsPaperDao.SAVED_DIR_PATH + " TEXT, " +
            XSNewsPaperDao.PUBLISH_YEAR + " TEXT, " +
            XSNewsPaperDao.FILE_NAME + " TEXT" +
            " );";

    public XSDownloadDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION_CODE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DB_CREATE_NEWSPAPER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + XSNewsPaperDao.TABLE_NAME);
        onCreate(db);
    }

}
