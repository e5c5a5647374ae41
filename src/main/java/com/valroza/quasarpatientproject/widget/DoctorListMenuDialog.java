/*
 * Shows a small popup menu in the top right corner with two entries. Each entry reports a fixed
 * index to a ClickListener and then closes the dialog: 0 for the tv_add entry and 1 for tv_scan.
 */
package com.valroza.quasarpatientproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;

public class DoctorListMenuDialog extends Dialog {

    private ClickListener clickListener;
    private TextView tv_add;
    public DoctorListMenuDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doctor_list_menu);
        Window window=getWindow();
        // Anchors the popup to the top right, and zero decor padding lets it sit flush with that
        // corner.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;

        // Assigned only here, so setItem1Text works only once the dialog has been created, for
        // example after show().
        tv_add=findViewById(R.id.tv_add);
        findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=clickListener){
                    clickListener.onClickItem(1);
                }
                // The dialog closes even when no listener is set.
                cancel();
            }
        });
        tv_add.setOnClickListener(new ClickProxy(v -> {
            if(null!=clickListener){
                clickListener.onClickItem(0);
            }
            cancel();
        }));
    }
    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public void setItem1Text(String text){
        tv_add.setText(text);
    }
    public interface ClickListener{
        void onClickItem(int index);
    }
}
