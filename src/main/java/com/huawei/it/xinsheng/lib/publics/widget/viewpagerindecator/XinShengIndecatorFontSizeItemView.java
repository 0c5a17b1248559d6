/*
 * Tab label whose look follows selection. The constructor sets the unselected size and a colour
 * state list keyed on the selected state. setSelected then also swaps the size and the fake bold,
 * which a state list cannot express.
 */
package com.huawei.it.xinsheng.lib.publics.widget.viewpagerindecator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of XinShengViewpagerIndecator: a name whose font grows and turns bold and dark while
 * its tab is selected.
 */
public class XinShengIndecatorFontSizeItemView extends TextView {

    private static final float TEXT_SIZE_SP = 15;
    private static final float TEXT_SIZE_SELECTED_SP = 18;
    private static final int TEXT_COLOR = Color.parseColor("#888888");
    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#333333");

    public XinShengIndecatorFontSizeItemView(Context context) {
        this(context, null);
    }

    public XinShengIndecatorFontSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // The first matching state set wins, so the selected colour must come first. The empty set
        // matches any state and acts as the fallback.
        setTextColor(new ColorStateList(new int[][] {new int[] {android.R.attr.state_selected}, new int[0]},
                new int[] {TEXT_COLOR_SELECTED, TEXT_COLOR}));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A new text size makes the view measure again, so a tab's width may change as it is
        // selected.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? TEXT_SIZE_SELECTED_SP : TEXT_SIZE_SP);
        getPaint().setFakeBoldText(selected);
        invalidate();
    }
}
