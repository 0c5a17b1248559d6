package z.td.component.holder.base;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshAdapterViewBase;

/**
 * The view side of a pull-to-refresh list holder: the pull-to-refresh view wrapped in a
 * {@link ZShowView} that shows loading, error and empty states over it.
 *
 * @param <V> the list or grid
 * @param <P> the pull-to-refresh view around it
 */
public abstract class BaseBoxPullViewHolder<V extends AbsListView, P extends PullToRefreshAdapterViewBase<V>> {

    private final P mPullView;

    private final ZShowView mShowView;

    private Runnable mRetry;

    protected BaseBoxPullViewHolder(Context context) {
        mPullView = createPullView(context);
        mShowView = new ZShowView(context, mPullView) {
            @Override
            public void onErrorRetry() {
                super.onErrorRetry();
                if (mRetry != null) {
                    mRetry.run();
                }
            }
        };
    }

    protected abstract P createPullView(Context context);

    public View getRootView() {
        return mShowView.getRootView();
    }

    public P getPullTorefreshListView() {
        return mPullView;
    }

    public ZShowView getZShowView() {
        return mShowView;
    }

    /**
     * What the retry button of the error state does, after showing the loading state.
     */
    public void setOnRetry(Runnable retry) {
        mRetry = retry;
    }
}
