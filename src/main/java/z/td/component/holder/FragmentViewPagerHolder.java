package z.td.component.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;

import z.td.component.holder.adapter.interfaces.IAdapter;
import z.td.component.holder.base.BaseHolder;
import z.td.component.view.ViewPager;

/**
 * A view pager whose pages are fragments, taken from an {@link IAdapter} through a
 * FragmentPagerAdapter. Its view is the pager itself.
 */
public class FragmentViewPagerHolder extends BaseHolder<IAdapter<Fragment>> {

    private FragmentPagerAdapter mPagerAdapter;

    public FragmentViewPagerHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        ViewPager pager = new ViewPager(mContext);
        // Fragment pages are put back into the container of this id when the view is made again,
        // so the id never changes; each holder sits in a fragment manager of its own.
        pager.setId(R.id.z_view_pager);
        return pager;
    }

    @Override
    protected void refreshView() {
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ViewPager getRootView() {
        return (ViewPager) super.getRootView();
    }

    public ViewPager getViewPager() {
        return getRootView();
    }

    /**
     * Shows the adapter's fragments as the pages, managed by the fragment manager.
     */
    public void setFragmentAdapter(FragmentManager fragmentManager, IAdapter<Fragment> adapter) {
        mPagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return getData().getItem(position);
            }

            @Override
            public int getCount() {
                return getData() == null ? 0 : getData().getSize();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getData().getPageTitle(position);
            }
        };
        setData(adapter);
        getViewPager().setAdapter(mPagerAdapter);
    }

    /**
     * The pager's adapter, null before {@link #setFragmentAdapter}.
     */
    public FragmentPagerAdapter getViewAdapter() {
        return mPagerAdapter;
    }
}
