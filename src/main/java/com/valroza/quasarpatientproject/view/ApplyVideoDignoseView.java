/*
 * View contract for applying for a video consultation with a doctor.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.utils.base.BaseView;

public interface ApplyVideoDignoseView extends BaseView {

    void  refreshDoctorView(DoctorInfoBean doctorInfoBean);

    /**
     * Called on a successful order with the returned data, the order id and a dispatch value.
     */
    void orderSuccess(String data , String orderId , String disPatch);

    void oldOrderResult(OrderBean orderBean);
}
