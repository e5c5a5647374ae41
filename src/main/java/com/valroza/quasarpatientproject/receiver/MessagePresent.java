/*
 * Listens on the in-app message bus channel named after this class and, on every event, asks the
 * server for the unread message count. When that count is zero, all notifications are cleared. The
 * event payload is only logged and never read.
 */
package com.valroza.quasarpatientproject.receiver;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.valroza.quasarpatientproject.InstantMessenger;
import com.valroza.quasarpatientproject.bean.patientlist.UnreadNumBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.utils.NotifyHintUtil;
import com.valroza.utils.base.BasePresenter;
import com.allaria.library.common.base.BaseApplication;

import java.util.HashMap;

import okhttp3.RequestBody;

public class MessagePresent extends BasePresenter implements Observer {

    /**
     * Name of the message-bus channel, so senders must post under this same name.
     */
    public static final String TAG = MessagePresent.class.getSimpleName();

    public MessagePresent() {
        // observeForever registers without a lifecycle owner, so this observer stays attached for
        // as long as the bus holds it.
        InstantMessenger.get()
                .with(TAG)
                .observeForever(this);
    }

    @Override
    public void onChanged(Object o) {
        Log.d("MessageReceiver", "onChanged：" + o);
        // Uses the application context, which is not tied to any screen.
        refreshMessage(BaseApplication.instance);
    }

    @Override
    public void recycler() {

    }

    public void refreshMessage(final Context context) {
        // The map is empty, so the request carries no parameters of its own.
        HashMap<String, Object> reqData = new HashMap<>();
        RequestBody requestBody = HttpModel.createParams(reqData);
        HttpModel.request(HttpClient.getInstance().getHttpService()
                .getMsgUnreadNum(requestBody), new OnModelAcceptChangeListener<UnreadNumBean>() {
            @Override
            public void modelStart() {

            }

            @Override
            public void modelComplete() {

            }

            @Override
            public void modelSucc(UnreadNumBean data, String msg) {
                // Only a zero count acts. A positive count leaves notifications as they are, and a
                // failed request does nothing.
                if (data.getCount() == 0) {
                    NotifyHintUtil.clearAllNotify(context);
                }
            }

            @Override
            public void modelFail() {

            }
        });

    }
}
