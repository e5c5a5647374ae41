/*
 * Lays out child views left to right in rows, wrapping to a new row when the next child would not
 * fit the available width, and reports a tap on any child as that child's trimmed text. onMeasure
 * groups the children into RowView objects kept in rowViews and adds up their heights. onLayout
 * then reads those same rows, so a measure pass must come before each layout. Children must be
 * RadioButtons, because the click handler that RowView attaches casts the tapped view to one.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.valroza.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class LinearGrop extends FrameLayout {
    /**
     * Gaps in pixels between children in a row and between rows. The two-argument constructor
     * replaces these defaults with 11 dp and 6 dp converted to pixels; the three- and
     * four-argument constructors keep the raw 10.
     */
    private int horizontalSpacing = 10;
    private int verticalSpacing = 10;
    private List<RowView> rowViews;
    private OnclickListener listener;
    private Context mContext;
    public LinearGrop(Context context) {
        this(context,null);
    }
    /**
     * Takes a value in dp and stores it in pixels, e.g. 11 dp at density 3.0 gives (int)(33 + 0.5)
     * = 33. Nothing here requests a layout, so the new gap is used only from the next measure
     * pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = dip2px(mContext, horizontalSpacing);
    }
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dip2px(mContext, verticalSpacing);
    }
    public LinearGrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        rowViews = new ArrayList<>();
        verticalSpacing = DimenUtil.dip2px(6);
        horizontalSpacing = DimenUtil.dip2px(11);
    }
    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 7 dp at density
     * 1.5 is 10.5, and (int)(10.5 + 0.5) gives 11.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    public LinearGrop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        rowViews = new ArrayList<>();
    }
    public LinearGrop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        rowViews = new ArrayList<>();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rowViews.clear();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int parentNeededWidth = widthSize - getPaddingLeft() - getPaddingRight();
        RowView rowView = null;
        int ii;
        View childView;
        int childViewMeasuredWidth;
        for (ii = 0; ii < getChildCount(); ii++) {
            childView = getChildAt(ii);
            // A spec of 0 means UNSPECIFIED with size 0, so each child reports its own preferred
            // size, not limited by this view's width.
            childView.measure(0, 0);
            childViewMeasuredWidth = childView.getMeasuredWidth();
            if (rowView == null){
                rowView = new RowView();
            }
            // The first child of a row is always taken, even if it alone is wider than the
            // available width, so no stored row is empty.
            if (rowView.getRowViews().size() == 0){
                rowView.addChidView(childView);
            }else{
                // Example: available width 300, spacing 30, child widths 100, 100 and 120. The
                // second child fits (100 + 30 + 100 = 230). The third would reach 380, so the
                // 230-wide row is closed and the third child starts a new row.
                if (rowView.getRowWidth() + horizontalSpacing + childViewMeasuredWidth > parentNeededWidth){
                    rowViews.add(rowView);
                    rowView = new RowView();
                    rowView.addChidView(childView);
                } else {
                    rowView.addChidView(childView);
                }
            }
            // The last, still-open row is stored only here, once the final child has been placed.
            if (ii == getChildCount() - 1){
                rowViews.add(rowView);
            }
        }
        int totoalHeight = getPaddingTop() + getPaddingBottom();
        for (int jj = 0; jj < rowViews.size(); jj++){
            RowView rowViewTmp = rowViews.get(jj);
            totoalHeight += rowViewTmp.getRowHeight();
        }
        // Spacing goes only between rows, so n rows add n - 1 gaps. With no children this term is
        // negative, but the zero size set below replaces the result.
        totoalHeight += verticalSpacing * (rowViews.size() - 1);
        // The width is always the full spec size, however narrow the rows are.
        setMeasuredDimension(widthSize, totoalHeight);
        if (this.getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout positions the children first. The loop below then lays out every child again
        // from the rows built in onMeasure, replacing those positions.
        super.onLayout(changed, left, top, right, bottom);
        int tmpTop = getPaddingTop();
        int tmpLeft = getPaddingLeft();
        for (int ii = 0; ii < rowViews.size(); ii++){
            RowView rowView = rowViews.get(ii);
            if (ii > 0){
                RowView upperRowView = rowViews.get(ii - 1);
                // Each row starts below the tallest child of the row above, plus verticalSpacing.
                tmpTop += upperRowView.getRowHeight() + verticalSpacing;
            }
            List<View> childViews = rowView.getRowViews();
            for (int jj = 0; jj < childViews.size(); jj++){
                View childView = childViews.get(jj);
                if (jj == 0){
                    int childMeasuredWidth = childView.getMeasuredWidth();
                    int childMeasuredHeight = childView.getMeasuredHeight();
                    childView.layout(tmpLeft, tmpTop, tmpLeft + childMeasuredWidth, tmpTop + childMeasuredHeight);
                } else {
                    // Each later child sits horizontalSpacing to the right of its left neighbour
                    // and copies that neighbour's top and bottom. As a result, every child in a
                    // row gets the first child's top and height.
                    View leftView = childViews.get(jj - 1);
                    int childLeft = leftView.getRight() + horizontalSpacing;
                    int tmpTop1 = leftView.getTop();
                    int tmpRight = childLeft + childView.getMeasuredWidth();
                    int tmpBottom = leftView.getBottom();
                    childView.layout(childLeft, tmpTop1, tmpRight, tmpBottom);
                }
            }
        }
    }
    /**
     * One row of children, with its running width (child widths plus the spacing between them) and
     * its height (the tallest child).
     */
    class RowView{
        private int rowWidth;
        private int rowHeight;
        private List<View> lineViews;
        public RowView() {
            super();
            lineViews = new ArrayList<View>();
        }
        public List<View> getRowViews(){
            return lineViews;
        }
        public int getRowWidth(){
            return rowWidth;
        }
        public int getRowHeight() {
            return rowHeight;
        }
        public void addChidView(View view){
            // A view already in this row is ignored, so its width is not counted twice.
            if (!lineViews.contains(view)){
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the tap happens, so calling setListener after
                        // layout still takes effect.
                        if (null != listener) {
                            listener.OnText(((RadioButton) v).getText().toString().trim());
                        }
                    }
                });
                if (lineViews.size() == 0){
                    rowWidth = view.getMeasuredWidth();
                } else {
                    rowWidth += horizontalSpacing + view.getMeasuredWidth();
                }
                rowHeight = Math.max(view.getMeasuredHeight(), rowHeight);
                lineViews.add(view);
            }
        }
    }
    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }
    public interface OnclickListener {
        void OnText(String name);
    }
}
