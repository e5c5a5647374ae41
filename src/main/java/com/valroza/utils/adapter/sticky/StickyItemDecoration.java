/*
 * Draws a copy of a sticky-type row pinned over the top of a RecyclerView that uses a
 * LinearLayoutManager and a BaseCommonAdapter. On each onDrawOver it finds the topmost visible
 * child that the StickyView accepts and records that row's adapter position. It then binds the
 * matching section's data into one private holder built from the adapter. It draws that holder's
 * view shifted up by mStickyItemViewMarginTop, an offset that grows as the next sticky row climbs
 * into the pinned area, so the incoming row seems to push the old header out. Positions seen while
 * scrolling are kept in mStickyPositionList, which decides which earlier section to show.
 */
package com.valroza.utils.adapter.sticky;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class StickyItemDecoration<T> extends RecyclerView.ItemDecoration {

    // RecyclerView 当前UI下是否有可绘制的ItemView
    private boolean mCurrentUIFindStickView;
    // 绘制画笔
    private Paint mPaint;
    // 绘制的头布局
    private View mStickyItemView;

    /**
     * Both are taken from the RecyclerView without a check: the adapter once, on the first sticky
     * child seen, and the layout manager on every draw.
     */
    private BaseCommonAdapter<T> mAdapter;
    private LinearLayoutManager mLayoutManager;
    // sticky所在的每一个悬浮部分的itemTypeView
    private StickyView mStickyView;
    // 缓存悬浮View的位置
    private List<Integer> mStickyPositionList = new ArrayList<>();
    // 头布局的数据绑定
    private RecyclerHolder mViewHolder;
    // 当前RecyclerView Sticky ItemView已经绑定的数据
    private int mBindDataPosition = -1;
    // StickyItem的高度
    private int mStickyItemViewHeight;
    /**
     * How far the pinned header is shifted up, in pixels; 0 draws it flush with the top.
     */
    private int mStickyItemViewMarginTop;

    public StickyItemDecoration() {
        initPaint();
        mStickyView = new ExampleStickyView();
    }


    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // 判断是否有数据
        if (parent.getAdapter().getItemCount() <= 0) {
            // With no items nothing is drawn, not even the previously bound header.
            return;
        }

        // The list must use a LinearLayoutManager (or a subclass), because
        // findFirstVisibleItemPosition is needed below.
        mLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Reset each frame; the block after the loop runs only when no visible child is sticky.
        mCurrentUIFindStickView = false;

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = parent.getChildAt(i);
            // 判断View是否是需要悬停的StickView
            if (mStickyView.isStickyView(childView)) {
                mCurrentUIFindStickView = true;
                // 获取StickyItemView的绘制头布局
                getStickyViewHolder(parent);
                //缓存当前的StickyItemView的位置
                cacheStickyViewPosition(i);
                /*
                 * 1、StickyItemView位于UI的最顶部初始化时位于原始位置，
                 * 2、StickyItemView达到顶部时，如果有多个StickyItemView，找到下一个StickyItemView
                 *    根据StickyItemView距离绘制头布局的高度，不断改变绘制的头布局中下一个头布局的距离
                 * */
                if (childView.getTop() <= 0) {
                    // The sticky row has reached or passed the top, so the header shows the first
                    // visible item's data.
                    bindDataForStickyView(mLayoutManager.findFirstVisibleItemPosition(), parent.getMeasuredWidth());
                } else if (mStickyPositionList.size() > 0) {
                    if (mStickyPositionList.size() == 1) {
                        bindDataForStickyView(mStickyPositionList.get(0), parent.getMeasuredWidth());
                    } else {
                        // 找出当前Position在缓存中的位置，绑定它前一个StickyItemView的数据
                        int stickyPosition = getStickyViewPositionOfRecyclerView(i);
                        // 最后一个相等的StickyItemView的位置 = 当前View的位置(也可以遍历用equals判断)
                        int index = mStickyPositionList.lastIndexOf(stickyPosition);
                        // Index 0 means no earlier section is cached, so the previous binding
                        // stays.
                        if (index >= 1) {
                            bindDataForStickyView(mStickyPositionList.get(index - 1), parent.getMeasuredWidth());
                        }
                    }
                }

                // 绘制头布局，当移动StickyItemView的时候不断改变
                if (childView.getTop() > 0 && childView.getTop() <= mStickyItemViewHeight) {
                    // The header overlaps this incoming row, so it is shifted up by the overlap:
                    // height 48 and top 30 give an offset of 18, which puts the header's bottom at
                    // y 30.
                    mStickyItemViewMarginTop = mStickyItemViewHeight - childView.getTop();
                } else {
                    // Here the row is at or above the top, or lower than the header height, so any
                    // push-up comes from the second sticky row on screen.
                    mStickyItemViewMarginTop = 0;

                    // 下一个StickyItemView的位置进入绘制View的顶部时，移动上一个View到合适的位置
                    View viewNeed = getNextStickyView(parent);
                    if (viewNeed != null) {
                        if (viewNeed.getTop() <= mStickyItemViewHeight) {
                            mStickyItemViewMarginTop = mStickyItemViewHeight - viewNeed.getTop();
                        }
                    }
                }

                drawStickyItemView(canvas);
                // Only the topmost sticky child decides this frame.
                break;
            }
        }

        // 当用户手指上滑，一个头布局从下面慢慢向上移动到某个位置然后平移超出屏幕时，能保持绘制的头布局一直在界面顶部
        if (!mCurrentUIFindStickView) {
            mStickyItemViewMarginTop = 0;
            // When the first visible index plus the child count equals the item count, the last
            // item is on screen and the last cached section is shown; otherwise the header from
            // the previous frame is redrawn as is.
            if (mLayoutManager.findFirstVisibleItemPosition() + parent.getChildCount() == parent.getAdapter().getItemCount()) {
                if (mStickyPositionList.size() > 0) {
                    bindDataForStickyView(mStickyPositionList.get(mStickyPositionList.size() - 1), parent.getMeasuredWidth());
                }
            }
            drawStickyItemView(canvas);
        }
    }

    /**
     * 获取当前StickyView下一个StickyView
     */
    private View getNextStickyView(RecyclerView parent) {
        // Returns the second sticky child among the visible ones, scanning top to bottom, or null
        // when fewer than two are on screen.
        int childCount = parent.getChildCount();
        int index = 0;
        View result = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (mStickyView.isStickyView(child)) {
                index++;
                result = child;
            }
            if (index == 2) {
                break;
            }
        }
        if (index >= 2) {
            return result;
        }
        return null;
    }

    /**
     * 初始化数据
     */
    private void bindDataForStickyView(int position, int recyclerViewWidth) {
        // Rebinds only when the position changes and the holder exists; mBindDataPosition starts
        // at -1, so the first call always binds.
        if (mBindDataPosition != position && mViewHolder != null) {
            // 绑定数据
            mBindDataPosition = position;
            // The adapter's own binding fills the private holder, so the header looks like the
            // row; the height is read after measuring, from the laid-out bounds.
            mAdapter.onBindViewHolder(mViewHolder, mBindDataPosition);
            // 重新测量布局
            measureLayoutStickyItemView(recyclerViewWidth);
            // 获取整个布局的高度需要给第一个布局预留空间
            mStickyItemViewHeight = mViewHolder.itemView.getBottom() - mViewHolder.itemView.getTop();
        }
    }

    /**
     * 缓存StickyItemView的位置，当RecyclerView滑动的时候会频繁调用onDrawOver，如果不缓存会重复添加
     */
    private void cacheStickyViewPosition(int i) {
        // Positions are appended in the order first seen, not sorted; contains keeps the frequent
        // redraws from adding duplicates.
        int stickyViewPosition = getStickyViewPositionOfRecyclerView(i);
        if (!mStickyPositionList.contains(stickyViewPosition)) {
            mStickyPositionList.add(stickyViewPosition);
        }
    }

    /**
     * 获取StickyItemView在RecyclerView集合中的位置
     */
    private int getStickyViewPositionOfRecyclerView(int pos) {
        // Child index i is taken as i items after the first visible adapter position: first
        // visible 10 and child 3 give 13.
        return mLayoutManager.findFirstVisibleItemPosition() + pos;
    }

    /**
     * 获取绘制的StickyItmeView头布局
     */
    private void getStickyViewHolder(RecyclerView recyclerView) {
        // Runs only once; the adapter and holder from the first call are kept for the decoration's
        // life.
        if (mAdapter != null) {
            return;
        }
        // The adapter must be a BaseCommonAdapter of T, whose createModelHolder builds a holder of
        // the sticky view type.
        mAdapter = (BaseCommonAdapter<T>) recyclerView.getAdapter();
        mViewHolder = mAdapter.createModelHolder(recyclerView, mStickyView.getStickViewType());
        mStickyItemView = mViewHolder.itemView;
    }

    /**
     * 重新布局StickyItemView
     *
     * @param parentWidth StickyItemView的parent宽度
     */
    private void measureLayoutStickyItemView(int parentWidth) {
        // With no pending layout request the view keeps its old size, and so its old height.
        if (mStickyItemView == null || !mStickyItemView.isLayoutRequested()) {
            return;
        }

        // 测量UI宽高
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec;

        ViewGroup.LayoutParams layoutParams = mStickyItemView.getLayoutParams();
        // A positive fixed height is measured exactly; WRAP_CONTENT and MATCH_PARENT are negative
        // constants, so they measure unbounded and the view takes its content height.
        if (layoutParams != null && layoutParams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        mStickyItemView.measure(widthSpec, heightSpec);
        // Laid out at the origin because the view is never attached to a parent and only draws
        // into the canvas.
        mStickyItemView.layout(0, 0, mStickyItemView.getMeasuredWidth(), mStickyItemView.getMeasuredHeight());
    }


    /**
     * 绘制StickyItemView
     */
    private void drawStickyItemView(Canvas canvas) {

        if (null == mStickyItemView) return;

        // Save and restore keep the translation out of later drawing on the same canvas.
        int saveCount = canvas.save();
        // A negative y moves the header up by the margin, sliding part of it off the top.
        canvas.translate(0, -mStickyItemViewMarginTop);
        mStickyItemView.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
