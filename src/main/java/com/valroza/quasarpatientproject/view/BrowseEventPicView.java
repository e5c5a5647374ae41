/*
 * View contract for browsing images and videos stored as Chat records, with long-press dialogs.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.Chat;

public interface BrowseEventPicView extends BaseView {

   void showLongPressPicDialog(Chat msgItemBean);
   void showLongPressVideoDialog(Chat msgItemBean);
   void clickImgs();
}
