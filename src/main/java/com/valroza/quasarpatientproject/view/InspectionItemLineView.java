/*
 * Line chart contract that supplies start and end date strings and receives the inspection item
 * list to plot.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.NetInspectionItemBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

/**
 * 检验项目-线性图
 */
public interface InspectionItemLineView extends BaseView {
    void showLineData(List<NetInspectionItemBean.InspectionItemsBean> list);
    String startDate();
    String endDate();
}
