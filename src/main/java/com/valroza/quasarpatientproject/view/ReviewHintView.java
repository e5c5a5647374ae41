/*
 * Single navigation callback that receives the selected ReviewHintBean.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.utils.base.BaseView;

public interface ReviewHintView extends BaseView{

    void goDoctorDetail(ReviewHintBean bean);
}
