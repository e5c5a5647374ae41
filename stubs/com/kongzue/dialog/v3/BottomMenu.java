// Stand-in for DialogV3 (com.kongzue.dialog): a dialog at the bottom listing the items and a
// cancel row; tapping an item closes it and tells the listener the item's text and index.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {

    private BottomMenu(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView row = row(activity, items[i]);
            row.setOnClickListener(v -> {
                doDismiss();
                if (listener != null) {
                    listener.onClick(items[index], index);
                }
            });
            list.addView(row);
        }
        TextView cancel = row(activity, "取消");
        cancel.setOnClickListener(v -> doDismiss());
        list.addView(cancel);
        dialog.setContentView(list);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, items, listener);
        menu.dialog.show();
        return menu;
    }

    private TextView row(AppCompatActivity activity, String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(dp(16), dp(14), dp(16), dp(14));
        return row;
    }
}
