/*
 * Offers a bottom menu for a picture with delete, save-to-local and cancel actions. Delete and
 * save report ClickListener.DELETE or SAVE_LOCAL to the listener, if one is set, and then cancel
 * the dialog; the cancel button, the back key and outside touches just close it. hiedDeleteBtn
 * hides the delete action and must run after onCreate, because the button is only looked up there.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;

public class PicMenuDialog extends Dialog {

    protected Activity activity;
    private TextView deleteBtn;
    private TextView saveLocal;

    private ClickListener clickSureListener;

    public PicMenuDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pic_menu);
        deleteBtn = findViewById(R.id.delete_btn);
        saveLocal = findViewById(R.id.save_as_local);

        findViewById(R.id.cancel_btn).setOnClickListener(view -> {
            cancel();
        });

        deleteBtn.setOnClickListener(view -> {
            if (null != clickSureListener) {
                clickSureListener.onClick(ClickListener.DELETE);
            }
            // Cancels even when no listener is set, so the menu closes after every choice.
            cancel();
        });

        saveLocal.setOnClickListener(view -> {
            if (null != clickSureListener) {
                clickSureListener.onClick(ClickListener.SAVE_LOCAL);
            }
            cancel();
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

    public void setClickSureListener(ClickListener clickListener) {
        this.clickSureListener = clickListener;
    }

    public interface ClickListener {
        /**
         * These are the codes passed to onClick: DELETE for the delete button and SAVE_LOCAL for
         * the save button.
         */
        int DELETE = 0;
        int SAVE_LOCAL = 1;

        void onClick(int type);
    }

    /**
     * INVISIBLE keeps the button's space in the layout. Its listener is replaced so that a stray
     * tap on the hidden area only dismisses the dialog, without reporting DELETE.
     */
    public void hiedDeleteBtn() {
        deleteBtn.setVisibility(View.INVISIBLE);
        deleteBtn.setOnClickListener(new ClickProxy(view -> {
            dismiss();
        }));
    }
}
