/*
 * Binds three views in onCreate, which runs on the first show(), and wires only the later button
 * itself. The update button's behaviour comes entirely from setOnClickCurrentLoadListener.
 * setStyle switches the later button together with back-key and outside-touch cancelling, so with
 * false only the update button is left to act on.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

/**
 * New-version prompt: the version text and "update now". setStyle(true) also offers "later" and
 * lets the dialog be dismissed; setStyle(false) (a required update) does neither. Setters work
 * after show().
 */
public class UpdateVersionHintDialog extends Dialog {
    protected Activity activity;
    private TextView updateContent;
    private TextView loadBtn;
    private TextView cancelBtn;

    public UpdateVersionHintDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_version_hint);
        updateContent = findViewById(R.id.update_content);
        loadBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        getWindow().setGravity(Gravity.CENTER);
        // cancel() also fires any cancel listener set on the dialog before it dismisses.
        cancelBtn.setOnClickListener(v -> cancel());
    }

    public void setUpdateContent(String content) {
        // Null shows as empty text.
        updateContent.setText(content == null ? "" : content);
    }

    /** true: the update may wait (a "later" button, cancelable); false: it is required. */
    public void setStyle(boolean canLater) {
        cancelBtn.setVisibility(canLater ? View.VISIBLE : View.GONE);
        setCancelable(canLater);
        setCanceledOnTouchOutside(canLater);
    }

    public void setOnClickCurrentLoadListener(View.OnClickListener listener) {
        // The dialog does not dismiss on this click; the listener must close it if that is wanted.
        loadBtn.setOnClickListener(listener);
    }
}
