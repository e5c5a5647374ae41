/*
 * Shows a centered, full-width prompt with a verify text and a close image. Tapping either one
 * reports a code to the ClickListener, 0 for verify and 1 for close, and then cancels the dialog.
 * Tapping outside or pressing back also cancels it, and no code is reported then.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

public class IDVerifyDialog extends Dialog {
    private TextView mTextView_verify;
    private ImageView mImageView_close;
    private ClickListener clickSureListener;
    protected Activity activity;

    public IDVerifyDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_goto_verify);
        mTextView_verify = (TextView) findViewById(R.id.mTextView_verify);
        mImageView_close = (ImageView) findViewById(R.id.mImageView_close);
        // The listener is called before cancel(), so it runs while the dialog is still on screen.
        // With no listener, the tap just closes the dialog.
        mTextView_verify.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            this.cancel();
        });
        mImageView_close.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            this.cancel();
        });

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // Decor padding is cleared so the MATCH_PARENT width spans the full screen instead of
        // leaving the window's default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public void setClickSureListener(IDVerifyDialog.ClickListener listener) {
        this.clickSureListener = listener;
    }


    public interface ClickListener {
        void onClick(int which);
    }
}
