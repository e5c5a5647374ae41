/*
 * Shows a full-width prompt dialog with a verify text and a close icon. Tapping either one reports
 * the choice to an optional ClickListener as an int, then cancels the dialog. Back or an outside
 * touch also cancels it, and neither reports anything to the listener.
 */
package com.allaria.library.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allaria.library.common.R;

/**
 *    desc   : 提示界面
 */
public class IDVerifyDialog extends Dialog {
    protected Activity activity;
    private TextView mTextView_verify;
    private ImageView mImageView_close;
    /**
     * Optional; when it is null, taps still cancel the dialog.
     */
    private IDVerifyDialog.ClickListener clickSureListener;

    public IDVerifyDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goto_verify);
        mTextView_verify = (TextView) findViewById(R.id.mTextView_verify);
        mImageView_close = (ImageView) findViewById(R.id.mImageView_close);

        // The listener runs before cancel(), so it still sees the dialog showing. cancel() also
        // fires any OnCancelListener that was set.
        mTextView_verify.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            cancel();
        });
        mImageView_close.setOnClickListener(v -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            cancel();
        });
        // Window setup runs after setContentView, with zero decor padding so the content can reach
        // the screen edges.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Can be set before or after show(), because the field is read at click time.
     */
    public void setClickSureListener(IDVerifyDialog.ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    public interface ClickListener {
        /**
         * 0--确定 1--取消
         */
        void onClick(int output);
    }

}
