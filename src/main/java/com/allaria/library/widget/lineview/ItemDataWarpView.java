/*
 * Inflates its own row layout, reads the title, value, hint and bottom-line attributes once, and
 * keeps only the value TextView as a field. The title and the line are set in the constructor and
 * never touched again. The setter and getter pass straight through to the value TextView.
 */
package com.allaria.library.widget.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allaria.library.common.R;

/**
 * A label/value row whose value wraps onto more lines (ItemDataView keeps it on one).
 */
public class ItemDataWarpView extends LinearLayout {

    private final TextView rightText;

    public ItemDataWarpView(Context context) {
        this(context, null);
    }

    public ItemDataWarpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this lets the lookups below find the inflated views among its own children.
        LayoutInflater.from(context).inflate(R.layout.layout_item_data_warp_view, this, true);
        TextView itemTitle = findViewById(R.id.item_title_text);
        rightText = findViewById(R.id.item_right_text);
        TypedArray at = context.obtainStyledAttributes(attrs, R.styleable.ItemDataWarpView);
        itemTitle.setText(at.getString(R.styleable.ItemDataWarpView_leftTitleContent));
        rightText.setText(at.getString(R.styleable.ItemDataWarpView_rightContent));
        rightText.setHint(at.getString(R.styleable.ItemDataWarpView_rightHint));
        // The bottom line stays hidden unless showBottomLine is true.
        boolean showBottomLine = at.getBoolean(R.styleable.ItemDataWarpView_showBottomLine, false);
        at.recycle();
        findViewById(R.id.item_bottom_line).setVisibility(showBottomLine ? VISIBLE : GONE);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public CharSequence getRightText() {
        // Returns the TextView's own CharSequence, so spans are kept, unlike
        // ItemDataView.getRightText.
        return rightText.getText();
    }
}
