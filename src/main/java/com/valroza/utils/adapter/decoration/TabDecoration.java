/*
 * Reserves space above each row in getItemOffsets and paints the header into that gap in onDraw,
 * which draws beneath the rows. Subclasses supply the height, text and view for each position.
 * Both passes decide with hasHeader, so space is reserved exactly where a band is drawn.
 */
package com.valroza.utils.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a header band above each row. The band is loadHeight tall and shows loadView; when
 * loadView gives null the band shows loadName as text. A header view that is GONE takes no
 * space.
 */
public abstract class TabDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header text is drawn gray at a fixed size of 36 px, set in the constructor.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabDecoration() {
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(36);
    }

    /** The header height of the row at this adapter position, in px. */
    public abstract int loadHeight(int position);

    /** The header text of the row at this adapter position. */
    public abstract String loadName(int position);

    /** The header view of the row at this adapter position, or null to draw loadName. */
    public abstract View loadView(int position);

    private boolean hasHeader(int position, View header) {
        // A null view still means a header, drawn as text; only a GONE view removes it.
        return position != RecyclerView.NO_POSITION && (header == null || header.getVisibility() != View.GONE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (hasHeader(position, loadView(position))) {
            // The offset pushes the row down by the header height, leaving the gap that onDraw
            // paints into.
            outRect.top = loadHeight(position);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            View header = loadView(position);
            if (!hasHeader(position, header)) {
                continue;
            }
            int height = loadHeight(position);
            // The band sits directly above the row, starting at the row's top minus the header
            // height.
            int top = child.getTop() - height;
            if (header == null) {
                String name = loadName(position);
                if (name != null) {
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    // fm.top is negative and fm.bottom positive, so this centres the glyphs:
                    // height 100, top -38 and bottom 10 give a baseline 64 px below the band top.
                    float baseline = top + (height - fm.bottom - fm.top) / 2f;
                    canvas.drawText(name, left, baseline, textPaint);
                }
                continue;
            }
            // The header view is not attached to a window, so it is measured and laid out by hand
            // to the band size before drawing.
            header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, right - left, height);
            // Saving and restoring the canvas keeps the translation from shifting the next header.
            int save = canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
