/*
 * Opens an event for editing, given its EventListNewBean and list position.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.utils.base.BaseView;

public interface SearchEventView extends BaseView {

    void editEventDetail(EventListNewBean item, int position);
}
