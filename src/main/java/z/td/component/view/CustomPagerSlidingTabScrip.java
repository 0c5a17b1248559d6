package z.td.component.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of text tabs bound to a ViewPager: one tab per page, titled by the adapter's
 * page titles. Its only child is the LinearLayout that holds the tabs' TextViews. A tap on a tab
 * shows its page; the indicator line under the tabs follows the pager while it scrolls, and a thin
 * underline runs under the whole row. Page events reach the listener given to
 * setOnPageChangeListener after the strip has updated itself.
 */
public class CustomPagerSlidingTabScrip extends HorizontalScrollView {

    private static final float TEXT_SIZE_SP = 15;
    private static final int TAB_PADDING_DP = 12;
    private static final int SCROLL_OFFSET_DP = 52;

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    /** The page the indicator is drawn from and its scroll offset towards the next page. */
    private int currentPosition;
    private float currentPositionOffset;
    /** The selected page, whose tab takes the selected text colour. */
    private int selectedPosition;
    private int lastScrollX;

    private ColorStateList tabTextColor = ColorStateList.valueOf(Color.parseColor("#666666"));
    private int tabTextColorSelect;
    private boolean hasTabTextColorSelect;
    private int indicatorColor = Color.parseColor("#3F8FE8");
    private Drawable underlineDrawable = new ColorDrawable(Color.parseColor("#1A000000"));
    private int indicatorHeight;
    private int underlineHeight;
    private final int tabPadding;
    private final int scrollOffset;

    public CustomPagerSlidingTabScrip(Context context) {
        this(context, null);
    }

    public CustomPagerSlidingTabScrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        underlineHeight = Math.max(1, (int) (0.5f * density));
        tabPadding = (int) (TAB_PADDING_DP * density);
        scrollOffset = (int) (SCROLL_OFFSET_DP * density);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the strip to a pager whose adapter is set: builds one tab per page and follows the
     * pager from now on. Calling it again rebuilds the tabs from the (new) adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Sets the listener that gets the pager's page events after the strip.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        selectedPosition = currentPosition;
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Weighted so that tabs narrower than the strip share out its spare width.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView tab = (TextView) child;
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            if (selected && hasTabTextColorSelect) {
                tab.setTextColor(tabTextColorSelect);
            } else {
                tab.setTextColor(tabTextColor);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            // Keeps part of the previous tab in sight.
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Sets the text colour of the tabs (of all tabs but the selected one once
     * setTabTextColorSelect has been called). A colour state list resource is kept as a list.
     */
    public void setTextColorResource(int resId) {
        tabTextColor = getResources().getColorStateList(resId, getContext().getTheme());
        updateTabStyles();
    }

    /**
     * Sets the text colour of the selected tab.
     */
    public void setTabTextColorSelect(int color) {
        tabTextColorSelect = color;
        hasTabTextColorSelect = true;
        updateTabStyles();
    }

    /**
     * Sets what the underline under the whole row is painted with: a colour or a drawable resource.
     */
    public void setUnderlineColorResource(int resId) {
        underlineDrawable = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId, getContext().getTheme());
        invalidate();
    }

    /**
     * @param indicatorHeightPx the indicator line's height in pixels
     */
    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    /**
     * @param underlineHeightPx the underline's height in pixels
     */
    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        int left = tabsContainer.getLeft();

        underlineDrawable.setBounds(left, height - underlineHeight, left + tabsContainer.getWidth(), height);
        underlineDrawable.draw(canvas);

        int position = Math.min(currentPosition, count - 1);
        View currentTab = tabsContainer.getChildAt(position);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between two pages the line slides from one tab towards the next.
        if (currentPositionOffset > 0f && position < count - 1) {
            View nextTab = tabsContainer.getChildAt(position + 1);
            lineLeft += currentPositionOffset * (nextTab.getLeft() - lineLeft);
            lineRight += currentPositionOffset * (nextTab.getRight() - lineRight);
        }
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(left + lineLeft, height - indicatorHeight, left + lineRight, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // A tap moves the pager without scroll callbacks when it is not laid out yet.
            currentPosition = position;
            currentPositionOffset = 0;
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
