/*
 * Builds on PayView's payment hooks with callbacks for a settings result and a deletion. Its
 * cancel and pay-type dialogs receive an OrderBean, and the cancel dialog also carries a list
 * position.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;

public interface OrderView extends PayView{

    void getSettingResut(VideoDiagnoseSettingNetBean settingBean);

    void deleteOrderSuccess();

    void showCancelOrderDialog(OrderBean bean, int position);

    void showPayTypeDialog(OrderBean bean);
}
