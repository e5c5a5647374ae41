/*
 * Runs a 60-second SMS code countdown and checks a phone number before a code is requested.
 * startVercodeTimer starts a Timer thread that lowers a shared count once a second and posts each
 * value to a Handler, which passes it to the SendVercodeListener. When the count runs out, or
 * stopVercodeTimer sets the stop flag, the thread resets the state and posts 0, which the handler
 * turns into listener.stopVercode. recycler stops the countdown when the presenter is released.
 */
package com.valroza.quasarpatientproject.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valroza.quasarpatientproject.view.SendVercodeListener;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信倒计时
 */

public class BaseVercodePresenter<T extends BaseView> extends BasePresenter<T> {
    private final String TAG = "VERCODE";

    /**
     * Holds the seconds left, and stopVercodeTimer resets it to 60 so the next countdown starts
     * full.
     */
    private int count = 60;

    private Timer timer;
    private boolean stopTimer = false;

    /**
     * Messages posted from the timer thread are handled here, on the thread whose Looper the
     * Handler took when the presenter was created. The listener's callbacks therefore run on that
     * thread, not on the timer thread.
     */
    private Handler handler = new Handler(msg -> {
        // The listener travels inside a map in msg.obj, while what carries the seconds left.
        SendVercodeListener listener = (SendVercodeListener) ((HashMap<?, ?>) msg.obj).get("listener");
        if (msg.what == 0) {
            stopVercode(listener);
        } else {
            listener.showVercodeText(msg.what);
        }
        return true;
    });

    /**
     * 开启短信发送倒计时
     *
     * @param listener
     */
    public void startVercodeTimer(SendVercodeListener listener) {
        // A non-null timer means a countdown is running, so another call does nothing until
        // stopVercodeTimer clears it.
        if (timer == null) {
            timer = new Timer();
            stopTimer = false;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // From a full count the listener gets 59, 58 … 1 through showVercodeText, and
                    // 0 is routed to stopVercode.
                    while (count > 0 && !stopTimer) {
                        count--;
                        Message msg = Message.obtain();
                        msg.what = count;
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("listener", listener);
                        msg.obj = map;
                        handler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    }
                    // This point is reached both on a normal finish and on an early stop, so
                    // posting 0 afterwards ends the listener's countdown in either case.
                    stopVercodeTimer();
                    Message msg = Message.obtain();
                    msg.what = 0;
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("listener", listener);
                    msg.obj = map;
                    handler.sendMessage(msg);
                }
            }, 0);
        }
    }

    public void stopVercode(SendVercodeListener vercodeListener) {
        vercodeListener.stopVercode();
    }

    /**
     * 取消发送短信倒计时
     */
    public void stopVercodeTimer() {
        // The running loop sees the flag on its next check, at most about one second later, and
        // then posts its final 0.
        stopTimer = true;
        count = 60;
        timer = null;
    }

    /**
     * 获取验证码
     *
     * @param mvercodeListener
     * @param phone
     */
    public void sendVercode(SendVercodeListener mvercodeListener, String phone) {

    }

    /**
     * Checks the phone before a code is asked for: false, with a hint, when it is empty or not a
     * phone number.
     */
    public boolean sendVercode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint("请输入手机号");
            return false;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint("手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 短信验证码的校验
     *
     * @param mvercodeListener
     * @param vercode
     */
    public void checkVercode(SendVercodeListener mvercodeListener, String phone, String vercode) {

    }

    @Override
    public void recycler() {
        super.recycler();
        stopVercodeTimer();
    }

    /**
     * 校验验证码产生的错误信息提示
     * @param e
     */
    public void checkCodeErrHint(Exception e) {

    }
}
