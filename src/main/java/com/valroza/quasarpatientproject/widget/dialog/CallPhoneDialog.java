/*
 * Shows a confirmation before dialing an emergency number held in a PhoneBean. The constructor
 * stores the bean and the host activity, and onCreate inflates the layout. initData binds the
 * views, then setHintData chooses one of two presentations from the bean's is_normal flag. Tapping
 * the enabled confirm button hands the number to the system dialer through the activity and closes
 * the dialog.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.db.table.PhoneBean;

public class CallPhoneDialog extends Dialog {
    protected Activity activity;
    private TextView sureBtn;
    private TextView doctorView;
    private TextView dateView;
    private TextView hintView;
    private TextView tvphone;
    private LinearLayout hintContainer;

    /**
     * Set at construction and read again on every button tap, so it must stay non-null for the
     * dialog's lifetime.
     */
    private PhoneBean mPhoneBean;

    public CallPhoneDialog(Activity activity, PhoneBean phoneBean) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        mPhoneBean = phoneBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chat_phone);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        doctorView = findViewById(R.id.remind_doctor);
        dateView = findViewById(R.id.remind_date);
        hintView = findViewById(R.id.remind_content);
        hintContainer = findViewById(R.id.remind_container);
        tvphone = findViewById(R.id.tv_phone);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setHintData();
        // Outside taps do not close it; btn_close and the confirm button are the on-screen ways to
        // dismiss it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public void setHintData() {
        String phone = mPhoneBean.getPhone();
        // When is_normal is false, the phone field is shown as HTML message text instead of a
        // number. The button is also disabled and restyled, so its click listener below cannot
        // fire.
        if (!mPhoneBean.isIs_normal()) {
            doctorView.setText(Html.fromHtml(mPhoneBean.getPhone()));
            sureBtn.setText("无法呼叫");
            sureBtn.setEnabled(false);
            hintView.setVisibility(View.GONE);
            tvphone.setVisibility(View.GONE);
            sureBtn.setBackgroundResource(R.drawable.bg_btn_disagree2);
        } else {
            // Example: a call_num of 3 puts "3次" in red inside the fixed sentence.
            doctorView.setText(Html.fromHtml("本月还有<font color='#FF3000'>" + mPhoneBean.getCall_num() + "次</font>拨打紧急电话的机会"));
            hintView.setVisibility(View.VISIBLE);
            tvphone.setVisibility(View.VISIBLE);
            sureBtn.setText("立即呼叫");
            tvphone.setText(phone);
            sureBtn.setEnabled(true);
            sureBtn.setBackgroundResource(R.drawable.bg_btn_agree);
        }
        sureBtn.setOnClickListener(view -> {
            // 用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneBean.getPhone()));
            activity.startActivity(intent);
            dismiss();
        });
    }
}
