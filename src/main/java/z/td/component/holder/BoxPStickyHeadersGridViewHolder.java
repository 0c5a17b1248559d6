package z.td.component.holder;

import android.content.Context;
import android.widget.GridView;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshGridView;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.StickyGridHeadersGridView;

import z.td.component.holder.base.BaseBoxPullViewHolder;

/**
 * The view of a {@link PullStickyGridViewHolder}: a pull-to-refresh
 * {@link StickyGridHeadersGridView} of one column, under the state view.
 */
public class BoxPStickyHeadersGridViewHolder extends BaseBoxPullViewHolder<GridView, PullToRefreshGridView> {

    public BoxPStickyHeadersGridViewHolder(Context context) {
        super(context);
    }

    @Override
    protected PullToRefreshGridView createPullView(Context context) {
        PullToRefreshGridView view = new PullToRefreshGridView(context);
        view.getRefreshableView().setNumColumns(1);
        return view;
    }
}
