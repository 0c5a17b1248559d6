/*
 * Keeps a row of tab items in step with a ViewPager. setIndecatorAndItemView builds the items, and
 * setViewPager attaches the private PageListener. That listener writes the pager's events into
 * currentPosition and currentPositionOffset, then passes them on to the delegate. selectItem marks
 * one item selected, scrollToItem keeps the active item near the left edge, and onDraw reads the
 * same two fields to place the line under the items. Items and pager may be set in either order,
 * since both paths select the pager's current item, or item 0 while no pager is bound.
 */
package com.huawei.it.xinsheng.lib.publics.widget.viewpagerindecator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The home's row of board tabs: one item view per name, of the given item view class, in a row
 * that scrolls when it is wider than the screen. Bound to a ViewPager, it selects the item of the
 * current page, shows that page when an item is tapped, and draws a short line that follows the
 * pager under the items. Page events reach the listener given to setOnPageChangeListener after
 * the row has updated itself.
 */
public class XinShengViewpagerIndecator extends HorizontalScrollView {

    private static final int ITEM_PADDING_DP = 12;
    private static final int LINE_WIDTH_DP = 20;
    private static final int LINE_HEIGHT_DP = 3;
    /**
     * How far, in dp, the active item is kept from the row's left edge by scrollToItem, so that
     * part of the item before it stays in view.
     */
    private static final int SCROLL_OFFSET_DP = 52;

    private final LinearLayout itemsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The page the line is drawn from, and below it the fraction of the way towards the next page;
     * set by onPageScrolled and selectItem, read by onDraw.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private final float density;

    public XinShengViewpagerIndecator(Context context) {
        this(context, null);
    }

    public XinShengViewpagerIndecator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        // Turns the dp constants into pixels; at density 3, ITEM_PADDING_DP gives 36 px of padding
        // on each side of an item.
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#3F8FE8"));
        itemsContainer = new LinearLayout(context);
        itemsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the items with one item per name, each a new instance of itemViewClass (built
     * through its public (Context) constructor).
     */
    public void setIndecatorAndItemView(List<String> names,
            Class<? extends XinShengIndecatorFontSizeItemView> itemViewClass) {
        itemsContainer.removeAllViews();
        int padding = (int) (ITEM_PADDING_DP * density);
        for (int i = 0; i < names.size(); i++) {
            final int position = i;
            XinShengIndecatorFontSizeItemView item;
            try {
                // Needs a public constructor taking only a Context; a failure throws
                // IllegalArgumentException, leaving the items added so far in the row.
                item = itemViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot build item view " + itemViewClass.getName(), e);
            }
            item.setText(names.get(i));
            item.setPadding(padding, 0, padding, 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem(position);
                    }
                }
            });
            // With weight 1 and a fill-viewport container, items narrower in total than the row
            // share the spare width evenly.
            itemsContainer.addView(item, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // New items start unselected, so the pager's current item is selected again.
        selectItem(pager == null ? 0 : pager.getCurrentItem());
    }

    /**
     * Binds the row to the pager that shows the boards.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The pager must not be null here, since it is used without a check.
        pager.addOnPageChangeListener(pageListener);
        selectItem(pager.getCurrentItem());
        // Item positions are only known after layout, so the first scroll waits for the next
        // global layout and removes its listener so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToItem(currentPosition, 0);
            }
        });
    }

    /**
     * Sets the listener that gets the pager's page events after the row.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Sets the offset to 0 so the line sits exactly under the item; a position outside the items
     * selects none, and onDraw then draws no line.
     */
    private void selectItem(int position) {
        currentPosition = position;
        currentPositionOffset = 0;
        for (int i = 0; i < itemsContainer.getChildCount(); i++) {
            itemsContainer.getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    private void scrollToItem(int position, int offset) {
        if (position < 0 || position >= itemsContainer.getChildCount()) {
            return;
        }
        int scrollX = itemsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            // At density 2, item 3 with left 400 px and offset 0 scrolls to 400 − 104 = 296; item
            // 0 at rest scrolls to its own left.
            scrollX -= (int) (SCROLL_OFFSET_DP * density);
        }
        scrollTo(scrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsContainer.getChildCount();
        if (count == 0 || currentPosition < 0 || currentPosition >= count) {
            return;
        }
        View item = itemsContainer.getChildAt(currentPosition);
        float center = (item.getLeft() + item.getRight()) / 2f;
        // Between two pages the line slides from one item's centre towards the next.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = itemsContainer.getChildAt(currentPosition + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            // With centres at 100 and 200 and an offset of 0.25, the line's centre is 125.
            center += currentPositionOffset * (nextCenter - center);
        }
        // Child positions are relative to the container, so its left is added to place the line in
        // this view's content.
        center += itemsContainer.getLeft();
        float halfWidth = LINE_WIDTH_DP * density / 2;
        int height = getHeight();
        canvas.drawRect(center - halfWidth, height - LINE_HEIGHT_DP * density, center + halfWidth, height, linePaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Unlike selectItem, this moves only the line and the scroll, not the selected item.
            // The scroll offset is the fraction times the current item's width, so the row moves
            // one item width per page.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < itemsContainer.getChildCount()) {
                scrollToItem(position, (int) (positionOffset * itemsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectItem(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the pager comes to rest, the row snaps to the item's own scroll position,
                // dropping the partial offset; pager is set here, since this listener is only
                // added in setViewPager.
                scrollToItem(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
