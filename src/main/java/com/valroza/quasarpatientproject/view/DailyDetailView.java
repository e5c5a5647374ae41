/*
 * View contract that refreshes a list with any DailyTableView subtype.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DailyDetailView extends BaseView {

    <T extends DailyTableView> void refreshListData(List<T> data);
}
