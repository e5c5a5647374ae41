/*
 * Bottom-anchored, full-width dialog offering a video call, a voice call or cancel. Picking video
 * or voice reports an integer call type to the optional listener and then cancels the dialog. The
 * cancel button, the back key and touches outside the dialog close it without calling the
 * listener.
 */
package com.valroza.quasarpatientproject.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

/**
 *  选择是视频还是语音通话的对话框
 */

public class SelectVoiceOrVideoCallDialog extends Dialog {
    private View videoCall;
    private View voiceCall;
    protected Activity activity;
    private TextView cancelBtn;
    /**
     * May stay null, in which case both call choices only close the dialog.
     */
    private ClickListener clickSureListener;

    public SelectVoiceOrVideoCallDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_video_voice_call);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        videoCall = findViewById(R.id.video_call);
        voiceCall = findViewById(R.id.voice_call);
        // Closes without notifying clickSureListener.
        cancelBtn.setOnClickListener(view -> {
            cancel();
        });
        // call type: 0 = video, 1 = voice
        videoCall.setOnClickListener(view -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(0);
            }
            // The dialog is closed after the callback, whether or not a listener is set.
            cancel();
        });
        voiceCall.setOnClickListener(view -> {
            if (clickSureListener != null) {
                clickSureListener.onClick(1);
            }
            cancel();
        });
        // Anchors the window to the bottom with no decor padding and full width, so it shows as a
        // sheet sized to its content.
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // These dismiss paths go through cancel as well and never reach clickSureListener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setClickSureListener(ClickListener sureListener) {
        this.clickSureListener = sureListener;
    }

    /**
     * Receives the integer code of the chosen call type.
     */
    public interface ClickListener {
        void onClick(int callType);
    }
}
