/*
 * Presents a full-width bottom sheet offering two payment choices and reports the tapped one to a
 * listener: 0 for the Alipay row and 1 for the WeChat row. Choosing a row does not close the
 * dialog, so the caller decides when to dismiss it. The close icon and the back key cancel the
 * dialog, while touches outside are ignored.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;

public class PayTypeDialog extends Dialog {

    private RelativeLayout rlAlipay;
    private RelativeLayout rlWxPay;

    protected Activity activity;
    private ClickListener clickListener;

    public PayTypeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_pay_type_dialog);
        rlAlipay = findViewById(R.id.rl_alipay);
        rlWxPay = findViewById(R.id.rl_wx_pay);

        // Uses cancel() rather than dismiss(), so any cancel listener the caller registers also
        // fires.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            cancel();
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The null check means a tap before setClickListener does nothing.
        rlAlipay.setOnClickListener(new ClickProxy(view -> {
            if (null != clickListener){
                clickListener.onClick(0);
            }
        }));
        rlWxPay.setOnClickListener(new ClickProxy(view -> {
            if (null != clickListener){
                clickListener.onClick(1);
            }
        }));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface ClickListener {
        void onClick(int source);
    }


}
