package com.valroza.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. Dragging moves the wheel; on release it settles on the
 * nearest item, which becomes the current one. With loop on (the default) the wheel wraps
 * around. The listener hears every change of the current item, by drag or by setDefault.
 */
public class WheelView extends View {

    public interface OnWheelChangeListener {
        void onWheelChange(int curSelect, String item);
    }

    private static final int VISIBLE_COUNT = 5;

    private final List<String> items = new ArrayList<>();
    private int current;
    private boolean loop = true;
    private float offset;
    private float lastY;
    private final float itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelChangeListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (current >= items.size()) {
            current = Math.max(0, items.size() - 1);
        }
        offset = 0;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    /** Makes text the current item, if the wheel holds it. */
    public void setDefault(String text) {
        int index = items.indexOf(text);
        if (index >= 0) {
            select(index);
        }
    }

    /** Makes the item at index the current one, if there is one. */
    public void setDefault(int index) {
        if (index >= 0 && index < items.size()) {
            select(index);
        }
    }

    /** The current item, or "" when the wheel is empty. */
    public String getCurText() {
        return items.isEmpty() ? "" : items.get(current);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        current = index;
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.onWheelChange(current, items.get(current));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int half = VISIBLE_COUNT / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (loop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            float distance = Math.abs(y - centerY) / (itemHeight * half);
            textPaint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            canvas.drawText(items.get(index), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                if (!loop) {
                    // Not past the first or the last item.
                    float max = current * itemHeight;
                    float min = -(items.size() - 1 - current) * itemHeight;
                    offset = Math.max(min, Math.min(max, offset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(-offset / itemHeight);
                int index = current + steps;
                if (loop) {
                    index = ((index % items.size()) + items.size()) % items.size();
                } else {
                    index = Math.max(0, Math.min(items.size() - 1, index));
                }
                if (index != current) {
                    select(index);
                } else {
                    offset = 0;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
