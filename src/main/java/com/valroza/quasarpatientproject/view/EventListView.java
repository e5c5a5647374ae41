/*
 * Contract for an event list screen: it supplies the page date and reacts to an edit or delete
 * request for the event at a given list position.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.utils.base.BaseView;

public interface EventListView extends BaseView {
    String getPageDate();

    /***
     * 编辑事件
     */
    void editEventDetail(EventListNewBean datasBean, int position);

    /**
     * 显示删除dialog
     */
    void showDeleteDialog(EventListNewBean patientNoteDatasBean, int position);
}
