/*
 * A centred dialog for taking a medicine, with three buttons and a coloured title that show(int)
 * picks. Passing 0 gives an early-use prompt with the middle button hidden. Passing 1 gives an
 * overdue prompt with the middle button shown. setShowData then fills in the name, dose, amount
 * and time of one record. The buttons that have listeners pass clicks to them and leave the dialog
 * open; without a listener each button dismisses the dialog.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.SpannableUtil;
import com.allaria.library.common.base.BaseApplication;

public class MedicineUseDialog extends Dialog {
    protected Activity activity;
    private TextView medicineName;
    private TextView medicineDose;
    private TextView medicineUseNumber;
    private TextView medicineUseTime;
    //标题
    private TextView dialogTitle;
    /**
     * Its label is set by show(int): one text for type 0 and another for type 1.
     */
    private TextView sureBtn;
    private TextView cancelBtn;
    /**
     * This middle button is visible only for type 1. Its clicks go through ClickProxy, unlike the
     * other two buttons.
     */
    private TextView centerBtn;
    /**
     * When set, the confirm button runs only this listener and stays open.
     */
    private View.OnClickListener clickAgreeListener;
    /**
     * When set, the middle button runs only this listener and stays open.
     */
    private View.OnClickListener clickCenterListener;

    public MedicineUseDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_medicine_use);
        initData();
    }

    protected void initData() {

        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        centerBtn = findViewById(R.id.center_btn);

        dialogTitle = findViewById(R.id.dialog_content);
        medicineName = findViewById(R.id.medicine_name);
        medicineDose = findViewById(R.id.medicine_dose);
        medicineUseNumber = findViewById(R.id.medicine_use_num);
        medicineUseTime = findViewById(R.id.medicine_use_time);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        //确定使用监听
        sureBtn.setOnClickListener(v -> {
            // Returning here skips the dismiss, so closing the dialog is left to the listener.
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
                return;
            }
            dismiss();
        });

        //按时使用监听
        centerBtn.setOnClickListener(new ClickProxy(v -> {
            if (clickCenterListener != null) {
                clickCenterListener.onClick(v);
                return;
            }
            dismiss();
        }));

        //取消
        cancelBtn.setOnClickListener(v -> dismiss());


    }

    public void setClickAgreeListener(View.OnClickListener clickListener) {
        this.clickAgreeListener = clickListener;
    }

    public void setClickCenterListener(View.OnClickListener clickListener) {
        this.clickCenterListener = clickListener;
    }


    public void setCancelText(String text) {
        // Before the first show the view is still null, so the call is dropped. Null or empty text
        // clears the label.
        if (cancelBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            cancelBtn.setText("");
            return;
        }
        cancelBtn.setText(text);
    }

    public void setSurelText(String text) {
        // Follows the same rules as setCancelText, but for the confirm button.
        if (sureBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
            return;
        }
        sureBtn.setText(text);
    }


    /**
     * @param dialogType 0:正常用药  1:超时用药
     */
    public void show(int dialogType) {
        // Showing first triggers onCreate, so dialogTitle and the buttons exist before the switch
        // uses them.
        super.show();
        switch (dialogType) {
            case 0: //正常用药
                // The three parts are joined into one title. The middle word gets the
                // unusual-state colour and the extra true flag, and the parts around it get the
                // normal title colour.
                SpannableUtil.append("您确定要", ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color));
                SpannableUtil.append("提前", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual), true);
                SpannableUtil.append("用药吗?", ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color));
                dialogTitle.setText(SpannableUtil.build());
                setSurelText("确定");
                //隐藏中间按钮
                centerBtn.setVisibility(View.GONE);
                break;
            case 1: //超时用药
                SpannableUtil.append("您已", ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color));
                SpannableUtil.append("超时", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual), true);
                SpannableUtil.append("用药！", ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color));
                dialogTitle.setText(SpannableUtil.build());
                setSurelText("用药时间");
                // The middle button is made visible again here, since an earlier type 0 call on
                // the same dialog may have hidden it.
                centerBtn.setVisibility(View.VISIBLE);
                centerBtn.setText("已按时用药");
                break;
            // Any other type shows the dialog and leaves the title and buttons as they were.
            default:
                break;
        }
    }

    /**
     * Call after show(), since the views are found in onCreate. A null use_number leaves the dose
     * empty; any other use_number must be a numeric string, because Double.parseDouble throws.
     */
    public void setShowData(MedicineTodayBean child) {
        medicineName.setText(child.getMname() == null ? "" : child.getMname());
        medicineDose.setText(child.getDose_name() == null ? "" : child.getDose_name());
        // A null amount gives the number 0, but the amount line is still blanked further down.
        double number = child.getUse_number() == null ? 0 : Double.parseDouble(child.getUse_number());
        int newNumber = (int) number;
        String showNumber = "";
        // A whole number drops its decimal part. For example, "2.0" gives 2.0, then (int) 2, which
        // are equal, so "2" is shown. "1.5" gives 1 after the cast, which differs, so "1.5" is
        // kept.
        if (newNumber == number) {
            showNumber = newNumber + "";
        } else {
            showNumber = number + "";
        }
        medicineUseNumber.setText(child.getUse_number() == null ? "" : showNumber + child.getPackages());
        // The time is cut to its first five characters, for example "08:30:00" becomes "08:30". A
        // non-null time shorter than five characters throws.
        medicineUseTime.setText(child.getUse_time() == null ? "" : child.getUse_time().substring(0, 5));
    }


}
