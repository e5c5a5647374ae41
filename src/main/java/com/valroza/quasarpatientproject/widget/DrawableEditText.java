/*
 * An edit text with a search icon at its start and a clear icon at its end; the clear icon appears
 * only while the trimmed text is not empty. An internal TextWatcher refreshes the icons on each
 * text change and forwards the callbacks to one watcher set through addTextListener. On a finger
 * release, onTouchEvent checks whether the touch hit the left or the right icon. A hit on the
 * right one clears the text and notifies the right-icon listener.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.valroza.quasarpatientproject.R;

public class DrawableEditText extends AppCompatEditText {

    /**
     * Only one outside watcher is kept; a later addTextListener call replaces the earlier one.
     */
    private TextWatcher watcher;
    private OnDrawableLeftListener onDrawableLeftListener;
    private OnDrawableRightListener onDrawableRightListener;

    public DrawableEditText(Context context) {
        super(context);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(watcher!=null)watcher.beforeTextChanged(charSequence, i, i1, i2);
                // The icons are refreshed in all three callbacks; here the outside watcher runs
                // first, while in the other two it runs after the refresh.
                checkTextContext();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkTextContext();
                if(watcher!=null)watcher.onTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkTextContext();
                if(watcher!=null)watcher.afterTextChanged(editable);
            }
        });
    }
    /**
     * 检查内容,并进行UI更新
     */
    private void checkTextContext() {
        // Whitespace-only text counts as empty, so no clear icon is shown for it.
        String content = getText().toString().trim().trim();
        if(!TextUtils.isEmpty(content)){
            setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.home_icon_search),
                    null,
                    getResources().getDrawable(R.mipmap.user_icon_close),
                    null);
        }
        else{
            setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.home_icon_search),
                    null,
                    null,
                    null);
        }
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(onDrawableLeftListener != null) {
                Drawable drawable = getCompoundDrawables()[0];
                // The left hit test compares the raw screen X with this view's left edge plus its
                // total left padding and the icon width.
                if(drawable != null && event.getRawX() <= (getLeft() + getTotalPaddingLeft() + drawable.getBounds().width())) {
                    onDrawableLeftListener.onDrawableLeftClick();
                }
            }

            Drawable drawable = getCompoundDrawables()[2];
            // Hit test in view coordinates; e.g. width 600, total right padding 80 and icon width
            // 48 give a zone from x 472 to the right edge.
            if(drawable != null && event.getX() >= (getWidth()-getTotalPaddingRight() - drawable.getBounds().width())) {
                // Setting empty text also runs through the internal watcher; the icons are then
                // reset directly as well, before the listener runs.
                setText("");
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                        getResources().getDrawable(R.mipmap.home_icon_search),
                        null,
                        null,
                        null);
                if(onDrawableRightListener != null) {
                    onDrawableRightListener.onDrawableRightClick();
                }
            }
        }
        // The release is always passed on, so the normal EditText touch handling still runs when
        // an icon is hit.
        return super.onTouchEvent(event);
    }
    public void addTextListener(TextWatcher watcher){
        this.watcher = watcher;
    }


    public interface OnDrawableLeftListener {
        void onDrawableLeftClick();
    }
    public interface OnDrawableRightListener {
        void onDrawableRightClick();
    }

    public void setOnDrawableLeftListener(OnDrawableLeftListener onDrawableLeftListener) {
        this.onDrawableLeftListener = onDrawableLeftListener;
    }

    public void setOnDrawableRightListener(OnDrawableRightListener onDrawableRightListener) {
        this.onDrawableRightListener = onDrawableRightListener;
    }
}
