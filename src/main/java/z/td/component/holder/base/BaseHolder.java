package z.td.component.holder.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A piece of screen that shows one data item. The view is built by {@link #initView()} the
 * first time it is needed (so constructors of subclasses can set their fields first), and
 * {@link #refreshView()} shows the data on it each time {@link #setData} is called.
 *
 * @param <T> the data shown
 */
public abstract class BaseHolder<T> {

    protected Context mContext;

    private View mRootView;

    private T mData;

    public BaseHolder(Context context) {
        mContext = context;
    }

    /**
     * The holder's view, built on the first call.
     */
    public View getRootView() {
        if (mRootView == null) {
            mRootView = initView();
            initListener();
        }
        return mRootView;
    }

    /**
     * Keeps the data and shows it.
     */
    public void setData(T data) {
        mData = data;
        getRootView();
        refreshView();
    }

    public T getData() {
        return mData;
    }

    /**
     * Builds the holder's view.
     */
    protected abstract View initView();

    /**
     * Shows {@link #getData()} on the view.
     */
    protected abstract void refreshView();

    /**
     * Sets the view's listeners, right after the view is built.
     */
    protected void initListener() {
    }

    /**
     * Inflates a layout in the holder's context, without a parent.
     */
    protected View inflate(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }
}
