package com.huawei.it.xinsheng.lib.publics.publics.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;

/**
 * The base of the app's fragments. onCreateView takes the view from initContentView, then calls
 * initViewData, initViewListener and initDayOrNight(isDay, false) with the current day/night mode;
 * a later mode change calls initDayOrNight(isDay, true). The page view is reported through
 * performPv each time the fragment comes into sight.
 */
public abstract class AppBaseFragment extends Fragment {

    /** The hosting activity, kept from onAttach so that it is still at hand after a detach. */
    protected FragmentActivity mContext;

    private View rootView;
    private BroadcastReceiver modeReceiver;

    /** The key under which the support library saves a fragment's child fragments. */
    private static final String FRAGMENTS_TAG = "android:support:fragments";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mContext = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isDay = ModeInfo.isDay();
        rootView = initContentView(savedInstanceState);
        if (isPaddingLR() && rootView != null) {
            int padding = ScreenManager.getPadding(getActivityZ(), 0);
            rootView.setPadding(padding, rootView.getPaddingTop(), padding, rootView.getPaddingBottom());
        }
        initViewData();
        initViewListener();
        initDayOrNight(isDay, false);

        modeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initDayOrNight(ModeInfo.isDay(), true);
            }
        };
        LocalBroadcastManager.getInstance(getActivityZ()).registerReceiver(modeReceiver,
                new IntentFilter(AppBaseActivity.ACTION_DIS_MODE_CHANGE));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (modeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivityZ()).unregisterReceiver(modeReceiver);
            modeReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            performPv();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            performPv();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            performPv();
        }
    }

    /** The fragment's view; called from onCreateView. */
    protected abstract View initContentView(Bundle savedInstanceState);

    protected void initViewData() {
    }

    protected void initViewListener() {
    }

    /**
     * Colours the fragment for the mode. isBroadcast is false for the first call from
     * onCreateView and true for a mode change. By default it hands on to initDayOrNight(isDay).
     */
    protected void initDayOrNight(boolean isDay, boolean isBroadcast) {
        initDayOrNight(isDay);
    }

    /** Colours the fragment for the mode; the base has no colours of its own. */
    protected void initDayOrNight(boolean isDay) {
    }

    /** Whether the view keeps the left and right padding of wide screens (ScreenManager). */
    protected boolean isPaddingLR() {
        return false;
    }

    /** Reports the page view when the fragment comes into sight: its analytics data first. */
    protected void performPv() {
        changeHwaData();
    }

    /** Sets the fragment's analytics data (page data and page view); the base has none. */
    protected void changeHwaData() {
    }

    /** The hosting activity; unlike getActivity it stays set after the fragment is detached. */
    protected FragmentActivity getActivityZ() {
        FragmentActivity activity = getActivity();
        return activity != null ? activity : mContext;
    }

    /** The argument under key, or defaultValue when there are no arguments or no such value. */
    @SuppressWarnings("unchecked")
    protected <T> T getArgumentValues(String key, T defaultValue) {
        Bundle args = getArguments();
        if (args != null) {
            Object value = args.get(key);
            if (value != null) {
                return (T) value;
            }
        }
        return defaultValue;
    }

    /** Inflates a layout with the activity's inflater, without a parent. */
    protected View inflate(int layoutId) {
        return LayoutInflater.from(getActivityZ()).inflate(layoutId, null);
    }

    /** The view that initContentView gave. */
    protected View getRootView() {
        return rootView;
    }

    /**
     * Drops the saved child fragments from savedInstanceState, so that super.onCreate does not
     * restore them and the fragment builds its children afresh. Call it before super.onCreate.
     */
    protected void removeSubFragmentState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
    }
}
