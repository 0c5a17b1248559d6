/*
 * SQL WHERE-clause fragments for the draft table, built by pasting the given uid, id or sortId
 * straight into the text. The ORDER BY variant puts its sort order at the end of the condition.
 */
package com.huawei.it.xinsheng.app.paper.database;

/**
 * 新闻草稿SQL语句
 */
public class DraftSQL {
    public static final String DRAFT_TABLE_NAME = "PaperDraftTable";

    public static final String DRAFT_CREAT_TIME = "createDate";
    public static final String DRAFT_SORTID = "sortId";
    public static final String DRAFT_UID = "uid";


    //删除对应的草稿语句（ID）
    public static String getDraftIdSelection(int did) {
        return "ID" + "=" + did;
    }

    //根据uid查询草稿并且根据时间倒序排列
    public static String getPaperDraftResultByOrder(int uid) {
        // For uid 7 this gives "(uid = 7) ORDER BY createDate DESC", which lists that user's
        // drafts newest first.
        return "(" + DRAFT_UID + " = " + uid + ")" + " ORDER BY " + DRAFT_CREAT_TIME + " DESC";
    }

    //删除固定sortID中最早的一个草稿
    public static String getDraftDeleteEarlistRecode(int uid, String sortId) {
        // For uid 7 and sortId "4" this gives "createDate = (select MIN(createDate) from
        // PaperDraftTable where uid = 7 AND sortId = 4 )". sortId is inserted without quotes.
        return DRAFT_CREAT_TIME + " = (select MIN(createDate) from " + DRAFT_TABLE_NAME +
                " where " + DRAFT_UID + " = " + uid + " AND " + DRAFT_SORTID + " = " + sortId + " )";
    }

    //根据Uid查草稿
    public static String getDraftByUid(int uid) {
        return DRAFT_UID + " = " + uid;
    }

    //获取草稿uid指定
    public static String getPaperDraftCount(int uid) {
        return "(" + DRAFT_UID + " = " + uid + ")";
    }
}
