package z.td.component.holder.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;

import z.td.component.utils.ResourceUtil;

/**
 * Shows the state of a screen's content over it: loading (a spinner), error or no network (a
 * message and a retry button that calls {@link #onErrorRetry()}), empty (a message), or success
 * (nothing over the content). The content view given is wrapped in the root view; without one,
 * the root view is only there in the states other than success.
 */
public class ZShowView {

    private final Context mContext;

    private final View mContent;

    private final FrameLayout mRootView;

    private final LinearLayout mStateLayout;

    private final ProgressBar mProgress;

    private final TextView mMessage;

    private final Button mRetry;

    public ZShowView(Context context) {
        this(context, null);
    }

    public ZShowView(Context context, View content) {
        mContext = context;
        mContent = content;
        mRootView = new FrameLayout(context);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        if (content != null) {
            mRootView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        mStateLayout = new LinearLayout(context);
        mStateLayout.setOrientation(LinearLayout.VERTICAL);
        mStateLayout.setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mStateLayout.addView(mProgress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mStateLayout.addView(mMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mRetry = new Button(context);
        mRetry.setText(R.string.z_show_retry);
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorRetry();
            }
        });
        mStateLayout.addView(mRetry, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mRootView.addView(mStateLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        onDisModeChangeZ(true);
        setStateSuccess();
    }

    /**
     * The view to add to the screen: the content with the state over it.
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * true shows the loading state, false the success state.
     */
    public void setStateLoading(boolean loading) {
        if (!loading) {
            setStateSuccess();
            return;
        }
        show(true, mContext.getString(R.string.z_show_loading), false);
    }

    /**
     * Shows the message with a retry button.
     */
    public void setStateError(String msg) {
        show(false, msg == null || msg.length() == 0 ? mContext.getString(R.string.z_show_error) : msg, true);
    }

    /**
     * Shows that there is no network, with a retry button.
     */
    public void setStateNoNetwork() {
        show(false, mContext.getString(R.string.z_show_no_network), true);
    }

    /**
     * Shows that there is nothing to show.
     */
    public void setStateEmpty() {
        show(false, mContext.getString(R.string.z_show_empty), false);
    }

    /**
     * Shows the content alone.
     */
    public void setStateSuccess() {
        mStateLayout.setVisibility(View.GONE);
        if (mContent == null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Called when retry is tapped: shows the loading state. Subclasses then load again.
     */
    public void onErrorRetry() {
        setStateLoading(true);
    }

    /**
     * Colours the state texts for day or night.
     */
    public void onDisModeChangeZ(boolean isDay) {
        mMessage.setTextColor(ResourceUtil.getColor(isDay ? R.color.z_show_text_day : R.color.z_show_text_night));
    }

    private void show(boolean progress, String message, boolean retry) {
        mRootView.setVisibility(View.VISIBLE);
        mStateLayout.setVisibility(View.VISIBLE);
        mProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
        mMessage.setText(message);
        mRetry.setVisibility(retry ? View.VISIBLE : View.GONE);
    }
}
