/*
 * Builds a panel for picking one of four paper skins (default, night, save-ear and clear) and
 * remembers the choice. The constructor inflates the layout, initView finds the option rows and
 * highlights the skin stored in ModeInfo, and initListener makes each row clickable. A click
 * resets every label to the plain colour and highlights the chosen one. It then passes the skin
 * type and its background colour resource to the OnPaperEventListener, asks it to dismiss its
 * dialog, and writes the type back to ModeInfo, so the next panel opens with the same selection.
 */
package com.huawei.it.xinsheng.app.paper.view.moremenu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.config.PaperConst;
import com.huawei.it.xinsheng.app.paper.interfaces.OnPaperEventListener;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.utils.ResourceUtil;

public class MoreMenuSkinView extends RelativeLayout implements View.OnClickListener {
	/** 事件监听者 **/
	private OnPaperEventListener listener = null;
	private RelativeLayout rly_root;
	private View view_line;
	private TextView text_title;
	private View view_line2;
	// 页面控件元素
	private RelativeLayout defalutView = null;// 默认
	private RelativeLayout nightView = null;// 夜间模式
	private RelativeLayout saveEarView = null;// 护眼模式
	private RelativeLayout clearView = null;// 清新模式
	private ImageView imageDefault;// 默认
	private ImageView imageNight;// 夜间模式
	private ImageView imageSaveEar;// 护眼模式
	private ImageView imageClear;// 清新模式
	private TextView textDefault = null;// 默认
	private TextView textNight = null;// 夜间模式
	private TextView textSaveEar = null;// 护眼模式
	private TextView textClear = null;// 清新模式

	private Context context;
	/**
	 * Only the value "4" is checked; it swaps the title and the option labels to the e_-prefixed
	 * string resources.
	 */
	private String sortId;

	public MoreMenuSkinView(Context context, String sortId) {
		super(context);
		this.context = context;
		this.sortId = sortId;
		// Inflation must come before initView, because every findViewById there needs the layout's
		// children to be attached already.
		ResourceUtil.inflate(context, R.layout.paper_more_skin_layout, this);
		initView();
		initListener();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		rly_root = findViewById(R.id.rly_root);
		view_line = super.findViewById(R.id.view_line);
		text_title = super.findViewById(R.id.text_title);
		view_line2 = super.findViewById(R.id.view_line2);

		defalutView = (RelativeLayout) super.findViewById(R.id.layout_skin_default);
		imageDefault = (ImageView) defalutView.findViewById(R.id.image_skin_default);
		textDefault = (TextView) defalutView.findViewById(R.id.text_skin_default);

		nightView = (RelativeLayout) super.findViewById(R.id.layout_skin_night);
		imageNight = (ImageView) nightView.findViewById(R.id.image_skin_night);
		textNight = (TextView) nightView.findViewById(R.id.text_skin_night);

		saveEarView = (RelativeLayout) super.findViewById(R.id.layout_skin_save_ear);
		imageSaveEar = (ImageView) saveEarView.findViewById(R.id.image_skin_save_ear);
		textSaveEar = (TextView) saveEarView.findViewById(R.id.text_skin_save_ear);

		clearView = (RelativeLayout) super.findViewById(R.id.layout_skin_clear);
		imageClear = (ImageView) clearView.findViewById(R.id.image_skin_clear);
		textClear = (TextView) clearView.findViewById(R.id.text_skin_clear);
		// For sortId "4" the title and all four labels are overwritten; for any other value the
		// texts from the layout stay.
		if (sortId.equals("4")) {
			text_title.setText(ResourceUtil.getString(R.string.e_paper_more_skin_option));
			textDefault.setText(ResourceUtil.getString(R.string.e_skin_default));
			textNight.setText(ResourceUtil.getString(R.string.e_skin_night));
			textSaveEar.setText(ResourceUtil.getString(R.string.e_skin_save_ear));
			textClear.setText(ResourceUtil.getString(R.string.e_skin_clear));
		}
		// Runs only after all four labels are found, because it recolours them.
		initBackgroundColor();
		initDayOrNight();
	}
	/**
	 *
	 * Description: 设置换肤组件的白天夜间状态
	 * */
	private void initDayOrNight() {
		view_line.setBackgroundResource(R.color.paper_item_title_bg_color);
		text_title.setTextColor(getResources().getColor(R.color.tab_item_sel_color));
		view_line2.setBackgroundResource(R.color.paper_item_title_bg_color);

		imageDefault.setBackgroundResource(R.drawable.paper_skin_default);
		imageNight.setBackgroundResource(R.drawable.paper_skin_night);
		imageSaveEar.setBackgroundResource(R.drawable.paper_skin_save_ear);
		imageClear.setBackgroundResource(R.drawable.paper_skin_clear);

	}

