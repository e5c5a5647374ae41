/*
 * Shows a centered dialog with a title, one text field and two buttons, and reports which button
 * was tapped to a single listener as an int code instead of closing itself. Callers show the
 * dialog first, because onCreate binds the views, and then set the title, hint and text. On code 2
 * they read getInputContent and dismiss the dialog themselves. Cancelling with back or an outside
 * touch hides the keyboard.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.InputUtil;

public class InputDiagnoseDialog extends Dialog {
    protected Activity activity;
    private TextView cancelBtn;
    private TextView sureBtn;
    private TextView title;
    private EditText inputView;
    private DialogClickListener clickListener;
    private ImageView clearImg;

    public InputDiagnoseDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_diagnose_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.btn_sure);
        cancelBtn = (TextView) findViewById(R.id.btn_cancel);
        title = (TextView) findViewById(R.id.dialog_title);
        inputView = (EditText) findViewById(R.id.input_view);
        clearImg = (ImageView) findViewById(R.id.clear_img);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // Code 1 means cancel. Neither button dismisses the dialog, so with no listener set both
        // buttons do nothing.
        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(1);
            }
        });
        sureBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(2);
            }
        });
        // Runs only when the dialog is cancelled by back or an outside touch, not on a plain
        // dismiss(), so a caller closing from a button hides the keyboard itself.
        setOnCancelListener(dialog -> InputUtil.closeKeybord(inputView));
    }

    public void setDialogTitle(String content) {
        title.setText(content == null ? "" : content);
    }

    public void setInputHint(String content) {
        inputView.setHint(content == null ? "" : content);
    }

    /**
     * Null becomes empty text, and the cursor then moves to the end so typing continues after the
     * preset value.
     */
    public void setInputContent(String content) {
        inputView.setText(content == null ? "" : content);
        inputView.setSelection(inputView.getText().length());
    }

    public String getInputContent() {
        return inputView.getText().toString();
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogClickListener {
        void onClick(int i);
    }
}
