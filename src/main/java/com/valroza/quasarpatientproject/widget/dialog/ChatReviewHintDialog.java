/*
 * Shows a doctor's reminder to return for a check-up. onCreate inflates the layout and binds the
 * views in initData. setHintData then fills in three parts from a ReviewHintBean: the doctor line,
 * a date line built through SpannableUtil, and an optional note. Because setHintData writes to
 * views bound in initData, it must be called after onCreate, that is after show().
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
import com.allaria.library.common.base.BaseApplication;

public class ChatReviewHintDialog extends Dialog {
    protected Activity activity;
    private   TextView      sureBtn;
    private   TextView      doctorView;
    private   TextView      dateView;
    private   TextView      hintView;
    private   LinearLayout  hintContainer;

    public ChatReviewHintDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chat_review_hint);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        doctorView = findViewById(R.id.remind_doctor);
        dateView = findViewById(R.id.remind_date);
        hintView = findViewById(R.id.remind_content);
        hintContainer = findViewById(R.id.remind_container);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(view -> dismiss());
    }

    /**
     * Precondition: the views must already be bound; before onCreate they are null.
     */
    public void setHintData(ReviewHintBean hintBean) {
        doctorView.setText(hintBean.getDoctor_name() + "医生提醒您");
        // A midnight time is appended to remind_date so it can be turned into a timestamp and
        // reformatted as a date. The formatted date is appended in the theme colour, and the fixed
        // suffix follows in the default colour.
        SpannableUtil.append(DateUtil.getDateStr(DateUtil.date2TimeStamp(hintBean.getRemind_date() + " 00:00:00"), "yyyy年MM月dd日"), ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
        SpannableUtil.append("按时来院复查");
        // Displays the result of build() after the two append calls above.
        dateView.setText(SpannableUtil.build());
        // An empty or null note hides the whole container, not only the text view.
        if (TextUtils.isEmpty(hintBean.getRemind_content())) {
            hintContainer.setVisibility(View.GONE);
        } else {
            hintContainer.setVisibility(View.VISIBLE);
            hintView.setText(hintBean.getRemind_content() + "");
        }
    }
}
