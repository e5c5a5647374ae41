/*
 * Wraps its children into rows. onMeasure walks the visible children, adding up their widths
 * including margins, and starts a new row when the next child would pass the available width; the
 * row heights add up to the layout's own height. onLayout repeats the same walk with the measured
 * sizes to place each child. The children are inflated and bound from a FlowLayoutAdapter in
 * rebuild, which the adapter also triggers through notifyDataSetChanged, so every data change
 * replaces all item views.
 */
package com.valroza.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit.
 * Children come from a FlowLayoutAdapter. Child margins are honoured.
 */
public class FlowLayout extends ViewGroup {

    private FlowLayoutAdapter<?> adapter;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Detaches the previous adapter first, so its later notifyDataSetChanged calls no longer
     * rebuild this layout. A null adapter leaves the layout empty.
     */
    public void setAdapter(FlowLayoutAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.setFlowLayout(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setFlowLayout(this);
        }
        rebuild();
    }

    public FlowLayoutAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Drops all item views and inflates them again from the adapter, so item views and their
     * listeners are never reused across data changes.
     */
    void rebuild() {
        removeAllViews();
        if (adapter != null) {
            addItems(adapter);
        }
    }

    private <T> void addItems(FlowLayoutAdapter<T> adapter) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final T bean = adapter.getItem(i);
            // Inflated with this as parent but not attached, so the item's XML layout params,
            // margins included, become MarginLayoutParams through generateLayoutParams before
            // addView.
            View view = inflater.inflate(adapter.getItemLayoutID(position, bean), this, false);
            // Set before binding, so a listener the binding sets on the item view wins.
            view.setOnClickListener(v -> adapter.onItemClick(v, position, bean));
            // Returning true consumes the long press, so no click follows it.
            view.setOnLongClickListener(v -> {
                adapter.onItemLongClick(v, position, bean);
                return true;
            });
            adapter.bindDataToView(new FlowLayoutAdapter.ViewHolder(view), position, bean);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width the limit is Integer.MAX_VALUE, so all children stay on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test never breaks before a row's first child, so a child wider
            // than the limit sits alone on its own row. With a limit of 300 and children 120 wide,
            // the third child gives 240 + 120 > 300 and opens the second row.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the given width. Otherwise the widest row plus padding is used, capped by
        // AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same break rule as onMeasure, in absolute coordinates. x starts at the left
        // padding, so x + childWidth > maxRight is the same test as lineWidth + childWidth
        // exceeding the width minus both paddings, and rows break at the children onMeasure
        // counted.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot; the slot width added to x includes both
            // margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * addView passes any other params through generateLayoutParams(LayoutParams), so every child
     * holds MarginLayoutParams when it is measured and laid out.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
