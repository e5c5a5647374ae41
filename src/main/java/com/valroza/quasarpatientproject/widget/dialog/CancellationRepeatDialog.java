/*
 * Offers two ways forward when an account cancellation is attempted again. The phone row closes
 * the dialog and calls the listener from setNextListener with that row as the view. The chat row
 * closes the dialog and opens ChatActivity with fixed extras. The image button only closes the
 * dialog.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

/**
 * Description: 注销账号重复操作
 */
public class CancellationRepeatDialog extends Dialog {
    protected Activity activity;
    private   ImageView      sureBtn;
    private   LinearLayout   phoneView;
    private   LinearLayout   chatView;
    private   View.OnClickListener nextListener;

    public CancellationRepeatDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancellation_repeat);
        initData();
        // Runs after initData's setCanceledOnTouchOutside(true), so the setting that remains is
        // false and outside taps do not dismiss.
        setCanceledOnTouchOutside(false);
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        phoneView = findViewById(R.id.ll_phone);
        chatView = findViewById(R.id.ll_sx);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(view -> dismiss());
        phoneView.setOnClickListener(view -> {
            // The dialog closes before the listener runs; the listener is invoked directly, so
            // setNextListener must already have been called.
            dismiss();
            nextListener.onClick(phoneView);
        });
        chatView.setOnClickListener(view -> {
            dismiss();
            // 进入聊天
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("MESSAGE_ID", "82");
            intent.putExtra("intentType", "3");
            intent.putExtra("MESSAGE_NAME", "肾行客服");
            activity.startActivity(intent);
        });
    }

    public void setNextListener(View.OnClickListener listener) {
        nextListener = listener;
    }
}
