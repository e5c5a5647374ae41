/*
 * Confirms that an account was cancelled and leaves the user one exit: the confirm button, which
 * dismisses the dialog and finishes the host activity. Outside taps and the back key are both
 * blocked while the dialog is showing.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

/**
 * Description: 注销账号成功
 */
public class CancellationSuccessDialog extends Dialog {
    protected Activity activity;
    private   TextView       sureBtn;
    private   View.OnClickListener nextListener;

    public CancellationSuccessDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancellation_success);
        initData();
        // Overrides the true set inside initData, which ran just before this line.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and the up events of the back key, so the
                // dialog's default cancel on back never runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 拦截物理返回键
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(view -> {
            dismiss();
            // Finishing the activity as well closes the screen behind the dialog together with it.
            activity.finish();
        });
    }

    public void setNextListener(View.OnClickListener listener) {
        nextListener = listener;
    }
}
