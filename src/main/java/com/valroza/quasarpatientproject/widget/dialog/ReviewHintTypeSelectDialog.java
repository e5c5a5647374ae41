/*
 * Shows a bottom dialog with seven text items and a cancel button. Tapping an item passes that
 * item's label text to the listener. Tapping cancel calls clickCancel instead. Both paths then
 * close the dialog with cancel(). The listener is read only at tap time, so it can be set before
 * or after the dialog is shown.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;

public class ReviewHintTypeSelectDialog extends Dialog {
    protected Activity activity;
    private ItemClickListener clickListener;
    /**
     * One ClickProxy instance is shared by all seven items. It casts the tapped view to TextView,
     * so it may only be attached to TextViews. The string sent out is the label currently shown,
     * so editing a label in the layout changes the value callers receive.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        if (clickListener != null) {
            TextView tv = (TextView) v;
            clickListener.clickItem(tv.getText().toString());
        }
        // cancel() runs even when no listener is set, so any item tap closes the dialog.
        cancel();
    });

    /**
     * Neither callback fires when the dialog closes by a back press or an outside touch; those
     * paths call only cancel().
     */
    public interface ItemClickListener {
        void clickItem(String type);

        void clickCancel();
    }

    private TextView cancelBtn;
    private TextView item1;
    private TextView item2;
    private TextView item3;
    private TextView item4;
    private TextView item5;
    private TextView item6;
    private TextView item7;

    public ReviewHintTypeSelectDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_review_hint_type_select);
        cancelBtn = findViewById(R.id.cancel_btn);
        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.item_3);
        item4 = findViewById(R.id.item_4);
        item5 = findViewById(R.id.item_5);
        item6 = findViewById(R.id.item_6);
        item7 = findViewById(R.id.item_7);
        // clickCancel is called before cancel(), so the listener runs while the dialog is still
        // showing.
        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.clickCancel();
            cancel();
        });
        item1.setOnClickListener(clickProxy);
        item2.setOnClickListener(clickProxy);
        item3.setOnClickListener(clickProxy);
        item4.setOnClickListener(clickProxy);
        item5.setOnClickListener(clickProxy);
        item6.setOnClickListener(clickProxy);
        item7.setOnClickListener(clickProxy);
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog a full-width
        // sheet along the bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
