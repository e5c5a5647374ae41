/*
 * RecyclerView divider that both reserves space (getItemOffsets) and paints it (onDraw).
 * getItemOffsets sizes each gap from the item's position, the item count and, for GRID, the span
 * count. onDraw then fills whatever space lies between each child's decorated bounds and its own
 * edges with the configured colour. Settings are plain fields read on each pass, so they take
 * effect on the next layout and draw.
 */
package com.allaria.library.common.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of a given thickness and colour between list items. In a linear list the gap lies
 * along the scroll direction; GRID also puts it between columns. startVisible adds one before the
 * first item, endVisible one after the last; includeVisible adds the outer edges of a grid.
 * Margins shorten the drawn line at its two ends.
 */
public class DefaultDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    /**
     * Defaults: 1 px thick, HORIZONTAL, no start, end or outer grid edges, and no margins.
     */
    private int thickness = 1;
    private int color = 0xFFE5E5E5;
    /**
     * Only GRID versus not-GRID matters here; the linear direction comes from the layout manager.
     */
    private DividerOrientation orientation = DividerOrientation.HORIZONTAL;
    private boolean startVisible;
    private boolean endVisible;
    private boolean includeVisible;
    private int marginStart;
    private int marginEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultDecoration(Context context) {
        this.context = context;
    }

    private int toPx(int value, boolean dp) {
        // dp values are rounded: 1 dp at density 2.75 gives 3 px.
        return dp ? Math.round(value * context.getResources().getDisplayMetrics().density) : value;
    }

    /** The thickness in px, or in dp when dp is true. */
    public void setDivider(int width, boolean dp) {
        thickness = toPx(width, dp);
    }

    public void setDivider(int width) {
        setDivider(width, false);
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    /**
     * Same as setThickness: the value is taken as px.
     */
    public void height(int height) {
        thickness = height;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void color(int color) {
        this.color = color;
    }

    public DividerOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(DividerOrientation orientation) {
        this.orientation = orientation;
    }

    public boolean getStartVisible() {
        return startVisible;
    }

    public void setStartVisible(boolean startVisible) {
        this.startVisible = startVisible;
    }

    public boolean getEndVisible() {
        return endVisible;
    }

    public void setEndVisible(boolean endVisible) {
        this.endVisible = endVisible;
    }

    public boolean getIncludeVisible() {
        return includeVisible;
    }

    public void setIncludeVisible(boolean includeVisible) {
        this.includeVisible = includeVisible;
    }

    public void setMargin(int start, int end, boolean dp) {
        marginStart = toPx(start, dp);
        marginEnd = toPx(end, dp);
    }

    public void setMargin(int start, int end) {
        setMargin(start, end, false);
    }

    public void setMargin(int margin) {
        setMargin(margin, margin, false);
    }

    private boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not linear, or none at all, counts as vertical. A
        // GridLayoutManager is a LinearLayoutManager, so it reports its own orientation.
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no gap.
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GRID with any other layout manager falls through to the linear rules below.
        if (orientation == DividerOrientation.GRID && lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            // position % span treats every item as one span wide.
            int column = position % span;
            // Rows rounds up: 7 items in 3 columns make 3 rows, and only the last row skips the
            // bottom gap unless endVisible or includeVisible is set.
            int rows = (count + span - 1) / span;
            int row = position / span;
            if (includeVisible) {
                // With outer edges, span 3 and thickness 12, columns get left/right gaps of 12/4,
                // 8/8 and 4/12. The edges and each inner gap are then 12, and every column loses
                // 16.
                outRect.left = thickness - column * thickness / span;
                outRect.right = (column + 1) * thickness / span;
            } else {
                // Without outer edges: 0/8, 4/4 and 8/0, so inner gaps are 12, outer edges are 0,
                // and every column loses 8.
                outRect.left = column * thickness / span;
                outRect.right = thickness - (column + 1) * thickness / span;
            }
            if (row == 0 && (startVisible || includeVisible)) outRect.top = thickness;
            if (row < rows - 1 || endVisible || includeVisible) outRect.bottom = thickness;
            return;
        }
        boolean vertical = vertical(parent);
        int before = position == 0 && startVisible ? thickness : 0;
        // Every item but the last gets a trailing gap; the last gets one only with endVisible, and
        // the first gets a leading one only with startVisible.
        int after = position < count - 1 || endVisible ? thickness : 0;
        if (vertical) {
            outRect.top = before;
            outRect.bottom = after;
        } else {
            outRect.left = before;
            outRect.right = after;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour is applied on every draw, so setColor shows on the next frame without new
        // offsets.
        paint.setColor(color);
        boolean vertical = vertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // The decorated bounds include the offsets set above, so any strip between them and
            // the child is decoration space to paint.
            parent.getDecoratedBoundsWithMargins(child, offsets);
            if (orientation == DividerOrientation.GRID) {
                // Grid side strips span the full decorated height, covering the corners where row
                // and column gaps meet.
                if (offsets.left < child.getLeft()) {
                    c.drawRect(offsets.left, offsets.top, child.getLeft(), offsets.bottom, paint);
                }
                if (offsets.right > child.getRight()) {
                    c.drawRect(child.getRight(), offsets.top, offsets.right, offsets.bottom, paint);
                }
            }
            if (vertical) {
                int top = child.getTop();
                if (offsets.top < top) {
                    // Margins shorten the horizontal line at both ends; for example, marginStart
                    // 16 starts it 16 px in from the child's left.
                    c.drawRect(child.getLeft() + marginStart, offsets.top, child.getRight() - marginEnd, top, paint);
                }
                int bottom = child.getBottom();
                if (offsets.bottom > bottom) {
                    c.drawRect(child.getLeft() + marginStart, bottom, child.getRight() - marginEnd, offsets.bottom, paint);
                }
            } else {
                int left = child.getLeft();
                if (offsets.left < left) {
                    // In a horizontal list the line is vertical, so the margins trim its top and
                    // bottom instead.
                    c.drawRect(offsets.left, child.getTop() + marginStart, left, child.getBottom() - marginEnd, paint);
                }
                int right = child.getRight();
                if (offsets.right > right) {
                    c.drawRect(right, child.getTop() + marginStart, offsets.right, child.getBottom() - marginEnd, paint);
                }
            }
        }
    }
}
