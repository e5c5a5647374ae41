/*
 * Asks the user to confirm or change a booked time slot. The host fills it with setDialogContent,
 * which records the chosen SelectTimeBean, hour, minute and edit flag. setType retitles it for
 * phone or video bookings, and the getters let listeners read the stored values back. The confirm
 * and edit buttons delegate to listeners given through the setters and close the dialog themselves
 * only when none is set; the close icon always dismisses. Both content setters use views bound in
 * onCreate, so they belong after show().
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.SelectTimeBean;

public class ConfirmTimeDialog extends Dialog {

    public static final int TYPE_RESERVE = 1;
    public static final int TYPE_CONFIRM = 2;

    protected Activity activity;
    private RoundTextView sureBtn;
    private ImageView cancelBtn;
    private TextView dialogContent;
    private TextView btnEdit;
    private TextView tvTitle;
    private TextView tvSetTitle;


    private int mTypeReserve;
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickEditListener;

    private SelectTimeBean mSelectTimeBean;
    private String mHH;
    private String mMM;

    /**
     * Updated by every setDialogContent call that gets past the null view check, including calls
     * whose slot arguments are rejected.
     */
    private boolean isEdit = false;

    public SelectTimeBean getmSelectTimeBean() {
        return mSelectTimeBean;
    }

    public String getmHH() {
        return mHH;
    }

    public String getmMM() {
        return mMM;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public ConfirmTimeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_time);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);
        btnEdit = findViewById(R.id.btn_edit);
        tvTitle = findViewById(R.id.tv_title);
        tvSetTitle = findViewById(R.id.tv_set_title);

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Copies the current attributes and widens the window to the screen width, keeping the
        // other attributes unchanged.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogWindow.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }


        // When a listener is set, the dialog stays open and the listener decides whether to
        // dismiss it; the edit button below follows the same rule.
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }

        });
        btnEdit.setOnClickListener(view -> {
            if (clickEditListener != null) {
                clickEditListener.onClick(view);
            } else {
                dismiss();
            }

        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setClickAgreeListener(View.OnClickListener listener) {
        clickAgreeListener = listener;
    }

    public void setClickEditListener(View.OnClickListener listener) {
        clickEditListener = listener;
    }

    public void setDialogContent(SelectTimeBean selectTimeBean, String hh, String mm, boolean edit) {
        // Returns silently before onCreate, so calls made before show() have no effect.
        if (dialogContent == null) return;
        // The bean and both time parts are all required. Otherwise the text is cleared, but the
        // previously stored bean, hour and minute are kept, so the getters may still return an
        // earlier selection.
        if (selectTimeBean != null && !TextUtils.isEmpty(hh) && !TextUtils.isEmpty(mm)) {
            mSelectTimeBean = selectTimeBean;
            mHH = hh;
            mMM = mm;
            // Example: a bean named "Morning" with hh "09" and mm "30" shows "Morning", a tab,
            // then "09:30".
            dialogContent.setText(String.format("%s\t%s:%s", selectTimeBean.getName(), hh, mm));
        } else {
            dialogContent.setText("");
        }
        isEdit = edit;
        // The button label follows the edit flag on every such call, replacing any text set
        // earlier through setSurelText.
        if (isEdit) {
            sureBtn.setText("确认修改");
        } else {
            sureBtn.setText("确认时间");
        }
    }

    public void setSurelText(String s) {
        if (sureBtn == null) return;
        // Null or empty input blanks the label.
        if (TextUtils.isEmpty(s)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(s);
        }
    }

    /**
     * Only c_type chooses the titles: "5" gives the phone wording and "6" the video wording. Any
     * other value, including null or empty, leaves the titles unchanged. The views are used
     * without a null check, so this must be called after onCreate.
     */
    public void setType(int type, String c_type) {
        if (!TextUtils.isEmpty(c_type) && c_type.equals("5")) {
            tvTitle.setText("确认/修改电话时间");
            tvSetTitle.setText("预约电话时间为");
        } else if (!TextUtils.isEmpty(c_type) && c_type.equals("6")) {
            tvTitle.setText("确认/修改视频时间");
            tvSetTitle.setText("预约视频时间为");
        }
    }
}
