/*
 * Builds a list adapter that turns each BaseThemeResult in the given list into a centred TextView
 * showing its themeName. The constructor converts the padding and text-size defaults from dp and
 * sp to pixels once. getView then applies those pixel values to every new view and colours the
 * current-theme entry differently from the rest.
 */
package com.huawei.it.xinsheng.app.paper.view.popupwindow;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.publics.widget.popupwindow.BaseThemeResult;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	/**
	 * These start as dp (padding) and sp (text size) until changeToPxUnit overwrites them with
	 * pixels, so running it a second time would scale them again.
	 */
	private int paddingLeftRight = 8;
	private int paddingTopBottom = 5;
	private int itemTextSize = 7;
	private Context context;
	private List<BaseThemeResult> data;
	private String dis_mode;
	
	public GridViewAdapter(Context context,List<BaseThemeResult> data,String dis_mode){
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.data = data;
		this.dis_mode = dis_mode;
		changeToPxUnit();
	}

	private void changeToPxUnit(){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		paddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeftRight, dm);
		paddingTopBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTopBottom, dm);
		itemTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, itemTextSize, dm);
	}
	
	public int getCount() {
		return data.size();
	}

	@Override
	public BaseThemeResult getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh TextView is created on each call, so convertView is never reused.
		TextView tv = new TextView(context);
		tv.setTextSize(itemTextSize);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		BaseThemeResult result = getItem(position);
		tv.setText(result.themeName);
		// Only the entry flagged isCurrentTheme gets the first colour resource; every other entry
		// gets the second.
		if (result.isCurrentTheme) {
			tv.setTextColor(context.getResources().getColor(2047344919));
		} else {
			tv.setTextColor(context.getResources().getColor(2047344803));
		}
		tv.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
		return tv;
	}

}
