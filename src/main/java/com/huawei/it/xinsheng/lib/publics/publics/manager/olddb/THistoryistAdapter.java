package com.huawei.it.xinsheng.lib.publics.publics.manager.olddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean.PersonalResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading-history table: one row per article a user has read under a nick, of a content
 * type ("3" is a paper article), with two remark values and the time it was last read. Use
 * between {@link #open()} and {@link #close()}.
 */
public class THistoryistAdapter {

    private static final String DB_NAME = "xinsheng_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "t_history";
    private static final String COL_ID = "_id";
    private static final String COL_INFO_ID = "infoid";
    private static final String COL_UID = "uid";
    private static final String COL_MASK_ID = "maskid";
    private static final String COL_TYPE = "type";
    private static final String COL_REMARK = "remark";
    private static final String COL_REMARK_TYPE = "remark_type";
    private static final String COL_TIME = "time";

    /** The content type of paper articles. */
    private static final String TYPE_PAPER = "3";

    private final Context context;
    private HistoryOpenHelper helper;
    private SQLiteDatabase db;

    public THistoryistAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void open() {
        helper = new HistoryOpenHelper(context);
        db = helper.getWritableDatabase();
    }

    public void close() {
        if (helper != null) {
            helper.close();
            helper = null;
            db = null;
        }
    }

    /**
     * How many paper records the user has of this article under this nick (0 or 1).
     */
    public int getPaperCount(String infoId, String uid, String maskId) {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE,
                COL_INFO_ID + " = ? AND " + COL_UID + " = ? AND " + COL_MASK_ID + " = ? AND " + COL_TYPE + " = ?",
                new String[]{infoId, uid, maskId, TYPE_PAPER});
    }

    /**
     * How many records of this type the user has under this nick.
     */
    public int queryCount(String uid, String maskId, String type) {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE,
                COL_UID + " = ? AND " + COL_MASK_ID + " = ? AND " + COL_TYPE + " = ?",
                new String[]{uid, maskId, type});
    }

    /**
     * Adds a record of the article read now.
     */
    public long insert(PersonalResult result, String type) {
        ContentValues values = recordValues(result);
        values.put(COL_TYPE, type);
        values.put(COL_REMARK, 0);
        values.put(COL_REMARK_TYPE, 0);
        return db.insert(TABLE, null, values);
    }

    /**
     * Overwrites the user's oldest record of this type under the nick with the article read now
     * and returns the article id it held; with no such record, inserts and returns null.
     */
    public String replaceRecord(PersonalResult result, String type) {
        String[] args = {result.getUid(), result.getMaskId(), type};
        Cursor cursor = db.query(TABLE, new String[]{COL_ID, COL_INFO_ID},
                COL_UID + " = ? AND " + COL_MASK_ID + " = ? AND " + COL_TYPE + " = ?", args,
                null, null, COL_TIME + " ASC, " + COL_ID + " ASC", "1");
        long rowId;
        String oldInfoId;
        try {
            if (!cursor.moveToFirst()) {
                insert(result, type);
                return null;
            }
            rowId = cursor.getLong(0);
            oldInfoId = cursor.getString(1);
        } finally {
            cursor.close();
        }
        ContentValues values = recordValues(result);
        values.put(COL_REMARK, 0);
        values.put(COL_REMARK_TYPE, 0);
        db.update(TABLE, values, COL_ID + " = ?", new String[]{String.valueOf(rowId)});
        return oldInfoId;
    }

    /**
     * Sets the two remark values of the user's record of this article and type, and makes it the
     * most recently read.
     */
    public void updatePaperRemark(String infoId, String uid, String type, int remark, int remarkType) {
        ContentValues values = new ContentValues();
        values.put(COL_REMARK, remark);
        values.put(COL_REMARK_TYPE, remarkType);
        values.put(COL_TIME, System.currentTimeMillis());
        db.update(TABLE, values, COL_INFO_ID + " = ? AND " + COL_UID + " = ? AND " + COL_TYPE + " = ?",
                new String[]{infoId, uid, type});
    }

    /**
     * The user's records of this type under the nick, oldest first.
     */
    public List<PersonalResult> queryRecords(String uid, String maskId, String type) {
        List<PersonalResult> list = new ArrayList<PersonalResult>();
        Cursor cursor = db.query(TABLE, new String[]{COL_INFO_ID, COL_UID, COL_MASK_ID},
                COL_UID + " = ? AND " + COL_MASK_ID + " = ? AND " + COL_TYPE + " = ?",
                new String[]{uid, maskId, type}, null, null, COL_TIME + " ASC, " + COL_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                PersonalResult result = new PersonalResult();
                result.setPaperInfoId(Integer.parseInt(cursor.getString(0)));
                result.setUid(cursor.getString(1));
                result.setMaskId(cursor.getString(2));
                list.add(result);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static ContentValues recordValues(PersonalResult result) {
        ContentValues values = new ContentValues();
        values.put(COL_INFO_ID, String.valueOf(result.getPaperInfoId()));
        values.put(COL_UID, result.getUid());
        values.put(COL_MASK_ID, result.getMaskId());
        values.put(COL_TIME, System.currentTimeMillis());
        return values;
    }

    private static class HistoryOpenHelper extends SQLiteOpenHelper {
        HistoryOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COL_INFO_ID + " TEXT, " + COL_UID + " TEXT, " + COL_MASK_ID + " TEXT, "
                    + COL_TYPE + " TEXT, " + COL_REMARK + " INTEGER, " + COL_REMARK_TYPE + " INTEGER, "
                    + COL_TIME + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
