/*
 * Supplies the other party's name, id and intent type as strings, and reports a successfully sent
 * chat.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface VideoCallingMiddleView extends BaseView{

    String getOtherName();

    String getOtherId();

    String getIntentType();

    void sendChatSuccess();
}
