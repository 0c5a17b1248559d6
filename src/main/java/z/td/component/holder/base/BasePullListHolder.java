package z.td.component.holder.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list of data items whose rows are the holders that {@link #getHolder(int)}
 * makes, one kind per {@link #getHolderType(int)}. Its data is the list given to
 * {@link #setData}; rows follow it on {@link #notifyDataSetChanged()}. While it has no data it
 * shows the loading, error and empty states of its {@link ZShowView} (unless turned off with
 * {@link #setIsZShow(boolean)}). A paged protocol callback drives it through the pull listener,
 * the pull-up switch, the load-more-while-scrolling hook and the state methods.
 *
 * @param <T> the data item of a row
 */
public abstract class BasePullListHolder<T> extends BaseHolder<List<T>> {

    /**
     * Hears the list being pulled down from its top or up from its end.
     */
    public interface OnPullListener {
        void onPullDown();

        void onPullUp();
    }

    private final List<T> mNoData = new ArrayList<T>();

    private BaseBoxPullViewHolder<?, ?> mBox;

    private BaseAdapter mAdapter;

    /** Rows made before the last forced refresh are not reused. */
    private int mGeneration;

    private boolean mIsZShow = true;

    private int mPreLoadCount;

    private Runnable mLoadMore;

    public BasePullListHolder(Context context) {
        super(context);
    }

    /**
     * The view holder with the pull-to-refresh list or grid.
     */
    protected abstract BaseBoxPullViewHolder<?, ?> createViewHolder(Context context);

    /**
     * The adapter of the rows; subclasses may add to {@link RowAdapter}.
     */
    protected BaseAdapter createAdapter() {
        return new RowAdapter();
    }

    /**
     * A new holder for the row at the position.
     */
    protected abstract BaseHolder<T> getHolder(int position);

    /**
     * The number of kinds of row holders; {@link #getHolderType(int)} returns 0 up to this less one.
     */
    protected int getHolderTypeCount() {
        return 1;
    }

    /**
     * The kind of row holder of the position: rows of one kind reuse each other's holders.
     */
    protected int getHolderType(int position) {
        return 0;
    }

    /**
     * The view holder with the pull-to-refresh view and the state view.
     */
    public BaseBoxPullViewHolder<?, ?> getViewHolderIntance() {
        if (mBox == null) {
            mBox = createViewHolder(mContext);
            mAdapter = createAdapter();
            final PullToRefreshAdapterViewBase<?> pullView = mBox.getPullTorefreshListView();
            pullView.setAdapter(mAdapter);
            pullView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (mPreLoadCount > 0 && mLoadMore != null && totalItemCount > 0
                            && firstVisibleItem + visibleItemCount >= totalItemCount - mPreLoadCount) {
                        mLoadMore.run();
                    }
                }
            });
        }
        return mBox;
    }

    private PullToRefreshAdapterViewBase<?> pullView() {
        return getViewHolderIntance().getPullTorefreshListView();
    }

    @Override
    protected View initView() {
        return getViewHolderIntance().getRootView();
    }

    @Override
    protected void refreshView() {
        mAdapter.notifyDataSetChanged();
        showZDataState();
    }

    /**
     * The list given to {@link #setData}; an empty list before.
     */
    @Override
    public List<T> getData() {
        List<T> data = super.getData();
        return data != null ? data : mNoData;
    }

    /**
     * Shows the rows again from the data.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes every row anew (for instance after a day/night switch, which row holders read when
     * they build their views) and colours the state view for the mode.
     */
    public void notifyDataSetChangedForce(boolean isDay) {
        mGeneration++;
        getViewHolderIntance().getZShowView().onDisModeChangeZ(isDay);
        notifyDataSetChanged();
    }

    /**
     * true starts a refresh as if the list were pulled down; false ends a refresh.
     */
    public void setRefresh(boolean refresh) {
        if (refresh) {
            pullView().setRefreshing(true);
        } else {
            pullView().onRefreshComplete();
        }
    }

    /**
     * Whether the list shows the over-scroll glow at its ends.
     */
    public void setOverScrollEnable(boolean enable) {
        pullView().getRefreshableView().setOverScrollMode(enable ? View.OVER_SCROLL_IF_CONTENT_SCROLLS
                : View.OVER_SCROLL_NEVER);
    }

    /**
     * Asked before a pull starts; false leaves the gesture to the list.
     */
    public void setOnInterceptEvnetCall(PullToRefreshBase.OnInterceptEvnetCall call) {
        pullView().setOnInterceptEvnetCall(call);
    }

    /**
     * Whether the loading, error and empty states are shown; off, the list alone shows.
     */
    public void setIsZShow(boolean isZShow) {
        mIsZShow = isZShow;
        if (!isZShow) {
            getViewHolderIntance().getZShowView().setStateSuccess();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        pullView().getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Sets who hears pulls down and up.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setOnPullListener(final OnPullListener listener) {
        PullToRefreshBase view = pullView();
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                listener.onPullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                listener.onPullUp();
            }
        });
    }

    /**
     * Whether the list can be pulled up for more, besides down to refresh.
     */
    public void setPullUpEnable(boolean enable) {
        pullView().setMode(enable ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * Runs loadMore whenever the list is scrolled to within count rows of its end (0: never).
     */
    public void setPreLoad(int count, Runnable loadMore) {
        mPreLoadCount = count;
        mLoadMore = loadMore;
    }

    /**
     * Ends the refreshing state of the pull-to-refresh view.
     */
    public void onRefreshComplete() {
        pullView().onRefreshComplete();
    }

    /**
     * What the retry button of the error state does.
     */
    public void setOnRetry(Runnable retry) {
        getViewHolderIntance().setOnRetry(retry);
    }

    /**
     * Shows the loading state while there is no data.
     */
    public void showZLoading() {
        if (mIsZShow && getData().isEmpty()) {
            getViewHolderIntance().getZShowView().setStateLoading(true);
        }
    }

    /**
     * Shows the error (or no network) state while there is no data.
     */
    public void showZError(String msg, boolean noNetwork) {
        if (mIsZShow && getData().isEmpty()) {
            ZShowView showView = getViewHolderIntance().getZShowView();
            if (noNetwork) {
                showView.setStateNoNetwork();
            } else {
                showView.setStateError(msg);
            }
        }
    }

    /**
     * Shows the empty state without data, else the list alone.
     */
    public void showZDataState() {
        ZShowView showView = getViewHolderIntance().getZShowView();
        if (mIsZShow && getData().isEmpty()) {
            showView.setStateEmpty();
        } else {
            showView.setStateSuccess();
        }
    }

    /**
     * The adapter of the rows: each row is the view of a holder from {@link #getHolder(int)},
     * reused for rows of the same kind.
     */
    protected class RowAdapter extends BaseAdapter {

        protected RowAdapter() {
        }

        @Override
        public int getCount() {
            return getData().size();
        }

        @Override
        public T getItem(int position) {
            return getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, getHolderTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            int type = getHolderType(position);
            return type >= 0 && type < getViewTypeCount() ? type : IGNORE_ITEM_VIEW_TYPE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseHolder<T> holder = null;
            if (convertView != null) {
                Object tag = convertView.getTag(R.id.z_holder_tag);
                if (tag instanceof RowTag && ((RowTag) tag).generation == mGeneration) {
                    holder = (BaseHolder<T>) ((RowTag) tag).holder;
                }
            }
            if (holder == null) {
                holder = getHolder(position);
                holder.getRootView().setTag(R.id.z_holder_tag, new RowTag(holder, mGeneration));
            }
            holder.setData(getData().get(position));
            return holder.getRootView();
        }
    }

    private static final class RowTag {
        final BaseHolder<?> holder;

        final int generation;

        RowTag(BaseHolder<?> holder, int generation) {
            this.holder = holder;
            this.generation = generation;
        }
    }
}
