/*
 * Builds a panel for choosing one of four row spacings, numbered 1 to 4, that reuses the skin
 * panel's view ids. initView finds the rows and paints the root with the background of the stored
 * paper skin. It then reads the stored row spacing and marks that option with a highlighted label
 * and an outlined frame. A click clears all marks, marks the tapped option, reports its number to
 * the PaperRowSpaceSetListener and saves it. The sortId "6" uses a separate stored spacing setting
 * from every other sortId, for both reading and writing.
 */
package com.huawei.it.xinsheng.app.paper.view.moremenu;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.config.PaperConst;
import com.huawei.it.xinsheng.app.paper.interfaces.PaperRowSpaceSetListener;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import z.td.component.utils.ResourceUtil;

public class MoreRowSpaceView extends RelativeLayout implements View.OnClickListener {
	/** 事件监听者 **/
	private PaperRowSpaceSetListener listener = null;
	private RelativeLayout rly_root;
	private View view_line;
	private TextView text_title;
	private View view_line2;
	// 页面控件元素
	private RelativeLayout defalutView = null;// 行距1
	private RelativeLayout nightView = null;// 行距2
	private RelativeLayout saveEarView = null;// 行距3
	private RelativeLayout clearView = null;// 行距4
	private ImageView imageDefault;// 行距1
	private ImageView imageNight;// 行距2
	private ImageView imageSaveEar;// 行距3
	private ImageView imageClear;// 行距4
	private TextView textDefault = null;// 行距1
	private TextView textNight = null;// 行距2
	private TextView textSaveEar = null;// 行距3
	private TextView textClear = null;// 行距4

	/**
	 * Each option has a frame whose background switches between the outlined drawable and the
	 * empty drawable to show whether that option is selected.
	 */
	private FrameLayout row_space_outer_1 = null;// 选中边框
	private FrameLayout row_space_outer_2 = null;// 选中边框
	private FrameLayout row_space_outer_3 = null;// 选中边框
	private FrameLayout row_space_outer_4 = null;// 选中边框
	private Context context;
	private String sortId;
	/**
	 * Maps each skin mode constant to its background colour resource; the capacity of 4 matches
	 * the four entries put in initBackgroundColorArray.
	 */
	private SparseArray<Integer> backgroundColor;
	public MoreRowSpaceView(Context context, String sortId) {
		super(context);
		this.backgroundColor = new SparseArray<>(4);
		this.context = context;
		this.sortId = sortId;
		// Must inflate before initView, because initView looks up the inflated children.
		ResourceUtil.inflate(context, R.layout.paper_row_space_layout, this);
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
		// Only "4" changes the title, and it uses a fixed literal rather than a string resource;
		// other values keep the title from the layout.
		if (sortId.equals("4")) {
			text_title.setText("Row Space");
		}
		// The rows keep the skin panel's names but stand for spacing 1 to 4 in this order:
		// default, night, save-ear, clear.
		defalutView = (RelativeLayout) super.findViewById(R.id.layout_skin_default);
		imageDefault = (ImageView) defalutView.findViewById(R.id.image_skin_default);
		textDefault = (TextView) defalutView.findViewById(R.id.text_skin_default);
		row_space_outer_1 = (FrameLayout) defalutView.findViewById(R.id.row_space_outer_1);

		nightView = (RelativeLayout) super.findViewById(R.id.layout_skin_night);
		imageNight = (ImageView) nightView.findViewById(R.id.image_skin_night);
		textNight = (TextView) nightView.findViewById(R.id.text_skin_night);
		row_space_outer_2 = (FrameLayout) nightView.findViewById(R.id.row_space_outer_2);

		saveEarView = (RelativeLayout) super.findViewById(R.id.layout_skin_save_ear);
		imageSaveEar = (ImageView) saveEarView.findViewById(R.id.image_skin_save_ear);
		textSaveEar = (TextView) saveEarView.findViewById(R.id.text_skin_save_ear);
		row_space_outer_3 = (FrameLayout) saveEarView.findViewById(R.id.row_space_outer_3);

		clearView = (RelativeLayout) super.findViewById(R.id.layout_skin_clear);
		imageClear = (ImageView) clearView.findViewById(R.id.image_skin_clear);
		textClear = (TextView) clearView.findViewById(R.id.text_skin_clear);
		row_space_outer_4 = (FrameLayout) clearView.findViewById(R.id.row_space_outer_4);
		initBackgroundColor();
		initDayOrNight();
	}
	/**
	 *
	 * Description: 设置行距组件的白天夜间状态
	 * */
	private void initDayOrNight() {
		view_line.setBackgroundResource(R.color.paper_item_title_bg_color);
		text_title.setTextColor(getResources().getColor(R.color.tab_item_sel_color));
		view_line2.setBackgroundResource(R.color.paper_item_title_bg_color);

		imageDefault.setBackgroundResource(R.drawable.icon_huaweiren_multiple_1);
		imageNight.setBackgroundResource(R.drawable.icon_huaweiren_multiple_2);
		imageSaveEar.setBackgroundResource(R.drawable.icon_huaweiren_multiple_3);
		imageClear.setBackgroundResource(R.drawable.icon_huaweiren_multiple_4);

	}

