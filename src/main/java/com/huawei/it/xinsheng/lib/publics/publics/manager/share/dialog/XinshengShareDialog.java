package com.huawei.it.xinsheng.lib.publics.publics.manager.share.dialog;

import android.app.Activity;
import android.content.Intent;

import com.huawei.it.xinsheng.lib.publics.publics.manager.share.interfacez.OnXinshengShareListener;

/**
 * 心声分享面板: the share sheet with the Xinsheng friends target first. The data is asked of the
 * {@link OnXinshengShareListener} when a target is chosen, and goes to the host with the share
 * type as extra "shareType".
 */
public class XinshengShareDialog extends ShareDialog {

    static final String EXTRA_SHARE_TYPE = "shareType";

    private OnXinshengShareListener mListener;

    /**
     * themeResId is the dialog theme, hwaId the analytics id of the page that shares.
     */
    public XinshengShareDialog(Activity activity, int themeResId, int hwaId) {
        super(activity, themeResId, hwaId, null, true);
    }

    public void setXinshengShareListener(OnXinshengShareListener listener) {
        mListener = listener;
    }

    /**
     * Without a listener there is nothing to share, and the choice does nothing.
     */
    @Override
    void onTargetClick(String target) {
        if (mListener == null) {
            return;
        }
        Intent intent = createHostIntent(target);
        intent.putExtra(EXTRA_SHARE_TYPE, mListener.getXinshengShareType());
        intent.putExtra(EXTRA_DATA, mListener.getXinshengShareDataModel());
        startHost(intent);
    }
}
