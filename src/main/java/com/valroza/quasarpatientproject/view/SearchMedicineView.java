/*
 * Two load-success callbacks: one receives a CommonlyUsedMedicineBeanData object, the other a list
 * of AddMediniceBean items.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.AddMediniceBean;
import com.valroza.quasarpatientproject.bean.CommonlyUsedMedicineBeanData;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface SearchMedicineView extends BaseView {

    void onLoadDataSuccess(CommonlyUsedMedicineBeanData beanData);

    void onLoadAddDataSuccess(List<AddMediniceBean> addMediniceBean);
}
