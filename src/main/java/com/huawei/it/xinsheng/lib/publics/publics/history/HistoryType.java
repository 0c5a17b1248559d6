package com.huawei.it.xinsheng.lib.publics.publics.history;

import com.huawei.it.xinsheng.lib.publics.publics.viewedGrayscale.InsertHistoryDaoUtils;

/**
 * Kinds of content with a reading history.
 */
public enum HistoryType {
    /** Paper articles. */
    PAPER;

    /**
     * Whether the current user has read the item with this id.
     */
    public boolean isBrowser(String id) {
        return InsertHistoryDaoUtils.getInsertHistoryDaoUtils().getPaperMap().containsKey(id);
    }
}
