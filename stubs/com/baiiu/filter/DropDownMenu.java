// Stand-in for DropDownMenu (com.baiiu.filter): a row of column titles; tapping one opens that
// column's item list below the row, tapping an item chooses it (see DropMenuAdapter).
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabs;
    private final ScrollView panel;
    private final LinearLayout itemList;
    private DropMenuAdapter adapter;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        panel = new ScrollView(context);
        panel.setBackgroundColor(Color.WHITE);
        panel.setVisibility(GONE);
        itemList = new LinearLayout(context);
        itemList.setOrientation(VERTICAL);
        panel.addView(itemList);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuAdapter(DropMenuAdapter adapter) {
        this.adapter = adapter;
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.BLACK);
            tab.setOnClickListener(v -> open(position));
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public boolean isShowing() {
        return panel.getVisibility() == VISIBLE;
    }

    public void close() {
        panel.setVisibility(GONE);
    }

    public void setPositionIndicatorText(int position, String text) {
        if (position >= 0 && position < tabs.getChildCount()) {
            ((TextView) tabs.getChildAt(position)).setText(text);
        }
    }

    private void open(int position) {
        itemList.removeAllViews();
        for (String item : adapter.getItems(position)) {
            TextView row = new TextView(getContext());
            row.setText(item);
            row.setTextColor(Color.BLACK);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            row.setOnClickListener(v -> adapter.onItemChosen(position, item));
            itemList.addView(row);
        }
        panel.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
