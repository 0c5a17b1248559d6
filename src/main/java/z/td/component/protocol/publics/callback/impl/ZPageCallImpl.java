package z.td.component.protocol.publics.callback.impl;

import android.content.Context;

import com.huawei.it.xinsheng.app.paper.R;

import z.td.component.holder.base.BasePullListHolder;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.protocol.publics.callback.IPerformPull;
import z.td.component.protocol.publics.protocol.IProtPageAble;
import z.td.component.utils.NetUtils;
import z.td.component.utils.ResourceUtil;

/**
 * The callback of a paged protocol that drives a pull-to-refresh list holder. A pull down reloads
 * the start page and a pull up loads the next one (unless the {@link IPerformPull} takes the pull);
 * with a pre-load count above 0 the next page also loads when the list is scrolled to within that
 * many rows of its end. More pages are asked for only while the last page was full, that is while
 * {@link #curDataSize} of its answer reached the page size. While the list has no data the holder
 * shows loading, then the error (with a retry that reloads the start page) or empty state; a
 * failure with data shown is a toast.
 *
 * @param <T> the class of the answer
 */
public abstract class ZPageCallImpl<T> extends ZBaseCallImpl<T> {

    private final Context mContext;

    private final IProtPageAble<?> mProtocol;

    private final BasePullListHolder<?> mHolder;

    private IPerformPull mPerformPull;

    private boolean mIsFirstPage = true;

    private boolean mHasMore;

    /**
     * A callback whose answer is the text of the response.
     */
    @SuppressWarnings("unchecked")
    public ZPageCallImpl(Context context, IProtPageAble<?> protocol, BasePullListHolder<?> holder, int preLoadCount) {
        this(context, protocol, (Class<T>) (Class<?>) String.class, holder, preLoadCount);
    }

    /**
     * @param clazz        the class the answer is converted to
     * @param holder       the list the pages go to
     * @param preLoadCount load the next page when scrolled to within this many rows of the end; 0
     *                     loads it only on a pull up
     */
    public ZPageCallImpl(Context context, IProtPageAble<?> protocol, Class<T> clazz, BasePullListHolder<?> holder,
                         int preLoadCount) {
        super(clazz);
        mContext = context;
        mProtocol = protocol;
        mHolder = holder;
        if (holder == null) {
            return;
        }
        holder.setOnPullListener(new BasePullListHolder.OnPullListener() {
            @Override
            public void onPullDown() {
                if (mPerformPull == null || !mPerformPull.onPull(IPerformPull.PULL_DOWN)) {
                    mProtocol.refresh();
                }
            }

            @Override
            public void onPullUp() {
                if (mPerformPull != null && mPerformPull.onPull(IPerformPull.PULL_UP)) {
                    return;
                }
                if (mHasMore) {
                    mProtocol.loadNextPage();
                } else {
                    mHolder.onRefreshComplete();
                    mHolder.setPullUpEnable(false);
                }
            }
        });
        holder.setOnRetry(new Runnable() {
            @Override
            public void run() {
                mProtocol.refresh();
            }
        });
        holder.setPreLoad(preLoadCount, new Runnable() {
            @Override
            public void run() {
                if (mHasMore && !mProtocol.isLoading()) {
                    mProtocol.loadNextPage();
                }
            }
        });
    }

    /**
     * Lets the screen take pulls over; returns this callback.
     */
    public ZPageCallImpl<T> setIPerformPull(IPerformPull performPull) {
        mPerformPull = performPull;
        return this;
    }

    /**
     * Whether the answer being handled is of the start page.
     */
    public boolean isFirstPage() {
        return mIsFirstPage;
    }

    @Override
    public void onRequestBefore() {
        super.onRequestBefore();
        if (mHolder != null) {
            mHolder.showZLoading();
        }
    }

    /**
     * Hands the answer to {@link #onResponse}, then counts its items with {@link #curDataSize}
     * (which may read what onResponse stored) and updates the list's pulls and state.
     */
    @Override
    public final void onResponseClass(T response) {
        super.onResponseClass(response);
        int startPage = mProtocol.getPageStartPage();
        int page = mProtocol.getCurrenPage();
        int limit = mProtocol.getPageLimitNum();
        mIsFirstPage = page == startPage;
        onResponse(response, startPage, page, limit);
        mHasMore = curDataSize(response, startPage, page, limit) >= limit;
        if (mHolder != null) {
            mHolder.onRefreshComplete();
            mHolder.setPullUpEnable(mHasMore);
            mHolder.showZDataState();
        }
    }

    /**
     * The answer of a page.
     *
     * @param startPage the number of the first page
     * @param page      the number of this page
     * @param limit     the page size
     */
    public void onResponse(T response, int startPage, int page, int limit) {
    }

    /**
     * The number of items the answer holds; a page with fewer than limit items is the last.
     */
    protected abstract int curDataSize(T response, int startPage, int page, int limit);

    @Override
    public final void onErrorResponse(int code, String msg) {
        super.onErrorResponse(code, msg);
        onErrorResponse(msg);
        if (mHolder != null) {
            mHolder.onRefreshComplete();
            if (mHolder.getData().isEmpty()) {
                mHolder.showZError(ResourceUtil.getString(R.string.z_show_error), !NetUtils.isNetworkConnected(mContext));
            } else {
                ToastEngine.$(NetUtils.isNetworkConnected(mContext) ? R.string.z_show_error : R.string.z_show_no_network);
            }
        }
    }

    /**
     * The request failed; msg tells why.
     */
    public void onErrorResponse(String msg) {
    }
}
