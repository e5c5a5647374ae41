/*
 * Lets the user pick a qualitative test grade from a non-looping wheel in a bottom sheet and
 * reports the numeric value that matches that grade. The wheel shows mData1, and the listener
 * receives the entry at the same index in mData2. The index argument is 0 for the cancel icon and
 * 1 for the ok icon. Cancel reports and then closes the dialog, while ok reports and leaves the
 * dialog open for the caller to dismiss.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.view.WheelView;

import java.util.Arrays;
import java.util.List;

public class QualitativeDialog extends Dialog {

    protected Activity activity;
    private ImageView cancelTv;
    private ImageView okTv;
    private WheelView wheelView;
  private TextView titleTv;
    /**
     * mData1 and mData2 are parallel lists of equal length. For example, 2+或者++ sits at index 4 of
     * mData1, so the value sent is mData2.get(4), which is 2. 无 maps to an empty string.
     */
    private final List<String> mData1 = Arrays.asList("无", "(阴性)--", "微量或者+-", "1+或者+", "2+或者++", "3+或者+++", "4+或者++++");
    private final List<String> mData2 = Arrays.asList("", "0", "0.5", "1", "2", "3", "4");
    private ClickListener clickSureListener;

    public QualitativeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_qualitative);
        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        wheelView = findViewById(R.id.wheel_view);
        titleTv = findViewById(R.id.title_tv);
        // Turning off looping stops the wheel from wrapping from the last grade back to 无.
        wheelView.setLoop(false);
        wheelView.setList(mData1);
        cancelTv.setOnClickListener(view -> {
            if (clickSureListener != null && wheelView != null) {
                int i = mData1.indexOf(wheelView.getCurText());
                clickSureListener.onClick(0,mData2.get(i));
            }
            cancel();
        });

        okTv.setOnClickListener(view -> {
            if (clickSureListener != null && wheelView != null) {
                int i = mData1.indexOf(wheelView.getCurText());
                clickSureListener.onClick(1,mData2.get(i));
            }
        });


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);

        setCanceledOnTouchOutside(true);
    }
    /**
     * Null or empty input clears the title. A call before onCreate does nothing because titleTv is
     * still unset.
     */
    public void setTitleContent(String title){
        if (titleTv == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            titleTv.setText("");
        } else {
            titleTv.setText(title);
        }
    }

    public void setClickSureListener(ClickListener clickListener) {
        this.clickSureListener = clickListener;
    }

    public interface ClickListener {
        void onClick(int index, String value);
    }
}
