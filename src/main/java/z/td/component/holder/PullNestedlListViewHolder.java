package z.td.component.holder;

import android.content.Context;

import z.td.component.holder.base.BaseBoxPullViewHolder;
import z.td.component.holder.base.BasePullListHolder;

/**
 * A pull-to-refresh list (a NestedListView) of data items, each row shown by the holder that
 * {@link #getHolder(int)} makes.
 */
public abstract class PullNestedlListViewHolder<T> extends BasePullListHolder<T> {

    public PullNestedlListViewHolder(Context context) {
        super(context);
    }

    @Override
    protected BaseBoxPullViewHolder<?, ?> createViewHolder(Context context) {
        return new BoxPNestedListViewHolder(context);
    }

    @Override
    public BoxPNestedListViewHolder getViewHolderIntance() {
        return (BoxPNestedListViewHolder) super.getViewHolderIntance();
    }
}
