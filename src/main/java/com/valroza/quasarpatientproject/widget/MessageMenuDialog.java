/*
 * Shows a two-item menu from dialog_message_menu in a dialog pinned to the top-right corner.
 * Tapping an item passes its position, 0 or 1, to the ClickListener if one is set, and then
 * cancels the dialog.
 */
package com.valroza.quasarpatientproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;

/**
 * 消息界面菜单弹窗
 */
public class MessageMenuDialog extends Dialog {

    private TextView item1;
    private TextView item2;

    private ClickListener clickListener;

    public MessageMenuDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_menu);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        // With the decor padding removed, the wrap-content size set below fits the menu content
        // with no extra inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        item1 = (TextView) findViewById(R.id.item_1);
        item2 = (TextView) findViewById(R.id.item_2);
        item1.setOnClickListener(new ClickProxy(view -> {
            if (clickListener != null){
                clickListener.onClickItem(0);
            }
            // cancel runs even when no listener is set, so any tap closes the menu.
            cancel();
        }));
        item2.setOnClickListener(new ClickProxy(view -> {
            if (clickListener != null){
                clickListener.onClickItem(1);
            }
            cancel();
        }));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {

        void onClickItem(int position);
    }

    /**
     * 设置item1显示内容
     * @param text
     */
    public void setItem1Text(String text){
        // item1 is assigned in onCreate, so call this only after the dialog has been created, for
        // example after show().
        item1.setText(text);
    }
}
