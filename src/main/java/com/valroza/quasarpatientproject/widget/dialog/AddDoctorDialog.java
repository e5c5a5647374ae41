/*
 * Shows a centred dialog with three choice options and a cancel button, and closes when the user
 * taps outside it. Each of these four views forwards its taps to a callback that the caller
 * registers. Views are looked up in onCreate, which runs on the first show, so the text and
 * visibility setters do nothing if they are called before show(). A choice tap with a registered
 * listener leaves closing the dialog to that listener, while an unset listener simply dismisses;
 * cancel always dismisses after its listener runs.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

/**
 * 推荐医生选择dialog
 *
 */
public class AddDoctorDialog extends Dialog {
    protected Activity activity;
    private TextView tv_choose_once,tv_choose_health,tv_choose_add;
    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView dialogContent;
    private View.OnClickListener addDoctorListener;
    private View.OnClickListener clickHealthListener;
    private View.OnClickListener clickOnceListener;
    private View.OnClickListener closeListener;

    public AddDoctorDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_doctor);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);
        tv_choose_once = findViewById(R.id.tv_choose_once);
        tv_choose_health = findViewById(R.id.tv_choose_health);
        tv_choose_add = findViewById(R.id.tv_choose_add);

        this.setCanceledOnTouchOutside(true);
        this.getWindow().setGravity(Gravity.CENTER);

        // All three choice rows follow the same pattern: the listener is called if one is set, and
        // dismissing is only the fallback, so a registered listener must close the dialog itself
        // if it should close.
        tv_choose_once.setOnClickListener(v -> {
            if (clickOnceListener != null) {
                clickOnceListener.onClick(v);
            } else {
                dismiss();
            }
        });
        tv_choose_health.setOnClickListener(v -> {
            if (clickHealthListener != null) {
                clickHealthListener.onClick(v);
            } else {
                dismiss();
            }
        });
        tv_choose_add.setOnClickListener(v -> {
            if (addDoctorListener != null) {
                addDoctorListener.onClick(v);
            } else {
                dismiss();
            }
        });
        // Unlike the choice rows, cancel closes the dialog in both branches, and it calls
        // closeListener first, so the listener still sees the dialog open.
        cancelBtn.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClick(v);
                dismiss();
            } else {
                dismiss();
            }
        });
    }

    public void setClickOnceListener(View.OnClickListener onceListener) {
        this.clickOnceListener = onceListener;
    }

    public void setClickHealthListener(View.OnClickListener healthListener) {
        this.clickHealthListener = healthListener;
    }
    public void setClickAddDoctorListener(View.OnClickListener addDoctorListener) {
        this.addDoctorListener = addDoctorListener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Null and empty content both end up as empty text, because TextUtils.isEmpty accepts null.
     */
    public void setDialogContent(CharSequence content) {
        if (dialogContent == null) return;
        if (TextUtils.isEmpty(content)) {
            dialogContent.setText("");
        } else {
            dialogContent.setText(content);
        }
    }

    /**
     * This has the same guard as setDialogContent: the call is ignored until onCreate has found
     * the button.
     */
    public void setCancelText(String text) {
        if (cancelBtn == null) return;
        if (TextUtils.isEmpty(text)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(text);
        }
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden add option also gives up its space in
     * the layout.
     */
    public void setShowAdd(boolean isShow) {
        if (tv_choose_add == null) return;
        if (isShow) {
            tv_choose_add.setVisibility(View.VISIBLE);
        } else {
            tv_choose_add.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the confirm button label; like the other setters, it only takes effect once the dialog
     * has been shown.
     */
    public void setSurelText(String text) {
        if (sureBtn == null) return;
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(text);
        }
    }
}
