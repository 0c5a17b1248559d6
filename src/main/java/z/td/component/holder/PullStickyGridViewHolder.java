package z.td.component.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huawei.it.xinsheng.lib.widget.pulltorefresh.StickyGridHeadersGridView;

import z.td.component.holder.base.BaseBoxPullViewHolder;
import z.td.component.holder.base.BasePullListHolder;

/**
 * A pull-to-refresh grid with section headers: rows with the same {@link #getHeaderId(int)} form a
 * section under the view of {@link #getHeaderView}. One column unless set otherwise.
 */
public abstract class PullStickyGridViewHolder<T> extends BasePullListHolder<T> {

    public PullStickyGridViewHolder(Context context) {
        super(context);
    }

    @Override
    protected BaseBoxPullViewHolder<?, ?> createViewHolder(Context context) {
        return new BoxPStickyHeadersGridViewHolder(context);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new HeadersRowAdapter();
    }

    @Override
    public BoxPStickyHeadersGridViewHolder getViewHolderIntance() {
        return (BoxPStickyHeadersGridViewHolder) super.getViewHolderIntance();
    }

    /**
     * The section of the row at the position.
     */
    protected abstract long getHeaderId(int position);

    /**
     * The header view of the section that starts at the position.
     */
    public abstract View getHeaderView(int position, View convertView, ViewGroup parent);

    public void setNumColumns(int numColumns) {
        getViewHolderIntance().getPullTorefreshListView().getRefreshableView().setNumColumns(numColumns);
    }

    private class HeadersRowAdapter extends RowAdapter implements StickyGridHeadersGridView.StickyGridHeadersAdapter {

        @Override
        public long getHeaderId(int position) {
            return PullStickyGridViewHolder.this.getHeaderId(position);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            return PullStickyGridViewHolder.this.getHeaderView(position, convertView, parent);
        }
    }
}
