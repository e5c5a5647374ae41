/*
 * Matches the other event list view: a page date getter plus edit and delete-dialog callbacks
 * keyed by event and list position.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.utils.base.BaseView;

public interface EventListView1 extends BaseView {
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
