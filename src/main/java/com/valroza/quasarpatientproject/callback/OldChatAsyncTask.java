/*
 * Saves a batch of chats to the local database off the main thread, then calls an optional
 * listener on the main thread. execute takes the chat list first and the listener second.
 */
package com.valroza.quasarpatientproject.callback;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valroza.quasarpatientproject.bean.VideoDiagnoseBean;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;

import java.util.List;

public class OldChatAsyncTask extends AsyncTask<Object, Void, OldChatAsyncListener> {

    @Override
    protected OldChatAsyncListener doInBackground(Object... objects) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        OldChatAsyncListener chatAsyncListener = null;
        // With no stored user id, nothing is saved and loadSuccess is never called.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            List<Chat> chats = (List<Chat>) objects[0];
            if (chats != null) {
                for (Chat chat : chats) {
                    if ("videodiagnose".equals(chat.getMessage_type())) {
                        VideoDiagnoseBean beab = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chat.getJson_message_content());
                        // Video-diagnose messages with operation type "0" or "1" are dropped, and
                        // every other chat is saved.
                        if ("1".equals(beab.getOperation_type()) || "0".equals(beab.getOperation_type())) {

                        } else {
                            DBManager.getInstance().saveChat(chat);
                        }
                    } else {
                        DBManager.getInstance().saveChat(chat);
                    }
                }
            }
            // objects must hold at least two elements even when no listener is wanted.
            if (objects[1] != null)
                chatAsyncListener = (OldChatAsyncListener) objects[1];
        }
        return chatAsyncListener;
    }

    @Override
    protected void onPostExecute(OldChatAsyncListener chatAsyncListener) {
        if (chatAsyncListener != null) {
            chatAsyncListener.loadSuccess();
        }
    }
}
