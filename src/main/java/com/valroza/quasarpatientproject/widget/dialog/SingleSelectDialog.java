/*
 * Bottom-sheet dialog with a single non-looping wheel over a caller-supplied list of strings. The
 * same list object is handed to the wheel and is also used to check the choice on confirm. Setters
 * that touch views quietly do nothing until onCreate has run.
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

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectDialog extends Dialog {

    private ImageView cancelTv;
    private ImageView okTv;
    private WheelView wheelView;
    protected Activity activity;
    /**
     * Shared with the wheel through setList; setDatas refills this same instance rather than
     * replacing it.
     */
    private final List<String> mData1 = new ArrayList<>();

    private TextView titleTv;

    public SingleSelectDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qualitative);
        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        wheelView = findViewById(R.id.wheel_view);
        titleTv = findViewById(R.id.title_tv);
        wheelView.setLoop(false);
        wheelView.setList(mData1);
        cancelTv.setOnClickListener(v -> {
            cancel();
        });
        okTv.setOnClickListener(this::onClick);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        // Unlike the ruler dialog, touching outside this sheet also cancels it.
        setCanceledOnTouchOutside(true);
    }

    public void setTitleContent(String content) {
        if(titleTv == null)
            return;
        if(TextUtils.isEmpty(content)) {
            titleTv.setText("");
            return;
        }
        titleTv.setText(content);
    }

    /**
     * Calling this before onCreate returns at once because wheelView is still null, and the data
     * is dropped. onCreate then shows whatever the list already holds.
     */
    public void setDatas(List<String> data) {
        if(mData1 == null || wheelView == null)
            return;
        // The old items are cleared before the new ones are added, and the wheel is given the list
        // again so it shows the new contents.
        mData1.clear();
        mData1.addAll(data);
        wheelView.setList(mData1);
    }

    /**
     * A null value or a not-yet-created wheel is ignored; any other string is passed to the
     * wheel's setDefault.
     */
    public void setDetault(String result) {
        if(result == null)
            return;
        if(wheelView == null)
            return;
        wheelView.setDefault(result);
    }

    private ClickListener clickSureListener;
    public void setClickSureListener(ClickListener listener) {
        clickSureListener = listener;
    }

    /**
     * With no listener set, the OK button does nothing and the dialog stays open.
     */
    private void onClick(View v) {
        if (clickSureListener != null && wheelView != null) {
            // The wheel's current text is looked up in the list. If it is found, the listener gets
            // type 1 and the stored item, and the dialog is left open for the caller to dismiss.
            // If it is not found, for example when the list is empty, the dialog is cancelled
            // without a callback.
            int index = mData1.indexOf(wheelView.getCurText());
            if(index >= 0)
                clickSureListener.onClick(1,mData1.get(index));
            else
                cancel();
        }
    }

    public interface ClickListener {
        void onClick(int type, String name);
    }
}
