/*
 * Bottom-sheet dialog that keeps a ruler view and a numeric text field in step with each other and
 * reports the ruler's result when the user confirms. A drag on the ruler that comes to rest writes
 * the ruler's result into the field. Typing in the field moves the ruler through setFirstScale. A
 * text watcher compares the text before and after each edit and also checks it against the ruler's
 * current result, so the ruler is only moved when the field holds something new. The setters reach
 * views that exist only after onCreate, so they must be called once the dialog has been shown.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.InputMaxNumberEditText;
import com.valroza.quasarpatientproject.widget.WigetRulerView;
import com.valroza.utils.InputUtil;
import com.allaria.library.common.util.DateUtils;

public class SelectWaterRulerDialog extends Dialog {

    private WigetRulerView ruleView;
    private ImageView cancelView;
    private ImageView sureView;
    private int type;
    protected Activity activity;
    private InputMaxNumberEditText editText;
    /**
     * Text of the field as it was just before the latest edit; beforeTextChanged fills it so
     * afterTextChanged can skip edits that leave the text the same.
     */
    private String tmpStr;

    public SelectWaterRulerDialog(Activity context, int type) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_ruler_out_1dialog);
        ruleView = findViewById(R.id.rule_view);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_ok);
        editText = findViewById(R.id.et_value);
        // The field is capped at 5000 by the custom edit text; the ruler is then moved to whatever
        // number the field accepts.
        editText.setMaxNumber(5000);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmpStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Runs only when the edit actually changed the text, so a setText with the same
                // string does not push a value back into the ruler.
                if(!tmpStr.equals(str)) {
                    String result =ruleView.getResult();
                    // When the text already equals the ruler's result, the edit most likely came
                    // from onEndResult writing that result, so the ruler is left alone; without
                    // this check the two views would keep feeding each other.
                    if(result.equals(str)) {

                    }else {
                        // An empty field puts the ruler at 0 instead of passing an empty string to
                        // Integer.parseInt.
                        if(TextUtils.isEmpty(str)) {
                            ruleView.setFirstScale(0);
                        }else {
                            int scale = Integer.parseInt(s.toString());
                            ruleView.setFirstScale(scale);
                        }
                    }
                }
            }
        });
        cancelView.setOnClickListener(v -> {
            InputUtil.closeKeybord(editText);
            cancel();
        });
        // Confirming reports the ruler's result, not the raw text, then closes the keyboard and
        // cancels the dialog; with no listener set it still closes.
        sureView.setOnClickListener(v -> {
            InputUtil.closeKeybord(editText);
            if (clickSureListener != null) {
                clickSureListener.onClickSure(ruleView.getResult());
            }
            cancel();
        });

        ruleView.setOnChooseResulterListener(new WigetRulerView.OnChooseResulterListener() {

            @Override
            public void onScrollResult(String result) {

            }

            // When scrolling ends, the ruler's result is formatted by DateUtils.formatFloatStr
            // with 0 and written into the field, and the cursor is moved to the end. The watcher
            // then sees that this text matches the ruler's result and does not move the ruler
            // again.
            @Override
            public void onEndResult(String result) {
                //当滚动停止时更新输入框的结果
                editText.setText(DateUtils.formatFloatStr(result,0));
                editText.setSelection(editText.getText().length());
            }
        });

        // Tapping anywhere in the container focuses the field, opens the keyboard and puts the
        // cursor after the last character, so the user can type without aiming at the field
        // itself.
        findViewById(R.id.ll_container).setOnClickListener(v->{
            editText.requestFocus();
            InputUtil.openKeybord(editText);
            editText.setSelection(editText.getText().length());
        });
        // The window is pinned to the bottom with no decor padding, and its attributes are set to
        // full width and content height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The back key can still cancel the dialog, but touching outside it does not, so a tap
        // beside the ruler cannot lose the value being picked.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }


    //设置选择的尺寸
    public void setSelectValue(int value) {
        // Sets both views. For example, 300 moves the ruler to 300 and writes "300" into the
        // field. The watcher compares that text with the ruler's result and only calls
        // setFirstScale again if the two differ.
        ruleView.setFirstScale(value);
        editText.setText(value+"");
        editText.setSelection(editText.getText().length());
    }

    //设置显示的尺寸
    public void setShowDefaultValue(float value) {
        // Moves only the ruler and leaves the field as it is; unlike setSelectValue it accepts a
        // fractional value.
        ruleView.setFirstScale(value);
    }

    private ClickSureListener clickSureListener;
    public void setClickSureListener(ClickSureListener listener) {
        clickSureListener = listener;
    }

    public interface ClickSureListener {
        void onClickSure(String result);
    }
}
