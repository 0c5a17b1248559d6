package z.td.component.holder;

import android.content.Context;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.NestedListView;
import com.huawei.it.xinsheng.lib.widget.pulltorefresh.PullToRefreshNestedListView;

import z.td.component.holder.base.BaseBoxPullViewHolder;

/**
 * The view of a {@link PullNestedlListViewHolder}: a pull-to-refresh {@link NestedListView}
 * without dividers (rows draw their own), under the state view.
 */
public class BoxPNestedListViewHolder extends BaseBoxPullViewHolder<NestedListView, PullToRefreshNestedListView> {

    public BoxPNestedListViewHolder(Context context) {
        super(context);
    }

    @Override
    protected PullToRefreshNestedListView createPullView(Context context) {
        PullToRefreshNestedListView view = new PullToRefreshNestedListView(context);
        view.getRefreshableView().setDivider(null);
        view.getRefreshableView().setDividerHeight(0);
        return view;
    }
}
