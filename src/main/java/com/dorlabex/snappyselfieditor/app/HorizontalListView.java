package com.dorlabex.snappyselfieditor.app;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that shows every item of its adapter in one horizontal row. All item views are created
 * at the first layout after the adapter is set or its data changes. A horizontal drag scrolls the row and
 * a tap on an item is reported through the OnItemClickListener. The list handles all touches
 * itself, so item views never receive them.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };
    private final int touchSlop;
    /** How far the row is scrolled to the left, between 0 and contentWidth minus the inner width. */
    private int scrollOffset;
    /** Total width of all laid-out items. */
    private int contentWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /** Set when the item views must be made again from the adapter before the next measure. */
    private boolean dataChanged;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Replaces the adapter, moves the observer to the new one and scrolls back to the start. */
    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        scrollOffset = 0;
        dataChanged();
    }

    private void dataChanged() {
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Creates one child per adapter position; child index equals adapter position. */
    private void rebuildChildren() {
        dataChanged = false;
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
    }

    /**
     * Measures a child: its width is WRAP_CONTENT unless the params give a fixed size (MATCH_PARENT
     * is treated as WRAP_CONTENT, since a row has no single width to fill), and its height follows
     * the params within the list's inner height (not limited when that is unknown).
     */
    private void measureItem(View child, int innerHeight, boolean heightKnown) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (params.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (!heightKnown) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            rebuildChildren();
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        boolean heightKnown = heightMode != MeasureSpec.UNSPECIFIED;
        int innerHeight = Math.max(0, heightSize - verticalPadding);
        int totalWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child, innerHeight, heightKnown);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = totalWidth + horizontalPadding;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = maxHeight + verticalPadding;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    /** Places the items left to right, shifted by the scroll offset and centred vertically. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int innerHeight = Math.max(0, bottom - top - getPaddingTop() - getPaddingBottom());
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child, innerHeight, true);
            contentWidth += child.getMeasuredWidth();
        }
        scrollOffset = clampOffset(scrollOffset);
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int y = getPaddingTop() + (innerHeight - childHeight) / 2;
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth;
        }
    }

    private int clampOffset(int offset) {
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int max = Math.max(0, contentWidth - innerWidth);
        return Math.max(0, Math.min(max, offset));
    }

    /** Scrolls the row by dx pixels (positive moves the content left), moving the children now. */
    private void scrollByPixels(int dx) {
        int newOffset = clampOffset(scrollOffset + dx);
        int delta = newOffset - scrollOffset;
        if (delta == 0) {
            return;
        }
        scrollOffset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-delta);
        }
        invalidate();
    }

    /** Every gesture is handled by the list, so item views never see touches. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    dragging = true;
                    // Keeps a scrolling parent from taking over a horizontal drag.
                    if (getParent() != null && Math.abs(x - downX) > Math.abs(y - downY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    int dx = Math.round(lastX - x);
                    scrollByPixels(dx);
                    lastX -= dx;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performTap((int) x, (int) y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Reports a click on the item under (x, y), in list coordinates, if there is one. */
    private void performTap(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
