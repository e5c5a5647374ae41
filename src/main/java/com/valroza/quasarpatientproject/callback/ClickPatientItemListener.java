package com.valroza.quasarpatientproject.callback;

import com.valroza.quasarpatientproject.bean.PatientInfoBean;

/**
 * 功能： 点击item的点击监听事件
 */
public interface ClickPatientItemListener {
    /**
     * 点击item
     *
     * @param dataBean
     */
    void onItemClick(PatientInfoBean dataBean, int position);

    /**
     * 长按item
     *
     * @param dataBean
     */
    void onItemLongClick(PatientInfoBean dataBean);
}
