/*
 * Spaces the cells of a RecyclerView grid and paints those gaps in one colour. getItemOffsets
 * reserves a gap to the right of each cell and below it, working out from the adapter position
 * whether the cell ends a row or sits in the last row. onDraw paints each visible child's right
 * and bottom strips underneath the children. Every value comes from the Builder, which turns
 * dimension resources into pixels before build().
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid, painted in one colour: horizontalSpan after each cell but the
 * last of a row, verticalSpan below each row (below the last row only with showLastLine).
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The colour is set once in the constructor and is shared by every strip drawn.
     */
    private final Paint paint = new Paint();
    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;

    /**
     * The span values are already whole pixels here, because the Builder resolved them.
     */
    private GridItemDecoration(Builder b) {
        paint.setColor(b.color);
        horizontalSpan = b.horizontalSpan;
        verticalSpan = b.verticalSpan;
        showLastLine = b.showLastLine;
    }

    /**
     * Any layout manager that is not a grid counts as one column, so every cell then ends its row.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        int count = state.getItemCount();
        // With 3 spans, position 2 gives 3 % 3 == 0 and ends its row, while position 4 gives 5 % 3
        // == 2 and does not.
        boolean lastColumn = (position + 1) % spans == 0;
        // The last row starts at count minus the number of cells in it. For count 7 and 3 spans, 7
        // % 3 = 1, so only position 6 is in it. For count 6 the remainder is 0, a full row of 3 is
        // taken, and positions 3 to 5 qualify.
        boolean lastRow = position >= count - (count % spans == 0 ? spans : count % spans);
        // Gaps go only to the right and at the bottom; left and top stay 0, so the first column
        // and first row sit flush with the list's edges.
        outRect.set(0, 0, lastColumn ? 0 : horizontalSpan, lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip reaches verticalSpan below the cell to fill the corner where a
            // horizontal and a vertical gap cross.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpan, child.getBottom() + verticalSpan, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpan, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless setColor is called, which paints the gaps fully transparent.
         */
        private int color;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * Defaults to true, so the last row keeps its bottom gap unless this is turned off.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        /** The gap after a cell, as a dimension resource. */
        public Builder setHorizontalSpan(int dimenRes) {
            // getDimensionPixelSize rounds the dimension to whole pixels for the current display,
            // so the decoration never does unit conversion itself.
            this.horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** The gap below a row, as a dimension resource. */
        public Builder setVerticalSpan(int dimenRes) {
            this.verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
