/*
 * Builds a centred row of an indeterminate spinner and a text, and switches them between three
 * states for the pull-to-refresh view to call: reset while pulling, releaseToRefresh once the pull
 * is far enough, and refreshing while the work runs. mIsHeader, fixed at construction, picks the
 * pull-down texts for a header and the pull-up texts for a footer.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;

/**
 * The header or footer of a pull-to-refresh view: a spinner while refreshing and a text that
 * tells what pulling or releasing does.
 */
class LoadingLayout extends LinearLayout {

    private final boolean mIsHeader;

    private final ProgressBar mProgress;

    private final TextView mText;

    LoadingLayout(Context context, boolean isHeader) {
        super(context);
        mIsHeader = isHeader;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 20 dp in pixels, for example 60 px at density 3; it sizes the spinner, and half of it is
        // the gap before the text.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(mProgress, lp);
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setTextColor(getResources().getColor(R.color.z_ptr_text, null));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Ends construction in the pull state, so the text is set from the start.
        reset();
    }

    /** Shows the "pull" text. */
    void reset() {
        mProgress.setVisibility(GONE);
        mText.setText(mIsHeader ? R.string.z_ptr_pull_down : R.string.z_ptr_pull_up);
    }

    /** Shows the "release" text. */
    void releaseToRefresh() {
        mProgress.setVisibility(GONE);
        mText.setText(mIsHeader ? R.string.z_ptr_release_down : R.string.z_ptr_release_up);
    }

    /** Shows the spinner and the "refreshing" text. */
    void refreshing() {
        mProgress.setVisibility(VISIBLE);
        mText.setText(mIsHeader ? R.string.z_ptr_refreshing : R.string.z_ptr_loading_more);
    }
}
