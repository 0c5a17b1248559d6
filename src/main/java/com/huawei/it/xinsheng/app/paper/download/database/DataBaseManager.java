package com.huawei.it.xinsheng.app.paper.download.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one open download database between the XSNewsPaperDao instances: the database opens
 * with the first openDatabase and closes with the last closeDatabase.
 */
public class DataBaseManager {

    private static DataBaseManager instance;

    private final SQLiteOpenHelper helper;

    private int openCount;

    private SQLiteDatabase database;

    private DataBaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Keeps the first helper given; later calls reuse it.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DataBaseManager(helper);
        }
    }

    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DataBaseManager is not initialized");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCount++ == 0) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0) {
            database.close();
        }
    }
}
