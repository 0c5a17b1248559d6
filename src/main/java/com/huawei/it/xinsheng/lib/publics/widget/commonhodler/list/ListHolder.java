package com.huawei.it.xinsheng.lib.publics.widget.commonhodler.list;

import android.content.Context;
import android.view.View;

import z.td.component.holder.base.BaseHolder;

/**
 * 列表行holder: a list row that wraps the holder of its kind. The row's data is an
 * {@link IListHolderable}: its type picks the holder, its data is what the wrapped holder shows.
 */
public class ListHolder extends BaseHolder<ListHolder.IListHolderable> {

    private final BaseHolder<Object> mHolder;

    /**
     * holder shows the data of each row given to this holder; it must take that data's type.
     */
    @SuppressWarnings("unchecked")
    public ListHolder(Context context, BaseHolder<?> holder) {
        super(context);
        mHolder = (BaseHolder<Object>) holder;
    }

    @Override
    protected View initView() {
        return mHolder.getRootView();
    }

    @Override
    protected void refreshView() {
        mHolder.setData(getData().getHolderData());
    }

    /**
     * A list row: its holder type and the data its holder shows.
     */
    public interface IListHolderable {

        int getHolderType();

        Object getHolderData();
    }

    /**
     * A row of holder type type showing data.
     */
    public static IListHolderable createIListHoderable(final int type, final Object data) {
        return new IListHolderable() {
            @Override
            public int getHolderType() {
                return type;
            }

            @Override
            public Object getHolderData() {
                return data;
            }
        };
    }
}
