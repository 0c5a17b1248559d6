/*
 * Shows a popup that lists a printed paper's page names as a two-column grid of check boxes and
 * reports the index of the one chosen. setData fills the grid from the result's page list and
 * checks the current index, and show places the popup. A click unchecks the other boxes, passes
 * the index to the ClassChangedListener and closes the popup about 300 ms later. The delay runs on
 * a background thread whose message is handled by the Handler, so the dismissal happens on the
 * thread that created this object.
 */
package com.huawei.it.xinsheng.app.paper.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.bean.PrintedStylePaperResult;
import com.huawei.it.xinsheng.app.paper.view.interfaces.ClassChangedListener;
import com.huawei.it.xinsheng.lib.publics.publics.base.BasePopupWindow;

import java.util.ArrayList;

import z.td.component.utils.LogUtil;
import z.td.component.utils.ResourceUtil;

public class ChooseClassPopupWindow implements View.OnClickListener {
	private ClassChangedListener claListener;
	private Context context;
	private LinearLayout rootView;
	private View subView;
	private TextView title;
	private LinearLayout itemWrapper;
	private BasePopupWindow pop;
	
	/**
	 * Check boxes now shown, rebuilt by setData; onClick walks them to clear every box except the
	 * one clicked.
	 */
	private ArrayList<CheckBox> cbs = new ArrayList<CheckBox>();
	
	//pop的延迟关闭 
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			pop.dismiss();
		}
	};
	public ChooseClassPopupWindow(Context ctx,ClassChangedListener claListener,String dis_mode) {
		this.claListener = claListener;
		this.context = ctx;
		rootView = (LinearLayout) ResourceUtil.inflate(ctx, R.layout.choose_class_layout_paper);
		subView = rootView.findViewById(R.id.paper_pop_subline);
		title = (TextView) rootView.findViewById(R.id.pop_title);
		itemWrapper = (LinearLayout) rootView.findViewById(R.id.item_wrapper);
		pop = new BasePopupWindow(rootView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// An empty background, together with focusable and outside-touchable, lets a touch outside
		// the popup or the back key close it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
	}
	
	//判断window是否展示
	public boolean isShowing(){
		return pop.isShowing();
	}
	
	public void dismiss(){
		pop.dismiss();
	}
	
	public void setData(PrintedStylePaperResult printedStylePaperResult,int currentPosition){
		// Drops rows and their check boxes from an earlier call before new ones are added.
		itemWrapper.removeAllViews();
		cbs.clear();
		ArrayList<String> classnames = new ArrayList<String>();
		for(PrintedPaperPagerResult paperPagerResult : printedStylePaperResult.getPagerInfos()){
			classnames.add(paperPagerResult.getPageName());
		}
		if(classnames.size()>0)
		{
			// Rows round up: 5 names give 5/2 + 5%2 = 3 rows, and the last row holds index 4 with
			// its second box hidden.
			int rowCount = classnames.size()/2 + classnames.size()%2;
			for(int i = 0;i<rowCount;i++){
				LinearLayout item = (LinearLayout) ResourceUtil.inflate(context, R.layout.choose_class_item_layout);
				CheckBox cb_1 = (CheckBox) item.findViewById(R.id.choose_class_item_1);
				CheckBox cb_2 = (CheckBox) item.findViewById(R.id.choose_class_item_2);
				int index1 = i*2;
				int index2 = i*2+1;
				if(index1<classnames.size()){
					cb_1.setText(classnames.get(index1));
					// Only the box whose index equals currentPosition is checked; a position
					// outside the list leaves every box unchecked.
					cb_1.setChecked(currentPosition==index1);
					// The tag keeps the index as an Integer, which onClick unboxes to report the
					// choice in getPagerInfos order.
					cb_1.setTag(index1);
					cb_1.setOnClickListener(this);
					cbs.add(cb_1);
					if(index2<classnames.size()){
						cb_2.setText(classnames.get(index2));
						cb_2.setChecked(currentPosition==index2);
						cb_2.setTag(index2);
						cb_2.setOnClickListener(this);
						cbs.add(cb_2);
					}else{
						// INVISIBLE rather than GONE, so the empty cell still takes up its space
						// in the row.
						cb_2.setVisibility(View.INVISIBLE);
					}
					itemWrapper.addView(item);
				}
			}
		}
		
	}
	
	//pop的展示 
	public void show(View anchor,int xoff,int yoff){
		// The anchor only supplies the window; the offsets are measured from its bottom-right
		// corner.
		pop.showAtLocation(anchor, Gravity.BOTTOM | Gravity.RIGHT, xoff, yoff);
	}

	@Override
	public void onClick(View v) {
		if(v instanceof CheckBox){
			CheckBox cb = (CheckBox) v;
			// Clears every other box, so the grid acts as a single choice; the clicked box keeps
			// whatever state its own click gave it.
			for(CheckBox tempcb : cbs){
				if(tempcb!=cb){
					tempcb.setChecked(false);
				}
			}
			int position = (Integer) v.getTag();
			claListener.updateUI(position);
			
			//pop的关闭
			new Thread(){
				public void run() {
					try {
						// Sleeping off the UI thread keeps the new check visible briefly without
						// blocking the UI; an interrupt is logged, and the popup still closes.
						sleep(300);
					} catch (InterruptedException e) {
						LogUtil.$_sys("---Exception---"+e.getMessage());
					}
					handler.sendEmptyMessage(0);
				};
			}.start();
		}
	}
	
	//夜间模式
	public void setMode(String dis_mode) {
			// Applies the popup background, the divider, the title colour and the item background
			// from resources.
			rootView.setBackgroundResource(R.drawable.paper_pop_bg);
			subView.setBackgroundResource(R.color.choose_class_subline);
			title.setTextColor(context.getResources().getColor(R.color.choice_black));
			itemWrapper.setBackgroundResource(R.color.choose_class_bg_color);
	}
}