	private void initBackgroundColorArray(){
		// The size check fills the map only on the first call, so later calls don't put the four
		// entries again.
		if(this.backgroundColor.size() == 0){
			this.backgroundColor.put(PaperConst.PAPER_SKIN_DEFAULT, R.color.paper_bg_default);
			this.backgroundColor.put(PaperConst.PAPER_SKIN_NIGHT, R.color.paper_bg_night);
			this.backgroundColor.put(PaperConst.PAPER_SKIN_SAVE_EAR, R.color.paper_bg_save_ear);
			this.backgroundColor.put(PaperConst.PAPER_SKIN_CLEAR, R.color.paper_bg_clear);
		}
	}

	private void initBackgroundColor() {
		int row_space_type  ;
		initBackgroundColorArray();

		int background_type = ModeInfo.getPaperSkinMode();
		// Looks up the colour resource for the stored skin; for example, PAPER_SKIN_SAVE_EAR gives
		// paper_bg_save_ear.
		int color = this.backgroundColor.get(background_type);
		rly_root.setBackgroundColor(getResources().getColor(color));
		// For "6", reads the same separate setting that onClick writes for "6", so reading and
		// writing stay on one key.
		if(sortId.equals("6")){
			row_space_type = ModeInfo.getLanJunPaperRowSpace();
		}else{
			row_space_type = ModeInfo.getPaperRowSpace();
		}
		// Clearing every label and frame first means the switch below marks at most one option. A
		// stored value outside 1 to 4 leaves none marked.
		backTextColor();
		switch (row_space_type) {
		case 1:
			setTextSelectColor(textDefault);
			row_space_outer_1.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;

		case 2:
			setTextSelectColor(textNight);
			row_space_outer_2.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;
		case 3:
			setTextSelectColor(textSaveEar);
			row_space_outer_3.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;
		case 4:
			setTextSelectColor(textClear);
			row_space_outer_4.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;
		}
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
	 * 功能描述: 设置PaperRowSpaceSetListener监听
	 * 
	 * @param listener
	 */
	public void setPaperRowSpaceSetListener(PaperRowSpaceSetListener listener) {
		this.listener = listener;
	}

	/**
	 * Also resets all four frames to the empty drawable, so it must run before any option is
	 * marked, or two frames could stay outlined.
	 */
	private void backTextColor() {
		textDefault.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));
		textNight.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));
		textSaveEar.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));
		textClear.setTextColor(context.getResources().getColor(R.color.paper_voise_time_color));
		row_space_outer_1.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract_empty);
		row_space_outer_2.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract_empty);
		row_space_outer_3.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract_empty);
		row_space_outer_4.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract_empty);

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
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		// Spacing 1 is reported and saved if the clicked id matches none of the four rows.
		int type = 1;
		backTextColor();
		// Example: tapping layout_skin_save_ear sets type 3, outlines row_space_outer_3, passes 3
		// to the listener and stores 3.
		switch (view.getId()) {
		// 行距1
		case R.id.layout_skin_default:
			type = 1;
			setTextSelectColor(textDefault);
			row_space_outer_1.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;
		// 行距2
		case R.id.layout_skin_night:
			type = 2;
			setTextSelectColor(textNight);
			row_space_outer_2.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;
		// 行距3
		case R.id.layout_skin_save_ear:
			type = 3;
			setTextSelectColor(textSaveEar);
			row_space_outer_3.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;
		// 行距4
		case R.id.layout_skin_clear:
			type = 4;
			setTextSelectColor(textClear);
			row_space_outer_4.setBackgroundResource(R.drawable.bg_row_space_btn_outer_ract);
			break;
		}
		// The listener is told before the value is saved. Unlike the skin panel, no dialog
		// dismissal is requested here.
		if (this.listener != null) {
			this.listener.onPaperRowSpaceSet(type);
		}
		// Writes to the setting that initBackgroundColor reads for the same sortId, so reopening
		// the panel shows this choice.
		if(sortId.equals("6")){
			ModeInfo.setLanJunPaperRowSpace(type);
		}else{
			ModeInfo.setPaperRowSpace(type);
		}
	}
}
