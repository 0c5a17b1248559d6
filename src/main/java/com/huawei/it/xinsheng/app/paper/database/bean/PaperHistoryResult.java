package com.huawei.it.xinsheng.app.paper.database.bean;

import com.huawei.it.xinsheng.app.paper.database.HistorySQL;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.annotation.Table;

/**
 * 报纸文章阅读历史记录，一行一篇读过的文章。XsDBManager keeps it in the history table, one column
 * per field under the field's name; id is the row id ("ID" in HistorySQL).
 */
@Table(name = HistorySQL.HISTORY_TABLE_NAME)
public class PaperHistoryResult {

    private int id;
    /**
     * The signed-in user's id: HistorySQL selects a user's records by it.
     */
    private int uid = UserInfo.getUserId(0);
    private int sortId;
    private int infoId;
    private int cateId;
    private String content;
    /**
     * Epoch milliseconds as text; HistorySQL trims the earliest record by it.
     */
    private String createDate;

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
