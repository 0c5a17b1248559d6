/*
 * Turns an adapter's flat items into a grid in which each run of items sharing a header id starts
 * a new row behind a full-width header. HeadersWrapper.rebuild lays out slots (items, headers and
 * fillers) whose count is a multiple of the column count, and the grid shows that wrapper instead
 * of the given adapter. The wrapper's observer rebuilds the slots on every data change. Click
 * positions are mapped back through the wrapper. dispatchDraw paints a separately measured copy of
 * the current section's header over the children; that copy is cached by slot until the slot, the
 * data or the size changes.
 */
package com.huawei.it.xinsheng.lib.widget.pulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView with section headers. When its adapter is also a {@link StickyGridHeadersAdapter},
 * consecutive items with the same header id form a section; each section starts on a new row with
 * its header across the full width, and the header of the section at the top stays pinned there
 * until the next header pushes it away. Item clicks report the adapter's own positions, headers
 * are not clickable. With any other adapter it is a plain GridView.
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * The section side of an adapter: the header id of each item and the header view of the
     * section an item starts.
     */
    public interface StickyGridHeadersAdapter {
        long getHeaderId(int position);

        View getHeaderView(int position, View convertView, ViewGroup parent);
    }

    /** The number of columns set; AUTO_FIT and unset count as one column for the sections. */
    private int mColumns;

    /**
     * Non-null only while the adapter set is a StickyGridHeadersAdapter; every section-aware path
     * checks it first.
     */
    private HeadersWrapper mWrapper;

    /**
     * Header view drawn pinned at the top; it is passed back to getHeaderView as the convert view,
     * so one view is reused across sections.
     */
    private View mStickyHeader;

    /** Wrapped position of the header that mStickyHeader shows; -1 when none is made. */
    private int mStickyHeaderSlot = -1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The slot layout depends on the column count, so the wrapper is rebuilt and the grid told to
     * lay out again. mColumns has no field initializer, so a value set here while the GridView
     * constructor runs is kept.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mColumns = numColumns;
        if (mWrapper != null) {
            mWrapper.rebuild();
            mWrapper.notifyDataSetChanged();
        }
    }

    /**
     * AUTO_FIT is negative and unset is zero; both count as one column, so rebuild's modulo never
     * divides by zero.
     */
    private int columns() {
        return mColumns > 0 ? mColumns : 1;
    }

    /**
     * Unregisters the old wrapper from its inner adapter and drops the cached pinned header, which
     * belonged to the old data, before wrapping the new adapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mWrapper != null) {
            mWrapper.release();
            mWrapper = null;
        }
        mStickyHeaderSlot = -1;
        mStickyHeader = null;
        if (adapter instanceof StickyGridHeadersAdapter) {
            mWrapper = new HeadersWrapper(adapter, (StickyGridHeadersAdapter) adapter);
            super.setAdapter(mWrapper);
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * The grid reports wrapped positions, which the wrapper maps back to the adapter's; header and
     * filler slots map to -1 and are dropped. mWrapper is read at click time, so a listener set
     * before setAdapter still maps correctly, and the id is the inner adapter's id for an item.
     */
    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int itemPosition = mWrapper == null ? position : mWrapper.itemPosition(position);
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /**
     * A new width changes the pinned header's measured size, so forcing a cache miss makes
     * stickyHeader measure it again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mStickyHeaderSlot = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mWrapper == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first < 0 || first >= mWrapper.getCount()) {
            return;
        }
        int top = getPaddingTop();
        // When the first visible slot is itself a header that is fully in view, the real row
        // already shows and a pinned copy would double it.
        if (mWrapper.isHeader(first) && getChildAt(0).getTop() >= top) {
            return;
        }
        // sectionHeaderSlot gives the header of the section that the top slot belongs to, even
        // after that header has scrolled off.
        View header = stickyHeader(mWrapper.sectionHeaderSlot(first));
        if (header == null || header.getVisibility() != VISIBLE || header.getMeasuredHeight() == 0) {
            return;
        }
        int height = header.getMeasuredHeight();
        int offset = 0;
        // Only the first visible header below the top can push the pinned one: if its top lies
        // within the pinned height, the pinned header moves up by the overlap. Example: padding
        // top 0, height 40, next header at 25 gives offset -15, so the pinned header spans -15 to
        // 25.
        for (int i = 1; i < getChildCount(); i++) {
            if (mWrapper.isHeader(first + i)) {
                int nextTop = getChildAt(i).getTop();
                if (nextTop < top + height) {
                    offset = nextTop - (top + height);
                }
                break;
            }
        }
        // Clipping to the padded area hides the part of a pushed header above the top padding;
        // save and restore keep the clip and translation from affecting later drawing.
        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top + offset);
        header.draw(canvas);
        canvas.restore();
    }

    /** The pinned header for the section whose header is at the wrapped position, measured. */
    private View stickyHeader(int slot) {
        if (slot < 0) {
            return null;
        }
        // Rebuilt only when the section changes. The adapter gets the section's first item
        // position, and the header is laid out at the origin because it is never attached;
        // dispatchDraw moves the canvas instead. A null header is stored too, so it is asked for
        // again on the next draw.
        if (slot != mStickyHeaderSlot || mStickyHeader == null) {
            View header = mWrapper.headers.getHeaderView(mWrapper.itemPositionOfSlot(slot), mStickyHeader, this);
            if (header != null) {
                measureFullWidth(header, getWidth() - getPaddingLeft() - getPaddingRight());
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            mStickyHeader = header;
            mStickyHeaderSlot = slot;
        }
        return mStickyHeader;
    }

    /**
     * Width is forced to the given value, at least zero. Height is exact when the layout params
     * give a fixed pixel height and unbounded otherwise, so the header takes its natural height.
     */
    private static void measureFullWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightSpec);
    }

    /**
     * The cell that holds a section header: as wide as the grid, drawn over the empty filler
     * cells of its row.
     */
    private final class HeaderCell extends FrameLayout {

        HeaderCell(Context context) {
            super(context);
        }

        /**
         * Uses the grid's inner width, not the column width in the spec, so the header spans every
         * column; before the grid has a width, the spec's size is used. The height is the header's
         * own, or zero when there is no visible child.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = StickyGridHeadersGridView.this.getWidth() - StickyGridHeadersGridView.this.getPaddingLeft()
                    - StickyGridHeadersGridView.this.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            int height = 0;
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            if (child != null && child.getVisibility() != GONE) {
                measureFullWidth(child, width);
                height = child.getMeasuredHeight();
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * An empty cell that completes a row: as tall as the cells before it in that row.
     */
    private static final class FillerCell extends View {

        /**
         * Column of this slot within its row, 0 for a row's first slot; set in getView before the
         * grid measures the cell.
         */
        int column;

        FillerCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Looks back at the column siblings before this one, the earlier cells of its row, and
            // takes the tallest so the filler matches its row. In a header row that cell is the
            // HeaderCell.
            int height = 0;
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                for (int k = 1; k <= column && index - k >= 0; k++) {
                    height = Math.max(height, parent.getChildAt(index - k).getMeasuredHeight());
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * Kinds of wrapped slots, as stored in mKinds.
     */
    private static final int SLOT_ITEM = 0;

    private static final int SLOT_HEADER = 1;

    private static final int SLOT_FILLER = 2;

    /**
     * The adapter the grid shows: the items of the wrapped adapter with a header row before each
     * section and filler cells that complete rows.
     */
    private final class HeadersWrapper extends BaseAdapter {

        final ListAdapter inner;

        final StickyGridHeadersAdapter headers;

        /** Per wrapped position: its kind, its item position (for a header: the section's first item). */
        private int[] mKinds = new int[0];

        /**
         * Item position per slot: the item for an item slot, the section's first item for a header
         * and its row's fillers, and -1 for a filler that completes an item row.
         */
        private int[] mPositions = new int[0];

        /** Per wrapped position: the wrapped position of its section's header. */
        private int[] mSectionHeaders = new int[0];

        /**
         * Number of used slots. The arrays are larger, so the lookups bounded by this count ignore
         * the spare tail.
         */
        private int mCount;

        /**
         * Changes are relayed to the grid only after rebuild, so it never sees counts from old
         * slots. The pinned header is dropped because its section may have moved.
         */
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
                mStickyHeaderSlot = -1;
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rebuild();
                mStickyHeaderSlot = -1;
                notifyDataSetInvalidated();
            }
        };

        /**
         * Registers before the first rebuild; release unregisters, which setAdapter does when
         * replacing the adapter.
         */
        HeadersWrapper(ListAdapter inner, StickyGridHeadersAdapter headers) {
            this.inner = inner;
            this.headers = headers;
            inner.registerDataSetObserver(mObserver);
            rebuild();
        }

        void release() {
            inner.unregisterDataSetObserver(mObserver);
        }

        /**
         * Walks the items once. At each new header id it fills out the current row, then writes a
         * header slot followed by n-1 fillers; after the last item it completes the final row.
         * Example with 3 columns and ids A, A, B: slots 0-2 header row, 3-4 items, 5 filler, 6-8
         * header row, 9 item, 10-11 fillers, count 12.
         */
        void rebuild() {
            int n = columns();
            int items = inner.getCount();
            // At most a header row and an item row for every item.
            int capacity = items * 2 * n + n;
            int[] kinds = new int[capacity];
            int[] positions = new int[capacity];
            int[] sections = new int[capacity];
            int count = 0;
            int header = -1;
            // The i == 0 test means lastId's start value never matters, so the first item always
            // opens a section; header stays -1 only before any slot is written.
            long lastId = 0;
            for (int i = 0; i < items; i++) {
                long id = headers.getHeaderId(i);
                if (i == 0 || id != lastId) {
                    // Pads the previous section's last row so the header starts a new row; nothing
                    // is written when that row is already full.
                    while (count % n != 0) {
                        kinds[count] = SLOT_FILLER;
                        positions[count] = -1;
                        sections[count] = header;
                        count++;
                    }
                    header = count;
                    for (int k = 0; k < n; k++) {
                        kinds[count] = k == 0 ? SLOT_HEADER : SLOT_FILLER;
                        positions[count] = i;
                        sections[count] = header;
                        count++;
                    }
                    lastId = id;
                }
                kinds[count] = SLOT_ITEM;
                positions[count] = i;
                sections[count] = header;
                count++;
            }
            // Completes the last row so the count is a multiple of n; with no items nothing is
            // written and the count stays zero.
            while (count % n != 0) {
                kinds[count] = SLOT_FILLER;
                positions[count] = -1;
                sections[count] = header;
                count++;
            }
            // The new arrays are swapped in only after they are filled.
            mKinds = kinds;
            mPositions = positions;
            mSectionHeaders = sections;
            mCount = count;
        }

        boolean isHeader(int position) {
            return position >= 0 && position < mCount && mKinds[position] == SLOT_HEADER;
        }

        /** The item position of a wrapped position, -1 for headers and fillers. */
        int itemPosition(int position) {
            return position >= 0 && position < mCount && mKinds[position] == SLOT_ITEM ? mPositions[position] : -1;
        }

        /**
         * Expects a slot from sectionHeaderSlot; for a header slot it gives the section's first
         * item, the position getHeaderView receives.
         */
        int itemPositionOfSlot(int position) {
            return mPositions[position];
        }

        int sectionHeaderSlot(int position) {
            return position >= 0 && position < mCount ? mSectionHeaders[position] : -1;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object getItem(int position) {
            return mKinds[position] == SLOT_ITEM ? inner.getItem(mPositions[position]) : null;
        }

        @Override
        public long getItemId(int position) {
            return mKinds[position] == SLOT_ITEM ? inner.getItemId(mPositions[position]) : -1;
        }

        /**
         * Inner types keep their numbers; the header takes the next number and fillers the one
         * after it, so the grid recycles each kind only into its own kind.
         */
        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            switch (mKinds[position]) {
                case SLOT_ITEM:
                    return inner.getItemViewType(mPositions[position]);
                case SLOT_HEADER:
                    return inner.getViewTypeCount();
                default:
                    return inner.getViewTypeCount() + 1;
            }
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header and filler slots are disabled, so not all items are enabled; isEnabled
            // decides per slot.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mKinds[position] == SLOT_ITEM && inner.isEnabled(mPositions[position]);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (mKinds[position]) {
                case SLOT_ITEM:
                    return inner.getView(mPositions[position], convertView, parent);
                case SLOT_HEADER: {
                    HeaderCell cell = convertView instanceof HeaderCell
                            ? (HeaderCell) convertView : new HeaderCell(parent.getContext());
                    // The header view from this cell's last use is offered as the convert view;
                    // when the adapter returns a different view, it replaces the old one.
                    View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                    View header = headers.getHeaderView(mPositions[position], old, cell);
                    if (header != old) {
                        cell.removeAllViews();
                        if (header != null) {
                            // A view can have only one parent, so a header still attached
                            // elsewhere is detached before addView.
                            if (header.getParent() instanceof ViewGroup) {
                                ((ViewGroup) header.getParent()).removeView(header);
                            }
                            cell.addView(header);
                        }
                    }
                    return cell;
                }
                default: {
                    FillerCell filler = convertView instanceof FillerCell
                            ? (FillerCell) convertView : new FillerCell(parent.getContext());
                    // The column lets FillerCell find the earlier cells of its row while
                    // measuring.
                    filler.column = position % columns();
                    return filler;
                }
            }
        }
    }
}
