/*
 * Shows paper boards as swipeable pages. The content view puts a fragment pager inside a frame,
 * and initViewData fills it from PaperInfoManager's home data, with one child fragment per board
 * and a tab indicator bound to the same pager. A page-change listener records scroll states
 * between selections, so each selection is reported as either a drag or a tap, together with the
 * selected board's theme id. The title-bar button opens the bookshelf for the current board. A
 * local "network_state_action" broadcast retries loading while the board list is empty, and
 * onDestroy unregisters that receiver.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.activity.MyBookShelfActivity;
import com.huawei.it.xinsheng.lib.publics.app.publics.PaperInfoManager;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseFragment;
import com.huawei.it.xinsheng.lib.publics.publics.manager.hwa.HwaManager;
import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;
import com.huawei.it.xinsheng.lib.publics.widget.viewpagerindecator.XinShengIndecatorFontSizeItemView;
import com.huawei.it.xinsheng.lib.publics.widget.viewpagerindecator.XinShengViewpagerIndecator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import z.td.component.holder.FragmentViewPagerHolder;
import z.td.component.holder.adapter.interfaces.IAdapter;
import z.td.component.manager.toast.ToastEngine;

/**
 * 新闻报
 *
 */
public class PaperMainFragment extends AppBaseFragment
{
    /**
     * Replaced as a whole by initViewData. Its indices match pager positions, so the listener and
     * the title button index it by the current page.
     */
    private List<BaseThemeResult> boardList    = new ArrayList<BaseThemeResult>();

    private XinShengViewpagerIndecator mViewpagerIndecator;
    private FrameLayout                fl_contain;

    private ImageButton                buttonRight;

    private Context act;

    /**
     * Created and registered in initViewListener, and set back to null in onDestroy so it is
     * unregistered at most once.
     */
    private BroadcastReceiver networkStateReceiver;
    /* 滑动参数，用于区分滑动与点击 */
    private Set<Integer> judgeScrollOrClick = new HashSet<Integer>();

    /**
     * Attaches an empty argument Bundle, so getArguments() is non-null for callers.
     */
    public static PaperMainFragment newInstance()
    {
        PaperMainFragment fragment = new PaperMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Captured before super.onCreate. The adapter's getItem later passes it to
        // PaperInfoManager to build each content fragment.
        act = getActivityZ();
        super.onCreate(savedInstanceState);
    }
    @Override
    protected View initContentView(Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_paper_main, null);

        buttonRight = (ImageButton) view.findViewById(R.id.title_right_image_1);
        buttonRight.setImageResource(R.drawable.title_bar_menu_icon_paper);

        mViewpagerIndecator = (XinShengViewpagerIndecator) view.findViewById(R.id.v_pager_indecator);
        fl_contain = (FrameLayout) view.findViewById(R.id.fl_contain);
        // initViewData relies on this holder existing, so the content view must be built before
        // the data is loaded.
        mViewPagerHolder = new FragmentViewPagerHolder(getActivityZ());
        fl_contain.addView(mViewPagerHolder.getRootView());
        return view;
    }


    private FragmentViewPagerHolder mViewPagerHolder;
    /**
     * Does nothing when the home data is empty. The network receiver calls it again later to
     * retry.
     */
    protected void initViewData()
    {
        boardList = PaperInfoManager.get().getPaperHomeDate();
        if(boardList.size() > 0){
            IAdapter<Fragment> adapter = new IAdapter<Fragment>(){
                @Override
                public Fragment getItem(int position) {
                    return PaperInfoManager.get().getPaperContentFragment(act,position);
                }

                @Override
                public int getSize() {
                    return boardList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Pages have no titles of their own. The indicator takes its labels from the
                    // board block name list instead.
                    return "";
                }
            };
            mViewPagerHolder.setFragmentAdapter(getChildFragmentManager(),adapter);

            mViewpagerIndecator.setIndecatorAndItemView(PaperInfoManager.get().getBoardBlockNameList(),XinShengIndecatorFontSizeItemView.class);
            mViewpagerIndecator.setViewPager(mViewPagerHolder.getViewPager());

            OnPageChangeListenerImplementation listener = new OnPageChangeListenerImplementation();
            mViewpagerIndecator.setOnPageChangeListener(listener);
            // Reports the first page as selected, after a 33 ms delay, by calling the listener
            // directly. No DRAGGING state is recorded at that point unless a drag has already
            // begun, so it is counted as a tap.
            mViewPagerHolder.getViewPager().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onPageSelected(0);
                }
            }, 33);

            HwaManager.get().changeData(2047475854, boardList.get(0).getThemeId());
        }
    }

    /**
     * Tells a swipe apart from a tab tap by checking which scroll states were seen since the
     * previous selection.
     */
    private final class OnPageChangeListenerImplementation implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            HwaManager.get().changeData(2047475854, boardList.get(position).getThemeId());
            // Example: a finger swipe adds DRAGGING and then SETTLING before onPageSelected fires,
            // so the drag event is sent. A tab tap that moves the pager adds only SETTLING, so the
            // other event is sent.
            if(judgeScrollOrClick.contains(ViewPager.SCROLL_STATE_DRAGGING)){
                HwaManager.get().performEvent(2047475877,2047149410,"1");
            }else{
                HwaManager.get().performEvent(2047475877,2047149141,"1");
            }
            HwaManager.get().changeData(2047475854, boardList.get(position).getThemeId());
            // Cleared so that states from this selection do not decide how the next one is
            // classified.
            judgeScrollOrClick.clear();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // A Set, so repeated states collapse and only their presence matters.
            judgeScrollOrClick.add(state);
        }
    }

    @Override
    protected void initViewListener()
    {
        buttonRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                HwaManager.get().performEvent(2047475877,2047149153,"1");
                if (getActivity() != null)
                {
                    // Guards the indexing below when no boards have loaded.
                    if (boardList.size() <= 0)
                    {
                        ToastEngine.$(R.string.paper_no_data_error);
                        return;
                    }

                    // Reads the pager's current position to find the board on screen.
                    int currentIndex = mViewPagerHolder.getViewPager().getCurrentItem();
                    String sortId = boardList.get(currentIndex).getThemeId();
                    // Only theme ids "1" to "4" open the bookshelf. Example: a current board with
                    // theme id "7" shows the same no-data toast and stops here.
                    if (!"1".equals(sortId) && !"2".equals(sortId) && !"3".equals(sortId) && !"4".equals(sortId))
                    {
                        ToastEngine.$(R.string.paper_no_data_error);
                        return;
                    }

                    MyBookShelfActivity.skipIn(PaperMainFragment.this.getActivity(),sortId);
                }
            }
        });
         // 网络类型转化事件监听
        networkStateReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Reloads only while the list is empty. Once boards are shown, later broadcasts
                // are ignored.
                if(boardList == null || boardList.size() == 0){
                    initViewData();
                }
            }
        };
        IntentFilter intentFilterNetWork = new IntentFilter("network_state_action");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(networkStateReceiver, intentFilterNetWork);


    }
    @Override
    protected void initDayOrNight(boolean isDay){
        // Picks one of two background resources depending on the day/night flag.
        fl_contain.setBackgroundResource(isDay ? 2047344870 : 2047344779);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
         // 解绑广播接收者
        if (networkStateReceiver != null)
        {
            // Uses the same LocalBroadcastManager instance that registered the receiver. Setting
            // the field to null afterwards skips this block on any later call.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(networkStateReceiver);
            networkStateReceiver = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Reports a page view each time the fragment becomes visible again.
            HwaManager.get().performPv(2047475877);
        }
    }
}
