/*
 * Adds a long-click popup callback to BaseView. It takes a contact bean, a vertical offset and an
 * anchor view. A separate callback shows the new-message count.
 */
package com.valroza.quasarpatientproject.view;

import android.view.View;

import com.valroza.quasarpatientproject.bean.patientlist.MsgDatasBean;
import com.valroza.utils.base.BaseView;

public interface MessageListView extends BaseView{

    void showLongClickWindow(MsgDatasBean.ContactPersonBean data, int dy, View leftImageView);

    void showNewCount(int newMessage);
}
