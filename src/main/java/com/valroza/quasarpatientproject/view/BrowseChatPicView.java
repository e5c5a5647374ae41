/*
 * View contract for browsing chat images and videos, with long-press dialogs for message items and
 * an image tap callback.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.MsgContent;

public interface BrowseChatPicView extends BaseView {

   void showLongPressPicDialog(MsgContent.MessagesBean.MsgItemBean msgItemBean);
   void showLongPressVideoDialog(MsgContent.MessagesBean.MsgItemBean msgItemBean);
   void clickImgs();
}