	/**
	 * Resets every label, highlights the one for the skin stored in ModeInfo and paints the root
	 * with the matching background. For example, PAPER_SKIN_NIGHT highlights textNight and puts
	 * paper_bg_night behind the panel. A stored value that matches no case leaves every label
	 * plain and falls back to paper_bg_default.
	 */
	private void initBackgroundColor() {
		int color = R.color.paper_bg_default;
		int background_type = ModeInfo.getPaperSkinMode();
		backTextColor();
		switch (background_type) {
		case PaperConst.PAPER_SKIN_DEFAULT:
			color = R.color.paper_bg_default;
			setTextSelectColor(textDefault);
			break;

		case PaperConst.PAPER_SKIN_NIGHT:
			color = R.color.paper_bg_night;
			setTextSelectColor(textNight);
			break;
		case PaperConst.PAPER_SKIN_SAVE_EAR:
			color = R.color.paper_bg_save_ear;
			setTextSelectColor(textSaveEar);
			break;
		case PaperConst.PAPER_SKIN_CLEAR:
			color = R.color.paper_bg_clear;
			setTextSelectColor(textClear);
			break;

		}
		rly_root.setBackgroundColor(ResourceUtil.getColor(color));
	}

	private void setOnBackground(int type, int color) {
		rly_root.setBackgroundColor(getResources().getColor(color));
	}

	/**
	 * 事件侦听
	 */
	private void initListener() {
		defalutView.setOnClickListener(this);
		nightView.setOnClickListener(this);
		saveEarView.setOnClickListener(this);
		clearView.setOnClickListener(this);
	}

	/**
	 * 功能描述: 设置OnPaperEventListener监听
	 * 
	 * @param listener
	 */
	public void setOnPaperEventListener(OnPaperEventListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns all four labels to the unselected colour, so only the label the caller then passes
	 * to setTextSelectColor ends up highlighted.
	 */
	private void backTextColor() {
		textDefault.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));
		textNight.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));
		textSaveEar.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));
		textClear.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));

	}

	/**
	 * A view that is not a TextView is ignored.
	 */
	private void setTextSelectColor(View view) {
		if (view instanceof TextView) {
			((TextView) view).setTextColor(context.getResources().getColor(R.color.main_title_text_selector_et));
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// Reports the click to the analytics SDK before any state changes.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		// These defaults are used when the clicked id matches none of the four rows: the default
		// skin and its background.
		int type = PaperConst.PAPER_SKIN_DEFAULT;
		int color = R.color.paper_bg_default;
		backTextColor();
		switch (view.getId()) {
		// 默认
		case R.id.layout_skin_default:
			type = PaperConst.PAPER_SKIN_DEFAULT;
			color = R.color.paper_bg_default;
			setTextSelectColor(textDefault);
			break;
		// 夜间模式
		case R.id.layout_skin_night:
			type = PaperConst.PAPER_SKIN_NIGHT;
			color = R.color.paper_bg_night;
			setTextSelectColor(textNight);
			break;
		// 护眼模式
		case R.id.layout_skin_save_ear:
			type = PaperConst.PAPER_SKIN_SAVE_EAR;
			color = R.color.paper_bg_save_ear;
			setTextSelectColor(textSaveEar);
			break;
		// 清新模式
		case R.id.layout_skin_clear:
			type = PaperConst.PAPER_SKIN_CLEAR;
			color = R.color.paper_bg_clear;
			setTextSelectColor(textClear);
			break;
		}
		// Without a listener both callbacks are skipped. The colour is passed as a resource id,
		// not as a resolved colour value.
		if (this.listener != null) {
			this.listener.setOnBackground(type, color);
			this.listener.dismissDialog();
		}
		// Saved even when no listener is set, so initBackgroundColor reads this choice the next
		// time a panel is built.
		ModeInfo.setPaperSkinMode(type);
	}
}
