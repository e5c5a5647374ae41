// Stand-in for DialogV3 (com.kongzue.dialog): a short message that closes itself after 1.5 s;
// the stand-in shows every type alike.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {

    public enum TYPE { SUCCESS, WARNING, ERROR }

    private TipDialog(AppCompatActivity activity, String message, TYPE type) {
        super(activity);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setPadding(dp(24), dp(16), dp(24), dp(16));
        dialog.setContentView(text);
    }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        TipDialog tipDialog = new TipDialog(activity, message, type);
        tipDialog.dialog.show();
        tipDialog.dialog.getWindow().getDecorView().postDelayed(tipDialog::doDismiss, 1500);
        return tipDialog;
    }
}
