/*
 * SQL WHERE-clause fragments for the history table, built by pasting uid, sortId, record id or
 * article infoId straight into the text. The ORDER BY variant puts its sort order at the end of
 * the condition, and the delete variant finds its target through a MIN(createDate) subquery.
 */
package com.huawei.it.xinsheng.app.paper.database;

/**
 * 新闻历史SQL语句
 */
public class HistorySQL {
    public static final String HISTORY_TABLE_NAME = "PaperHistoryTable";

    public static final String HISTORY_ARTICLE_INFOID = "infoId";

    public static final String HISTORY_CREAT_TIME = "createDate";
    public static final String HISTORY_SORTID = "sortId";
    public static final String HISTORY_UID = "uid";

    //删除固定sortID中最早的一条历史记录
    public static String getHistoryDeleteEarlistRecode(int uid, String sortId) {
        // For uid 7 and sortId "2" the subquery becomes "select MIN(createDate) from
        // PaperHistoryTable where uid = 7 AND sortId = 2". The outer condition then matches rows
        // whose createDate equals that minimum.
        return HISTORY_CREAT_TIME + " = (select MIN(createDate) from " + HISTORY_TABLE_NAME +
                " where " + HISTORY_UID + " = " + uid + " AND " + HISTORY_SORTID + " = " + sortId + " )";
    }

    //根据ID查历史
    public static String getHistoryResultById(int historyId) {
        return "ID" + "=" + historyId;
    }

    //根据Uid获取历史
    public static String getHistoryResultByUid(int uid, String sortId) {
        return "(" + HISTORY_UID + " = " + uid + " AND " +
                HISTORY_SORTID + " = " + sortId + ")";
    }

    //根据uid查询历史记录，并且根据时间倒序排列
    public static String getHistoryResultByOrder(int uid) {
        return "(" + HISTORY_UID + " = " + uid + ")" + " ORDER BY " + HISTORY_CREAT_TIME + " DESC";
    }

    //根据sortId 查询历史
    public static String getHistoryResultBySortId(int uid, String sortId, int infoId) {
        // For sortId "2", uid 7 and infoId 15 this gives "( sortId=2 and uid = 7 and infoId = 15
        // )". That condition picks out one article's history entry for that user.
        return "( " + HISTORY_SORTID + "=" + sortId + " and " + HISTORY_UID + " = " +
                uid + " and " + HISTORY_ARTICLE_INFOID + " = " + infoId + " )";
    }
}
