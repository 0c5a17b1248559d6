/*
 * Stacks a full-size HotClickView, a centered 30dp progress bar and an inflated no-data layout in
 * a RelativeLayout. The data constructor stores the page result and navigation arguments, builds
 * the children, then asks ImageEngine to load the page image URL. The load callbacks switch
 * between the progress bar and the no-data layout. A non-null bitmap is handed to the HotClickView
 * with FIT_XY, so the page fits the screen area on both axes. The single-argument constructor
 * builds the children without loading anything.
 */
package com.huawei.it.xinsheng.app.paper.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.huawei.it.xinsheng.app.paper.bean.PrintedPaperPagerResult;
import com.huawei.it.xinsheng.app.paper.view.interfaces.HotClickViewItemClick;

import z.td.component.manager.ContextManager;
import z.td.component.manager.image.engine.ImageEngine;
import z.td.component.manager.image.interfaces.OnImageLoadListener;
import z.td.component.utils.ResourceUtil;

public class PrintedStylePaperView extends RelativeLayout {

	public HotClickView getHotView() {
		return hotView;
	}

	public PrintedStylePaperView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private Context context;
	private HotClickView hotView;
	private ProgressBar pro;
	private LinearLayout noDataView;
	private PrintedPaperPagerResult pageResult;
	private String sortId;
	private int cateId;
	private String userId;
	private boolean isOffline;

	/**
	 * pageResult must be non-null, because showPic reads its image URL right away.
	 */
	public PrintedStylePaperView(Context context, PrintedPaperPagerResult pageResult, int cateId, String sortId, String userId, boolean isOffline) {
		super(context);
		this.pageResult = pageResult;
		this.sortId = sortId;
		this.cateId = cateId;
		this.userId = userId;
		this.isOffline = isOffline;
		this.context = context;
		initView();
		showPic();

	}

	private void initView() {
		// Makes the container consume touches that its children leave unhandled.
		setClickable(true);
		// Added first, so the progress bar and no-data view are drawn above the page.
		hotView = new HotClickView(getContext());
		RelativeLayout.LayoutParams rlHot = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(hotView, rlHot);

		float density = getDensity();
		// 30dp in pixels, for example 90 px at density 3.
		int proWidth = (int) (30 * density);
		pro = new ProgressBar(getContext());
		RelativeLayout.LayoutParams rlPro = new LayoutParams(proWidth, proWidth);
		rlPro.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(pro, rlPro);

		noDataView = (LinearLayout) ResourceUtil.inflate(context, 2047017341);
		RelativeLayout.LayoutParams rlNoDataParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlNoDataParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		noDataView.setVisibility(View.GONE);
		addView(noDataView, rlNoDataParam);
	}

	private void showPic() {
		ImageEngine.get().displayImage(getContext(), pageResult.getImageUrl(), new OnImageLoadListener() {
			@Override
			public void onLoadStart(String imageUri, Drawable drawable) {
				noDataView.setVisibility(View.GONE);
				pro.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadError(String imageUri, Drawable drawable, Throwable throwable) {
				pro.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadComplete(String imageUri, Drawable drawable, Bitmap bitmap) {
				// A null bitmap from a completed load is shown the same way as a failed load.
				if (bitmap != null) {
					hotView.setDatas(pageResult, bitmap, HotClickView.FIT_XY, userId, cateId, sortId, isOffline);
					pro.setVisibility(View.GONE);
					noDataView.setVisibility(View.GONE);
				} else {
					pro.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onLoadCancel(String imageUri, Drawable drawable) {
				pro.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			}
		});

	}

	private float getDensity() {
		// Density comes from the application context's resources, not this view's context.
		Resources rt = ContextManager.getAppContext().getResources();
		DisplayMetrics dm = rt.getDisplayMetrics();
		return dm.density;
	}

	/**
	 * Forwards to the HotClickView, which calls the listener after it starts navigation for a
	 * tapped area.
	 */
	public void setOnItemClick(HotClickViewItemClick itemListener) {
		this.hotView.setHotClickViewItemClickListener(itemListener);
	}

	boolean isAllowedMove;
	float startX;
}
