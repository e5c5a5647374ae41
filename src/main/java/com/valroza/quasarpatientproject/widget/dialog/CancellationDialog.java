/*
 * Shows the notice a user must accept before cancelling an account. The confirm button only
 * dismisses the dialog. Tapping the tv_cancle text forwards to the listener given through
 * setNextListener. setDialogContent builds the hint line, whose bracketed title is a coloured,
 * clickable span that opens WebActivity with a fixed page and title. The handlers are attached in
 * onCreate but read nextListener only when tapped, so setNextListener may be called before or
 * after show(), as long as it precedes the tap.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.utils.db.table.PhoneBean;

/**
 * Description: 注销账号强制阅读Dialog
 */
public class CancellationDialog extends Dialog {
    protected Activity       activity;
    private   TextView       sureBtn;
    private   TextView       doctorView;
    private   TextView       hintView;
    private   PhoneBean      mPhoneBean;
    private   View.OnClickListener nextListener;

    public CancellationDialog(Activity activity, PhoneBean phoneBean) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        mPhoneBean = phoneBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cancellation_account);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        doctorView = findViewById(R.id.tv_cancle);
        setDialogContent();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(view -> dismiss());
        // Requires setNextListener to have been called first, since the listener is invoked
        // directly; it receives doctorView as the clicked view.
        doctorView.setOnClickListener(view -> nextListener.onClick(doctorView));
    }

    public void setDialogContent() {
        hintView = findViewById(R.id.tv_hint);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("点击申请注销按钮，即表示您已阅读\n并同意《重要提醒》");
        // Offsets 20 to 26 cover the six characters 《重要提醒》. The text before them is 8 + 1 + 7
        // characters, then the newline, then 3 more, which lands on index 20; the end index is
        // exclusive. The colour span on the next statement uses the same range.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://files.example/WEB/SXZHZXXZ.html");
                intent.putExtra("WEB_TITLE", "肾行账号注销须知");
                activity.startActivity(intent);
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the link text would
        // be coloured but would not respond.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setText(spannable);
    }

    public void setNextListener(View.OnClickListener listener) {
        nextListener = listener;
    }
}
