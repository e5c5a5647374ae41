/*
 * Lays children out left to right in rows, starting a new row when the next child would not fit
 * the width. onMeasure and onLayout walk the visible children in the same order with the same
 * running row width: both paddings plus each child's width and horizontal margins. Measuring works
 * out the total height, and layout repeats the walk to place each child. Rows are separated by
 * verticalSpacing pixels, and a row is as tall as its tallest child including vertical margins.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 自定义顺序换行布局
 */
public class ItemContainer extends LinearLayout {
    //设置每个条目纵向间距
    private int verticalSpacing = 10;

    public ItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);//获取水平测量模式
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);//获取宽度
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);//垂直测量模式
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);//获取高度
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        //定义当前行的总宽度
        int cursorWeight = paddingLeft + paddingRight;
        //定义总高度
        int allHeight = paddingTop + paddingBottom;
        //获取组件数
        int id = getChildCount();
        //定义当前行高度
        int cursorHeight = 0;
        for (int i = 0; i < id; i++) {
            int weight = 0;
            int height = 0;
            View child = getChildAt(i);
            //跳过没显示的组件
            if (child.getVisibility() == GONE) continue;
            //测量组件
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            weight += child.getMeasuredWidth();
            height += child.getMeasuredHeight();
            // LinearLayout converts child params to LinearLayout.LayoutParams, a subclass of
            // MarginLayoutParams, so the cast holds.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            weight += layoutParams.leftMargin + layoutParams.rightMargin;
            height += layoutParams.topMargin + layoutParams.bottomMargin;
            cursorWeight += weight;
            //这里的边界 取widthSpecSize
            if (cursorWeight < widthSpecSize) {
                //取当前行的最大高度
                if (height > cursorHeight) {
                    cursorHeight = height;
                }
            } else {
                // Example: width 300, padding 10 on each side and three children 100 wide and 40
                // high without margins. The running width goes 120, 220, then 320, which is not
                // below 300, so the third child starts a second row. The height becomes 20 + 40 +
                // 10 + 40 = 110.
                allHeight += cursorHeight + verticalSpacing;
                // The wrapping child opens the new row, so its width and height seed the row
                // counters.
                cursorWeight = paddingLeft + paddingRight + weight;
                cursorHeight = height;
            }
        }
        //最后累计一次
        allHeight += cursorHeight;
        // The width is always the spec size and the height always the computed sum, whatever the
        // measure modes say.
        setMeasuredDimension(widthSpecSize, allHeight);
    }

    @Override
    protected void onLayout(boolean b, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        //纵向累计的高度
        int cursorTop = paddingTop;
        //横向累计的宽度
        int cursorLeft = paddingLeft;
        //行宽度
        int cursorWeight = paddingLeft + paddingRight;
        //获取组件数
        int id = getChildCount();
        //行高度
        int cursorHeight = 0;
        for (int i = 0; i < id; i++) {
            View child = getChildAt(i);
            //跳过没显示的组件
            if (child.getVisibility() == GONE) continue;
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int leftMargin = layoutParams.leftMargin;
            int topMargin = layoutParams.topMargin;
            int rightMargin = layoutParams.rightMargin;
            int bottomMargin = layoutParams.bottomMargin;
            //当前child的宽高带间距
            int weightAll = leftMargin + measuredWidth + rightMargin;
            int heightAll = topMargin + bottomMargin + measuredHeight;
            cursorWeight += weightAll;
            // A child fits if the running width, both paddings included, is at most the view's own
            // width.
            if (cursorWeight <= (right - left)) { //控件宽度
                //获取高度
                if (heightAll > cursorHeight) {
                    cursorHeight = heightAll;
                }
                int childLeft = cursorLeft + leftMargin;
                int childTop = cursorTop + topMargin;
                int childRight = childLeft + measuredWidth;
                int childBottom = childTop + measuredHeight;
                child.layout(childLeft, childTop, childRight, childBottom);
                //累计横向宽度
                cursorLeft += weightAll;
            } else {
                //更新下一排的行高以及top
                cursorTop += cursorHeight + verticalSpacing;

                //重新定义child的相对位置
                int childLeft = paddingLeft + leftMargin;
                int childTop = cursorTop + topMargin;
                int childRight = childLeft + measuredWidth;
                int childBottom = childTop + measuredHeight;

                child.layout(childLeft, childTop, childRight, childBottom);

                //更新下一排的行宽度
                cursorWeight = paddingLeft + paddingRight + weightAll;

                //更新横向宽度位置
                cursorLeft = paddingLeft + weightAll;
                //更新行高
                cursorHeight = heightAll;
            }
        }
    }
}
