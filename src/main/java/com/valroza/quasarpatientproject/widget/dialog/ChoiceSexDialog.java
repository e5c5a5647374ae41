/*
 * Full-screen picker that chooses between two sex values with a radio group. The current choice is
 * tracked in mSeX as the checked button changes. When the confirm button is tapped, the dialog
 * closes and the choice is delivered as a string to the OnSexClickListener.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

import java.util.Objects;

public class ChoiceSexDialog extends Dialog {
    protected Activity activity;
    /**
     * Starts as "女" to match rb_woman, which setHintData checks by default.
     */
    private String mSeX = "女";
    private TextView sureBtn;
    private OnSexClickListener nextListener;
    private RadioGroup radioGroup;

    public ChoiceSexDialog(Activity activity) {
        super(activity, R.style.fullDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choice_sex);
        Window window = getWindow();
        // A colour of 0 is fully transparent, so while the window fills the screen only the
        // layout's own backgrounds show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        radioGroup = findViewById(R.id.radioGroup);
        setHintData();
        setCanceledOnTouchOutside(false);
        Window window = Objects.requireNonNull(getWindow());
        window.setGravity(Gravity.CENTER);
    }

    public void setHintData() {
        // check() runs before the listener is attached, so it does not trigger the listener; mSeX
        // already holds the matching default.
        radioGroup.check(R.id.rb_woman);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_woman) {
                    mSeX = "女";
                } else {
                    mSeX = "男";
                }
            }
        });
        sureBtn.setOnClickListener(view -> {
            dismiss();
            // setNextListener must be called before confirming, since the listener is invoked
            // directly.
            nextListener.onClick(mSeX);
        });
    }

    public void setNextListener(OnSexClickListener listener) {
        nextListener = listener;
    }

    public interface OnSexClickListener {
        void onClick(String s);
    }

}
