package com.huawei.it.xinsheng.lib.publics.publics.manager.share.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.hwa.HwaManager;
import com.huawei.it.xinsheng.lib.publics.publics.manager.share.bean.ShareData;

/**
 * 分享面板: a sheet at the bottom of the screen listing the host's share targets (WeLink, WeChat,
 * e-mail). Choosing one closes the sheet and hands the share data to the host with the implicit
 * intent {@link #ACTION_SHARE}: extra "shareTarget" names the target, "shareData" holds the data
 * and "hwa" the analytics position of the page that shares.
 */
public class ShareDialog extends Dialog {

    /** The host's share action; its share screen sends the data to the chosen target. */
    static final String ACTION_SHARE = "com.huawei.it.xinsheng.action.SHARE";

    static final String EXTRA_TARGET = "shareTarget";

    static final String EXTRA_DATA = "shareData";

    private static final String EXTRA_HWA = "hwa";

    static final String TARGET_XINSHENG = "xinsheng";

    private static final String[] TARGETS = {"welink", "wechat", "email"};

    private static final int[] TARGET_NAMES = {R.string.widget_share_welink, R.string.widget_share_wechat,
            R.string.widget_share_email};

    private static final int SKIN_NIGHT = 2;

    private static final int SKIN_EYE = 3;

    private static final int SKIN_FRESH = 4;

    private final int mHwaId;

    private final ShareData mShareData;

    private final View mRoot;

    private final LinearLayout mTargets;

    /** The article skin set by setSkinControl, 0 when none is set. */
    private int mSkinType;

    /**
     * hwaId is the analytics id of the page that shares; data is what is shared.
     */
    public ShareDialog(Context context, int hwaId, ShareData data) {
        this(context, 0, hwaId, data, false);
    }

    /**
     * themeResId 0 takes the default dialog theme. withXinsheng puts the Xinsheng friends target
     * first.
     */
    ShareDialog(Context context, int themeResId, int hwaId, ShareData data, boolean withXinsheng) {
        super(context, themeResId);
        mHwaId = hwaId;
        mShareData = data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_share_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mRoot = findViewById(R.id.share_dialog_root);
        mTargets = (LinearLayout) findViewById(R.id.share_dialog_targets);
        if (withXinsheng) {
            addTarget(TARGET_XINSHENG, R.string.widget_share_xinsheng);
        }
        for (int i = 0; i < TARGETS.length; i++) {
            addTarget(TARGETS[i], TARGET_NAMES[i]);
        }
        findViewById(R.id.share_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void addTarget(final String target, int nameResId) {
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.widget_share_item, mTargets, false);
        ((TextView) cell.findViewById(R.id.share_item_name)).setText(nameResId);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onTargetClick(target);
            }
        });
        mTargets.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Hands the data given at construction to the host for target.
     */
    void onTargetClick(String target) {
        Intent intent = createHostIntent(target);
        intent.putExtra(EXTRA_DATA, mShareData);
        startHost(intent);
    }

    Intent createHostIntent(String target) {
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra(EXTRA_TARGET, target);
        intent.putExtra(EXTRA_HWA, HwaManager.get().performPackageElementSpm(mHwaId));
        return intent;
    }

    void startHost(Intent intent) {
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.widget_share_no_target, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Colours the sheet for the article skin: 1 day, 2 night, 3 eye care, 4 fresh (others as day).
     * Eye care and fresh are kept when setDisMode follows.
     */
    public void setSkinControl(int skinType) {
        mSkinType = skinType;
        int bg;
        switch (skinType) {
            case SKIN_NIGHT:
                bg = R.color.widget_panel_bg_night;
                break;
            case SKIN_EYE:
                bg = R.color.widget_panel_bg_eye;
                break;
            case SKIN_FRESH:
                bg = R.color.widget_panel_bg_fresh;
                break;
            default:
                bg = R.color.widget_panel_bg_day;
                break;
        }
        applyColors(bg, skinType == SKIN_NIGHT);
    }

    /**
     * Colours the sheet for the app's day or night mode, unless an eye care or fresh skin is set.
     */
    public void setDisMode() {
        if (mSkinType == SKIN_EYE || mSkinType == SKIN_FRESH) {
            return;
        }
        boolean isDay = ModeInfo.isDay();
        applyColors(isDay ? R.color.widget_panel_bg_day : R.color.widget_panel_bg_night, !isDay);
    }

    private void applyColors(int bgColorResId, boolean night) {
        mRoot.setBackgroundColor(getContext().getResources().getColor(bgColorResId));
        int text = getContext().getResources().getColor(
                night ? R.color.widget_panel_text_night : R.color.widget_panel_text_day);
        ((TextView) findViewById(R.id.share_dialog_title)).setTextColor(text);
        ((TextView) findViewById(R.id.share_dialog_cancel)).setTextColor(text);
        for (int i = 0; i < mTargets.getChildCount(); i++) {
            ((TextView) mTargets.getChildAt(i).findViewById(R.id.share_item_name)).setTextColor(text);
        }
    }
}
