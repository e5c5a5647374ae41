/*
 * RecyclerView decoration that adds fixed pixel gaps around each item, with an optional top gap on
 * the first item.
 */
package com.allaria.library.common.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps around list items: leftRight px split between the two sides, topBottom px below each item.
 * With includeEdge the first row also gets topBottom above it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final boolean includeEdge;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, false);
    }

    public SpaceItemDecoration(int leftRight, int topBottom, boolean includeEdge) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // An odd leftRight gives the extra pixel to the right: 15 splits into 7 left and 8 right.
        int half = leftRight / 2;
        outRect.left = half;
        outRect.right = leftRight - half;
        outRect.bottom = topBottom;
        // Only adapter position 0 gets the top gap; a view without a position (-1) never does, and
        // other items get no top gap.
        if (includeEdge && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topBottom;
        }
    }
}
