package com.huawei.it.xinsheng.lib.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.it.xinsheng.lib.widget.interfaces.TabItemClickListener;

/**
 * A row of text tabs sharing the width equally. The current tab is shown in the selected colour
 * and, when the indicator is on, underlined by a line in the indicator colour. A tap selects the
 * tab and tells the TabItemClickListener.
 */
public class HorizontalTabLabel extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#333333");
    private static final float TEXT_SIZE_SP = 15;
    private static final int INDICATOR_HEIGHT_DP = 2;

    private int currentIndex;
    private boolean showIndicator;
    private int indicatorColor = Color.parseColor("#3F8FE8");
    private TabItemClickListener tabClickListener;
    private final Paint indicatorPaint = new Paint();

    public HorizontalTabLabel(Context context) {
        this(context, null);
    }

    public HorizontalTabLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with one tab per title.
     *
     * @param tabs        the titles, in order
     * @param selectIndex the tab to select; a negative value keeps the current index
     */
    public void setTabs(String[] tabs, int selectIndex) {
        removeAllViews();
        if (selectIndex >= 0) {
            currentIndex = selectIndex;
        }
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentIndex(index);
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(index, v);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /**
     * Selects a tab without telling the listener. An index with no tab (yet) selects none until
     * setTabs gives one.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        updateTabs();
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTabClickListener(TabItemClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentIndex;
            tab.setSelected(selected);
            tab.setTextColor(selected ? TEXT_COLOR_SELECTED : TEXT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showIndicator || currentIndex < 0 || currentIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentIndex);
        int height = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}
