/*
 * Inflates the toolbar layout into itself and keeps the back icon, centre title and menu text
 * views in fields. Each public method passes straight through to one of those views. No attributes
 * are read, so anything beyond the layout's own defaults must be set from code after construction.
 */
package com.allaria.library.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allaria.library.common.R;

/**
 * The title bar of the screens: a back icon on the left, a centred title and a text menu on
 * the right. The menu shows nothing until setMenuTitle.
 */
public class CustomToolBar extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleView;
    private final TextView menuView;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated views its children, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_toolbar, this, true);
        backView = findViewById(R.id.toolbar_back);
        titleView = findViewById(R.id.toolbar_center_title);
        menuView = findViewById(R.id.toolbar_menu);
    }

    public void setCenterTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackIcon(int resId) {
        backView.setImageResource(resId);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public String getMenuTitle() {
        // Returns a String copy of the menu text, so any spans are dropped.
        return menuView.getText().toString();
    }

    public void setMenuTitle(String title) {
        menuView.setText(title);
    }

    public int getMenuColor() {
        // getCurrentTextColor gives the colour for the current drawable state, not the whole
        // colour list the layout may define.
        return menuView.getCurrentTextColor();
    }

    public void setMenuColor(int color) {
        menuView.setTextColor(color);
    }

    /** Size in sp. */
    public void setMenuSize(float size) {
        // setMenuSize(16f) gives 16sp, which still scales with the user's font size setting.
        menuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setOnMenuClickListener(OnClickListener listener) {
        menuView.setOnClickListener(listener);
    }
}
