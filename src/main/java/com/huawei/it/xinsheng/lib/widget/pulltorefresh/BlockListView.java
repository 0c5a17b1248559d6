package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView used as a vertical pager: its rows are pages as tall as the list. When scrolling
 * stops between two pages it settles on the one that shows more, and it reports to its
 * {@link OnPageChangeListener} each page that comes on screen (the row under the list's middle),
 * also after {@link #setSelection} or a new adapter.
 */
public class BlockListView extends ListView {

    private static final int SNAP_DURATION_MS = 200;

    private OnPageChangeListener mPageListener;

    private OnScrollListener mUserScrollListener;

    /** The page reported last; -1 before the first report. */
    private int mCurrentPage = -1;

    public BlockListView(Context context) {
        super(context);
        init();
    }

    public BlockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDividerHeight(0);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                reportPage();
                if (mUserScrollListener != null) {
                    mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mUserScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mCurrentPage = -1;
        super.setAdapter(adapter);
    }

    /**
     * The page under the middle of the list, header rows not counted; -1 when there is none.
     */
    public int getCurrentPage() {
        int pages = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (pages <= 0 || getChildCount() == 0) {
            return -1;
        }
        int position = pointToPosition(getWidth() / 2, getHeight() / 2);
        if (position == INVALID_POSITION) {
            position = getFirstVisiblePosition();
        }
        int page = position - getHeaderViewsCount();
        return Math.max(0, Math.min(pages - 1, page));
    }

    private void reportPage() {
        int page = getCurrentPage();
        if (page >= 0 && page != mCurrentPage) {
            mCurrentPage = page;
            if (mPageListener != null) {
                mPageListener.onPageSelected(page);
            }
        }
    }

    /** Scrolls to the top of the page that shows more of itself. */
    private void settle() {
        View first = getChildAt(0);
        if (first == null || first.getTop() == getPaddingTop()) {
            return;
        }
        int position = getFirstVisiblePosition();
        boolean next = first.getBottom() < (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop()
                && position + 1 < getCount();
        // Only where the list can still move that way, so that settling always comes to an end.
        if (!canScrollVertically(next ? 1 : -1)) {
            return;
        }
        smoothScrollToPositionFromTop(next ? position + 1 : position, 0, SNAP_DURATION_MS);
    }
}
