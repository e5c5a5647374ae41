/*
 * Shows a full-width bottom dialog that invites the user to a live link-mic session with a doctor,
 * whose name and avatar come from a LiveInfoBean. It has accept, refuse and close buttons. A
 * caller can start a 10-second countdown that rewrites the refuse label each second and dismisses
 * the dialog when it ends. The disposable field holds the running countdown so that refuse, close
 * and back can stop it. Outside touches are ignored.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.LiveInfoBean;
import com.valroza.utils.GlideUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 直播连麦邀请弹窗，拒绝按钮带倒计时
 */
public class InvitedLinkMicDialog extends Dialog {
    protected Activity activity;
    private ImageView cancelBtn;
    private TextView sureBtn;
    private TextView refusedBtn;
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickRefusedListener;
    private Disposable disposable;
    private TextView dialogContent;
    private ImageView iv_icon;

    public InvitedLinkMicDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invited_link_mic);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        refusedBtn = (TextView) findViewById(R.id.refused_btn);
        cancelBtn = (ImageView) findViewById(R.id.cancel_btn);
        dialogContent = (TextView) findViewById(R.id.tv_title);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        setCanceledOnTouchOutside(false);//屏蔽dialog取消事件（手机返回键除外）
        getWindow().setGravity(Gravity.BOTTOM);
        // Copies the current window attributes and changes only the width, so the other settings
        // stay while the dialog spans the screen.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // This path leaves the countdown running. A listener that keeps the dialog open will still
        // see it dismissed when the countdown ends.
        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(v -> {
            dismiss();
            setTimer(false);
        });
        refusedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer stops before the listener runs, so the label keeps its last countdown
                // text.
                setTimer(false);
                if (clickRefusedListener != null) {
                    clickRefusedListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setClickRefusedListener(View.OnClickListener clickRefusedListener) {
        this.clickRefusedListener = clickRefusedListener;
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    /**
     * 手动设置否定按钮文字
     */
    public void setSurelText(String sure) {
        // Sets the refuse button's label. A running countdown overwrites it on its next tick.
        if (refusedBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(sure)) {
            refusedBtn.setText("");
        } else {
            refusedBtn.setText(sure);
        }
    }

    public void setTimer(boolean open) {
        // true restarts the countdown from 10. false disposes any running countdown and does
        // nothing if none is running.
        if (open) {
            startTimer();
        } else {
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        }
    }

    private void startTimer() {
        // Any previous countdown is disposed first, so two timers never write the label at once.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        int inter = 10;
        // Emits 0 through 9, the first at once and then one per second. Results are observed on
        // the main thread because the callbacks touch views.
        Observable.intervalRange(0, inter, 0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Shows the remaining seconds: 10 - 0 = 10 on the first tick, down to 10 -
                        // 9 = 1 on the last.
                        refusedBtn.setText(String.format("拒绝（%s秒）", inter - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs right after the tenth value, about nine seconds after the start,
                        // and closes the dialog without calling the refuse listener.
                        dismiss();
                    }
                });
    }

    /**
     * 按下返回键时停止倒计时
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The event is still passed on afterwards, so back also cancels the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setTimer(false);
        }
        return super.dispatchKeyEvent(event);
    }


    public void setMessage(LiveInfoBean msgBody) {
        // A null bean leaves the previous text and avatar in place. Views are bound in onCreate,
        // so this must be called after show().
        if (msgBody == null) {
            return;
        }
        dialogContent.setText(msgBody.getNick() + "医生邀请您直播连麦");
        GlideUtil.loadCirclePic(iv_icon, msgBody.getIcon(), R.mipmap.doctor_public_circle);
    }

}
