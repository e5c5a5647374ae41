/*
 * Shows a full-width hint panel anchored to the bottom of the screen, with a message and two
 * buttons. The first button reports 0 and the second reports 1 to a ClickListener, then the dialog
 * cancels itself. Views exist only after onCreate, so the text setters must be called after the
 * dialog has been shown.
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

public class HIntBottomDialog extends Dialog {
    private TextView btn1, btn2;
    private TextView hintContent;
    private ClickListener clickSureListener;
    protected Activity activity;

    public HIntBottomDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_hint_bottom_menu);
        btn1 = (TextView) findViewById(R.id.btn_1);
        btn2 = (TextView) findViewById(R.id.btn_2);
        hintContent = (TextView) findViewById(R.id.tv_content);
        // The callback runs before cancel(), so the listener sees the tap while the dialog is
        // still showing. cancel() also fires any registered cancel listener before dismissing.
        btn1.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            this.cancel();
        });
        btn2.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            this.cancel();
        });

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding, together with the MATCH_PARENT width, lets the panel reach
        // both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public void setClickSureListener(HIntBottomDialog.ClickListener listener) {
        this.clickSureListener = listener;
    }

    /**
     * btn1 is assigned in onCreate, so calling this earlier throws a NullPointerException; the
     * same holds for setBtn2Text and setHintContent.
     */
    public void setBtn1Text(String text) {
        btn1.setText(text);
    }

    public void setBtn2Text(String text) {
        btn2.setText(text);
    }

    public void setHintContent(String hint) {
        hintContent.setText(hint);
    }

    public interface ClickListener {
        void onClick(int which);
    }
}
