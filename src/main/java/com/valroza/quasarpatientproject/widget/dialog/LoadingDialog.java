/*
 * A loading dialog that shows at most one copy of itself at a time and, when cancelled, stops any
 * pending timer and its rotate animation. The views and the animation are looked up in onCreate,
 * which the platform runs on the first show, so setHintMsg has an effect only after that.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

import java.util.Timer;

public class LoadingDialog extends Dialog implements
        DialogInterface.OnCancelListener {

    /**
     * Any message posted to this handler cancels the dialog. The handler binds to the looper of
     * the thread that constructs the dialog, so the dialog must be built on a thread that has one.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            cancel();
            return false;
        }
    });
    private Timer delayTimer;
    private TextView loadingTextView;
    private ProgressBar loadingImageView;
    private Animation mRotateAnimCenter;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingImageView = findViewById(R.id.progressBar);
        loadingTextView = findViewById(R.id.tv_msg);
        // Registering the dialog as its own listener sends every cancel into onCancel, including
        // the one from the cancel override below, so the animation is stopped.
        setOnCancelListener(this);
        mRotateAnimCenter = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim_center);
    }

    //设置加载文字
    public void setHintMsg(String msg) {
        // Null or empty text leaves the layout's default hint in place.
        if (loadingTextView != null && !TextUtils.isEmpty(msg)) {
            loadingTextView.setText(msg);
        }
    }

    @Override
    public void show() {
        // A second show while the dialog is visible is ignored, so repeated calls never stack
        // dialogs.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public void show(long delay) {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void cancel() {
        // The timer is stopped and cleared before the platform cancel, so a later cancel finds
        // nothing left to stop.
        if (delayTimer != null) {
            delayTimer.cancel();
            delayTimer = null;
        }
        super.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mRotateAnimCenter != null) {
            mRotateAnimCenter.cancel();
        }
    }

}
