/*
 * A centred notice that shows how many years have passed since surgery, together with today's
 * date. A close icon cancels it, and a look button runs whatever click handler the caller sets.
 * The views are found in onCreate, so setYear and setOnClickDetailListener must run after the
 * first show.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

/**
 * 术后年份提醒
 */
public class OperationYearDialog extends Dialog {

    protected Activity activity;
    private ImageView iconCancel;
    private TextView iconLook;
    private TextView content;


    public OperationYearDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_operation_year);
        initData();
        // This runs after initData, so its false replaces the true set there, and touches outside
        // the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
    }

    protected void initData() {
        setCanceledOnTouchOutside(true);
        iconCancel = findViewById(R.id.icon_close);
        iconLook = findViewById(R.id.look_btn);
        content = findViewById(R.id.year_content);
        // The close icon cancels the dialog through ClickProxy.
        iconCancel.setOnClickListener(new ClickProxy(v -> {
            cancel();
        }));
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public void setYear(int year) {
        // Today's date fills the first slot and the year count the second, so a year of 3 gives a
        // message saying this is year 3 after surgery.
        String contentStr = String.format("今天是%s，是您术后第%s年了！恭祝您身体健康，请前往医院完成诸项检查为健康加分！", DateUtil.getCurrentDateCN(), year);
        content.setText(contentStr);
    }

    public void setOnClickDetailListener(ClickProxy proxy) {
        // The look button has no click handler of its own. The one set here is its only handler,
        // and it does not close the dialog.
        iconLook.setOnClickListener(proxy);
    }
}
