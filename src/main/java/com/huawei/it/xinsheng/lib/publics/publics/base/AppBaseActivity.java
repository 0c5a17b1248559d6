package com.huawei.it.xinsheng.lib.publics.publics.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;

/**
 * The base of the app's screens: an action bar (back button, title text with an optional icon,
 * right button 2) above the content that the subclass gives through getContentLayoutId or
 * getContentLayoutView. onCreate runs onCreatePre, builds the screen, then calls
 * initActionBarView, initContentView, initViewData, initViewListener and initDayOrNight with the
 * current day/night mode, and follows later mode changes. A swipe to the right that starts at the
 * left edge closes the screen through gestureFinishActivity.
 */
public abstract class AppBaseActivity extends FragmentActivity {

    /** The local broadcast that announces a day/night mode change (extra "dis_mode"). */
    static final String ACTION_DIS_MODE_CHANGE = "com.huawei.it.xinsheng.dismode_change";

    /** A swipe must start this close to the left edge (dp) to close the screen. */
    private static final int EDGE_DP = 24;

    private View actionBar;
    private ImageButton btnBack;
    private TextView tvTitle;
    private ImageButton btnRight2;
    private FrameLayout contentLayout;

    private boolean isDay = true;
    private BroadcastReceiver modeReceiver;

    private boolean edgeSwipe;
    private float downX;
    private float downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePre(savedInstanceState);
        isDay = ModeInfo.isDay();

        // Asked before the screen is built, so that a theme the subclass sets there applies to
        // the whole screen.
        int layoutId = getContentLayoutId();
        setContentView(R.layout.app_base_activity);
        actionBar = findViewById(R.id.base_action_bar);
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.base_title);
        btnRight2 = (ImageButton) findViewById(R.id.btnRight2);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);

        View content = layoutId != 0 ? inflate(layoutId) : getContentLayoutView();
        if (content != null) {
            contentLayout.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (isPaddingLR()) {
            int padding = ScreenManager.getPadding(this, 0);
            contentLayout.setPadding(padding, 0, padding, 0);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalFinishActivity();
            }
        });

        initActionBarView(isDay);
        initContentView(savedInstanceState);
        initViewData();
        initViewListener();
        initDayOrNight(isDay);

        modeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isDay = ModeInfo.isDay();
                initActionBarView(isDay);
                initDayOrNight(isDay);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(modeReceiver,
                new IntentFilter(ACTION_DIS_MODE_CHANGE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        performPv();
    }

    @Override
    protected void onDestroy() {
        if (modeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(modeReceiver);
            modeReceiver = null;
        }
        super.onDestroy();
    }

    /** Runs first in onCreate, before the screen is built: read the intent here. */
    protected void onCreatePre(Bundle savedInstanceState) {
    }

    /** The content layout; 0 means that getContentLayoutView gives the content. */
    protected int getContentLayoutId() {
        return 0;
    }

    /** The content view, used when getContentLayoutId gives 0. */
    protected View getContentLayoutView() {
        return null;
    }

    /** Whether the content keeps the left and right padding of wide screens (ScreenManager). */
    protected boolean isPaddingLR() {
        return true;
    }

    /** Sets the action bar up for the mode: its background, back button and title colours. */
    protected void initActionBarView(boolean isDay) {
        actionBar.setBackgroundResource(isDay ? R.color.base_bar_bg_day : R.color.base_bar_bg_night);
        btnBack.setBackgroundResource(isDay ? R.drawable.base_back_day : R.drawable.base_back_night);
        setTitleTextColor(isDay);
    }

    protected void initContentView(Bundle savedInstanceState) {
    }

    protected void initViewData() {
    }

    protected void initViewListener() {
    }

    /** Colours the content area for the mode; runs after the init steps and on a mode change. */
    protected void initDayOrNight(boolean isDay) {
        contentLayout.setBackgroundResource(isDay ? R.color.base_content_bg_day : R.color.base_content_bg_night);
    }

    /** Reports the screen's page view; runs on each onResume. Nothing to report here. */
    protected void performPv() {
    }

    /** True in day mode, false at night. */
    protected boolean getDayOrNight() {
        return isDay;
    }

    /** Inflates a layout with this screen's inflater, without a parent. */
    protected View inflate(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    /** Closes the screen after an edge swipe. */
    protected void gestureFinishActivity() {
        finish();
    }

    /** Closes the screen from the back button. */
    protected void normalFinishActivity() {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** The same as setTitle. */
    protected void setActivityTitle(String title) {
        setTitle(title);
    }

    /** Shows a drawable left of the title text; its bounds must be set. Null removes it. */
    protected void setTitleIcon(Drawable drawable) {
        tvTitle.setCompoundDrawables(drawable, null, null, null);
    }

    protected void setTitleTextColor(boolean isDay) {
        tvTitle.setTextColor(getResources().getColor(isDay ? R.color.base_title_day : R.color.base_title_night));
    }

    /** Sets the action bar's background to a colour (or drawable) resource. */
    protected void setActionBarBgColor(int colorResId) {
        actionBar.setBackgroundResource(colorResId);
    }

    protected void setBackBtnBg(int resId) {
        btnBack.setBackgroundResource(resId);
    }

    /** Replaces the back button's click action, which closes the screen by default. */
    protected void listenBackBtn(View.OnClickListener listener) {
        btnBack.setOnClickListener(listener);
    }

    /** Shows the back button with the given click action. */
    protected void openActivityBackAction(View.OnClickListener listener) {
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(listener);
    }

    protected void setRightBtn2Bg(int resId) {
        btnRight2.setBackgroundResource(resId);
    }

    protected void listenRightBtn2(View.OnClickListener listener) {
        btnRight2.setOnClickListener(listener);
    }

    protected void showRightBtn2(boolean show) {
        btnRight2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                edgeSwipe = downX < EDGE_DP * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                if (edgeSwipe) {
                    edgeSwipe = false;
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    // A swipe over a third of the screen, mostly sideways, closes it.
                    if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dy < dx / 2) {
                        // The views under the finger see a cancel rather than a click.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        gestureFinishActivity();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                edgeSwipe = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
