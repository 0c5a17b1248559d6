package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.pulltorefreshbaseinterface.OnRefreshListener;

/**
 * A view that holds a refreshable view (a list, grid or pager) between a header and a footer kept
 * out of sight. Pulling the refreshable view down from its top shows the header, pulling it up from
 * its end shows the footer; released far enough, the view goes into the refreshing state and tells
 * its listener, until {@link #onRefreshComplete()} hides it again. Which ends can be pulled is the
 * {@link Mode}; {@link #setRefreshing(boolean)} starts a refresh from code.
 *
 * @param <T> the refreshable view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The ends that can be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Asked when a pull is about to start; returning false lets the refreshable view have the
     * gesture instead.
     */
    public interface OnInterceptEvnetCall {
        boolean canInterceptEvent();
    }

    /**
     * Hears refreshes by the end they were pulled from.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** The pull moves the content by the finger's way divided by this. */
    private static final float FRICTION = 2.0f;

    private static final int HEADER_HEIGHT_DP = 56;

    private static final int SCROLL_DURATION_MS = 200;

    private T mRefreshableView;

    private LoadingLayout mHeader;

    private LoadingLayout mFooter;

    private int mLoadingHeight;

    private int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;

    /** The end being pulled or refreshing: PULL_FROM_START or PULL_FROM_END. */
    private Mode mCurrentMode = Mode.PULL_FROM_START;

    private State mState = State.RESET;

    private boolean mIsBeingDragged;

    private float mInitialMotionY;

    private float mLastMotionX;

    private float mLastMotionY;

    private ValueAnimator mScrollAnimator;

    private OnRefreshListener<T> mOnRefreshListener;

    private OnRefreshListener2<T> mOnRefreshListener2;

    private OnInterceptEvnetCall mInterceptCall;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
                getResources().getDisplayMetrics());
        mRefreshableView = createRefreshableView(context, attrs);
        mHeader = new LoadingLayout(context, true);
        mFooter = new LoadingLayout(context, false);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Header and footer lie just outside the view; pulling scrolls them in.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * Sets the padding around the refreshable view; the header and footer stay outside it.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top - mLoadingHeight, right, bottom - mLoadingHeight);
    }

    /**
     * Creates the refreshable view; attrs are those of this view when it is inflated.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its very top, so that a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its very end, so that a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final void setOnInterceptEvnetCall(OnInterceptEvnetCall call) {
        mInterceptCall = call;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /**
     * Starts a refresh from the top as if pulled down: the header shows its spinner (scrolled into
     * view when doScroll) and the listener is told at once. Nothing happens while refreshing.
     */
    public final void setRefreshing(boolean doScroll) {
        if (isRefreshing()) {
            return;
        }
        mCurrentMode = Mode.PULL_FROM_START;
        setState(State.REFRESHING, doScroll);
    }

    /**
     * Ends the refreshing state and hides the header or footer.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, true);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = mInitialMotionY = event.getY();
                mLastMotionX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isRefreshing() && (isReadyForPullStart() || isReadyForPullEnd())) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkDragStart(event);
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Starts dragging when the finger moved far enough along y towards a pullable end. */
    private void checkDragStart(MotionEvent event) {
        if (isRefreshing()) {
            return;
        }
        float y = event.getY();
        float x = event.getX();
        float diff = y - mLastMotionY;
        float absDiff = Math.abs(diff);
        if (absDiff <= mTouchSlop || absDiff <= Math.abs(x - mLastMotionX)) {
            return;
        }
        boolean start = diff > 0 && mMode.canPullStart() && isReadyForPullStart();
        boolean end = diff < 0 && mMode.canPullEnd() && isReadyForPullEnd();
        if (!start && !end) {
            return;
        }
        if (mInterceptCall != null && !mInterceptCall.canInterceptEvent()) {
            return;
        }
        mCurrentMode = start ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        mInitialMotionY = mLastMotionY;
        mLastMotionY = y;
        mIsBeingDragged = true;
    }

    /** Moves the content with the finger and switches between "pull" and "release". */
    private void pullEvent() {
        float way = mInitialMotionY - mLastMotionY;
        int scroll;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            scroll = Math.round(Math.min(way, 0) / FRICTION);
        } else {
            scroll = Math.round(Math.max(way, 0) / FRICTION);
        }
        int max = mLoadingHeight * 3;
        scroll = Math.max(-max, Math.min(max, scroll));
        cancelScrollAnimation();
        scrollTo(0, scroll);
        if (scroll != 0) {
            setState(Math.abs(scroll) >= mLoadingHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH, false);
        }
    }

    private void setState(State state, boolean doScroll) {
        if (mState == state && state != State.RESET) {
            return;
        }
        mState = state;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeader : mFooter;
        switch (state) {
            case RESET:
                mHeader.reset();
                mFooter.reset();
                smoothScrollTo(0);
                break;
            case PULL_TO_REFRESH:
                layout.reset();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                if (doScroll) {
                    smoothScrollTo(mCurrentMode == Mode.PULL_FROM_START ? -mLoadingHeight : mLoadingHeight);
                }
                callRefreshListener();
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        cancelScrollAnimation();
        if (getScrollY() == y) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    private void cancelScrollAnimation() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mScrollAnimator != null) {
            mScrollAnimator.end();
            mScrollAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
