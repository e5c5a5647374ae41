/*
 * Centered two-button dialog with a title and a content text. Each button calls its own
 * View.OnClickListener when one is set and otherwise dismisses, so a supplied listener takes over
 * closing. The text setters write directly to views bound in initData and do nothing before
 * onCreate. setDialogContentGone turns it into a title-only dialog by hiding the content and
 * adding space below the title.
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

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.DimenUtil;

// Dialog样式
public class DoubleMenuTitleDialog extends Dialog {

    protected Activity activity;

    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView dialogContent;
    private TextView dialogTitle;

    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;

    public DoubleMenuTitleDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_double_menu);
        initData();
    }

    /**
     * Runs from onCreate after setContentView, so the four lookups find the inflated views.
     */
    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);
        dialogTitle = findViewById(R.id.dialog_title);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // 点击事件
        sureBtn.setOnClickListener(view -> {
            // With a listener set, the dialog stays open until that listener dismisses it.
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }
        });

        // 点击事件
        cancelBtn.setOnClickListener(view -> {
            // Same for cancel: no default dismiss once a listener is supplied.
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(view);
            } else {
                dismiss();
            }
        });
    }

    // 点击事件监听接口
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    // 点击事件监听接口
    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    // 设置内容
    public void setDialogContent(CharSequence content) {
        if (null == dialogContent) {
            return;
        }
        // TextUtils.isEmpty treats null and empty alike, so either one clears the view rather than
        // reaching setText as null.
        if (TextUtils.isEmpty(content)) {
            dialogContent.setText("");
        } else {
            dialogContent.setText(content);
        }
    }

    // 设置标题内容
    public void setTitleContent(CharSequence content) {
        // The title setter follows the same rule: a call before onCreate is lost, not deferred.
        if (null == dialogTitle) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            dialogTitle.setText("");
        } else {
            dialogTitle.setText(content);
        }
    }

    // 设置内容
    public void setCancelText(String content) {
        if (null == cancelBtn) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(content);
        }
    }

    // 设置内容
    public void setSurelText(String content) {
        if (null == sureBtn) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(content);
        }
    }

    // 设置隐藏下面的content
    public void setDialogContentGone() {
        // Only dialogContent is checked, yet dialogTitle is used too; both are assigned together
        // in initData, so either both are set or neither is.
        if (null == dialogContent) {
            return;
        }
        // The cast requires the title's parent to be a LinearLayout. The 25dp bottom margin,
        // converted by DimenUtil, keeps space below the title once the content is gone.
        LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams) dialogTitle.getLayoutParams());
        lp.bottomMargin = DimenUtil.dip2px(25);

        dialogTitle.setLayoutParams(lp);
        // GONE rather than INVISIBLE, so the content takes no space; calling this again just
        // repeats the same settings.
        dialogContent.setVisibility(View.GONE);
    }
}
