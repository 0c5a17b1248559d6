package com.huawei.it.xinsheng.lib.publics.publics.viewedGrayscale;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.it.xinsheng.lib.publics.publics.config.NickInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.THistoryistAdapter;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.bean.PersonalResult;

import java.util.List;
import java.util.TreeMap;

import z.td.component.manager.ContextManager;

/**
 * The paper articles the current user has read under the current nick, in memory, so lists can
 * grey them out. Loaded from the reading-history table on first use and again when the user,
 * nick or application changes; readers that add records keep it in step.
 */
public final class InsertHistoryDaoUtils {

    /** The content type of paper articles in the reading-history table. */
    private static final String TYPE_PAPER = "3";

    private static final InsertHistoryDaoUtils INSTANCE = new InsertHistoryDaoUtils();

    private TreeMap<String, PersonalResult> paperMap;
    private Context loadedContext;
    private String loadedOwner;

    private InsertHistoryDaoUtils() {
    }

    public static InsertHistoryDaoUtils getInsertHistoryDaoUtils() {
        return INSTANCE;
    }

    /**
     * The read articles by article id.
     */
    public synchronized TreeMap<String, PersonalResult> getPaperMap() {
        Context context = ContextManager.getAppContext();
        String uid = String.valueOf(UserInfo.getUserId(0));
        String maskId = NickInfo.getMaskId();
        if (TextUtils.isEmpty(maskId)) {
            maskId = "0";
        }
        String owner = uid + "/" + maskId;
        if (paperMap == null || context != loadedContext || !owner.equals(loadedOwner)) {
            paperMap = new TreeMap<String, PersonalResult>();
            THistoryistAdapter adapter = new THistoryistAdapter(context);
            adapter.open();
            List<PersonalResult> records = adapter.queryRecords(uid, maskId, TYPE_PAPER);
            adapter.close();
            for (PersonalResult record : records) {
                paperMap.put(String.valueOf(record.getPaperInfoId()), record);
            }
            loadedContext = context;
            loadedOwner = owner;
        }
        return paperMap;
    }
}
