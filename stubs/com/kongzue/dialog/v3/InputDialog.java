// Stand-in for DialogV3 (com.kongzue.dialog): a dialog with a title, an optional message, one
// text field and cancel/OK buttons. OK passes the text to its listener and closes the dialog
// unless the listener returns true.
package com.kongzue.dialog.v3;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog extends BaseDialog {
    private final TextView title;
    private final TextView message;
    private final EditText input;
    private final Button cancel;
    private final Button ok;
    private OnInputDialogButtonClickListener okListener;

    private InputDialog(AppCompatActivity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(16), dp(20), dp(8));
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        message = new TextView(activity);
        message.setVisibility(View.GONE);
        input = new EditText(activity);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        cancel = new Button(activity);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> doDismiss());
        ok = new Button(activity);
        ok.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (okListener == null || !okListener.onClick(this, v, text)) {
                doDismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(title);
        root.addView(message);
        root.addView(input);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public static InputDialog build(AppCompatActivity activity) {
        return new InputDialog(activity);
    }

    public InputDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    /** A null or empty message is not shown. */
    public InputDialog setMessage(String text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public InputDialog setInputText(String text) {
        input.setText(text);
        return this;
    }

    public InputDialog setHintText(String text) {
        input.setHint(text);
        return this;
    }

    public InputDialog setOkButton(String text, OnInputDialogButtonClickListener listener) {
        ok.setText(text);
        okListener = listener;
        return this;
    }

    public InputDialog setCancelButton(String text) {
        cancel.setText(text);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    /** The stand-in has one plain look. */
    public InputDialog setStyle(DialogSettings.STYLE style) {
        return this;
    }

    public InputDialog setInputInfo(InputInfo info) {
        if (info.getMAX_LENGTH() > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(info.getMAX_LENGTH())});
        }
        if (info.getInputType() != 0) {
            input.setInputType(info.getInputType());
        }
        return this;
    }

    public InputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public InputDialog show() {
        dialog.show();
        return this;
    }
}
