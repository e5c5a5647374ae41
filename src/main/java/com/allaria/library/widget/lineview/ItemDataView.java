/*
 * Inflates a fixed row layout into itself and keeps its six child views in final fields. initAttr
 * then reads every ItemDataView attribute once and applies visibility, text, size, colour and
 * gravity. The value lives in two views, a read-only TextView and a PowerfulEditText; both get the
 * same style and content, and rightType decides which one is visible. setRightText and
 * getRightTextContent pick the view by checking whether the input is VISIBLE, so they follow that
 * choice.
 */
package com.allaria.library.widget.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allaria.library.common.R;
import com.allaria.library.widget.line.PowerfulEditText;

/**
 * One label/value row: an optional icon, the title on the left, the value on the right (read-only
 * text, or an input when rightType is not 2), an optional next arrow and bottom line.
 */
public class ItemDataView extends LinearLayout {

    private final ImageView leftIcon;
    private final ImageView nextIcon;
    private final View bottomLineView;
    private final TextView itemTitle;
    private final PowerfulEditText itemRightTextInput;
    private final TextView rightText;

    public ItemDataView(Context context) {
        this(context, null);
    }

    public ItemDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this makes the inflated views children of this LinearLayout, so the
        // findViewById calls below find them directly.
        LayoutInflater.from(context).inflate(R.layout.layout_item_data_view, this, true);
        leftIcon = findViewById(R.id.item_left_icon);
        nextIcon = findViewById(R.id.item_icon_next);
        bottomLineView = findViewById(R.id.item_bottom_line);
        itemTitle = findViewById(R.id.item_title_text);
        itemRightTextInput = findViewById(R.id.item_right_text_input);
        rightText = findViewById(R.id.item_right_text);
        // Attributes are applied only after every field is found, because initAttr touches all of
        // them.
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray at = context.obtainStyledAttributes(attrs, R.styleable.ItemDataView);
        boolean titleBold = at.getBoolean(R.styleable.ItemDataView_titleBold, false);
        boolean showItemIcon = at.getBoolean(R.styleable.ItemDataView_showItemIcon, false);
        boolean showItemTitle = at.getBoolean(R.styleable.ItemDataView_showItemTitle, true);
        boolean showRightText = at.getBoolean(R.styleable.ItemDataView_showRightText, true);
        boolean showNext = at.getBoolean(R.styleable.ItemDataView_showNext, false);
        boolean showBottomLine = at.getBoolean(R.styleable.ItemDataView_showBottomLine, false);
        boolean rightBold = at.getBoolean(R.styleable.ItemDataView_rightBold, false);
        boolean rightToLeft = at.getBoolean(R.styleable.ItemDataView_rightToLeft, false);
        // The 15sp default becomes pixels for the current display, for example 45 px at scaled
        // density 3, so it matches what getDimension returns.
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());
        float titleSize = at.getDimension(R.styleable.ItemDataView_titleSize, defaultSize);
        float rightSize = at.getDimension(R.styleable.ItemDataView_rightSize, defaultSize);
        // Both default to 2. A row without rightType shows read-only text, and a row without
        // nextIconStyle removes a hidden arrow completely.
        int rightViewType = at.getInt(R.styleable.ItemDataView_rightType, 2);
        int nextType = at.getInt(R.styleable.ItemDataView_nextIconStyle, 2);
        String title = at.getString(R.styleable.ItemDataView_leftTitleContent);
        String rightContent = at.getString(R.styleable.ItemDataView_rightContent);
        String rightHint = at.getString(R.styleable.ItemDataView_rightHint);
        String titleHint = at.getString(R.styleable.ItemDataView_titleHint);
        int hintColor = at.getColor(R.styleable.ItemDataView_hintColor,
                ContextCompat.getColor(context, R.color.widget_text_hint));
        int rightColor = at.getColor(R.styleable.ItemDataView_rightContentColor,
                ContextCompat.getColor(context, R.color.widget_text_black));
        int titleColor = at.getColor(R.styleable.ItemDataView_leftTitleColor,
                ContextCompat.getColor(context, R.color.widget_text_black));
        // 0 means no itemIcon was given; the icon view then keeps the image the layout gives it.
        int icon = at.getResourceId(R.styleable.ItemDataView_itemIcon, 0);
        at.recycle();

        leftIcon.setVisibility(showItemIcon ? VISIBLE : GONE);
        if (icon != 0) {
            leftIcon.setImageResource(icon);
        }
        itemTitle.setVisibility(showItemTitle ? VISIBLE : GONE);
        // The sizes are already pixels, so COMPLEX_UNIT_PX keeps them from being scaled a second
        // time.
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        itemTitle.setTypeface(Typeface.defaultFromStyle(titleBold ? Typeface.BOLD : Typeface.NORMAL));
        itemTitle.setTextColor(titleColor);
        itemTitle.setText(title);
        itemTitle.setHint(titleHint);

        // rightType 2 shows the read-only text, any other value the input.
        boolean input = rightViewType != 2;
        // With showRightText false, both right views are GONE whatever rightType says.
        // setRightText then writes to the hidden text view, and getRightTextContent reads from it.
        rightText.setVisibility(showRightText && !input ? VISIBLE : GONE);
        itemRightTextInput.setVisibility(showRightText && input ? VISIBLE : GONE);
        // Both views get the same size, weight, colours, text and hint. A visibility switch made
        // later from code therefore shows a value already styled the same way.
        for (TextView view : new TextView[]{rightText, itemRightTextInput}) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
            view.setTypeface(Typeface.defaultFromStyle(rightBold ? Typeface.BOLD : Typeface.NORMAL));
            view.setTextColor(rightColor);
            view.setHintTextColor(hintColor);
            view.setText(rightContent);
            view.setHint(rightHint);
            // rightToLeft puts the value against the left side of its view instead of the right.
            view.setGravity((rightToLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        }

        if (showNext) {
            nextIcon.setVisibility(VISIBLE);
        } else {
            // nextIconStyle 1 keeps the arrow's space while it is hidden, so rows with and without
            // arrows line up. Any other value removes the space.
            nextIcon.setVisibility(nextType == 1 ? INVISIBLE : GONE);
        }
        bottomLineView.setVisibility(showBottomLine ? VISIBLE : GONE);
    }

    public void setTitleText(CharSequence str) {
        // A null or empty title becomes "", so the title view never receives null.
        itemTitle.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    /** Sets the value in whichever right view is shown, the input or the text. */
    public void setRightText(CharSequence str) {
        // A null or empty value becomes "" in whichever view is shown.
        CharSequence text = TextUtils.isEmpty(str) ? "" : str;
        if (itemRightTextInput.getVisibility() == VISIBLE) {
            itemRightTextInput.setText(text);
            // The cursor moves to the end, so typing continues after the new value.
            itemRightTextInput.setSelection(itemRightTextInput.length());
        } else {
            rightText.setText(text);
        }
    }

    public CharSequence getRightText() {
        // Same result as getRightTextContent. It is a String, so any spans in the text are not
        // kept.
        return getRightTextContent();
    }

    /** The value of the right view that is shown. */
    public String getRightTextContent() {
        if (itemRightTextInput.getVisibility() == VISIBLE) {
            return itemRightTextInput.getText().toString();
        }
        return rightText.getText().toString();
    }

    public void setRightTextColor(int color) {
        // The colour goes to both views, so it holds whichever view is shown now or later.
        rightText.setTextColor(color);
        itemRightTextInput.setTextColor(color);
    }
}
