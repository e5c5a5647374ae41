/*
 * Single callback that OldChatAsyncTask calls on the main thread after saving chats.
 */
package com.valroza.quasarpatientproject.callback;

public interface OldChatAsyncListener {

    void loadSuccess();
}
