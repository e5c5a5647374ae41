/*
 * Builds on PayView with a settings-result callback, order cancellation and an order refresh.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;

public interface VideoDiagnoseOrderDetailView extends PayView {

    void getSettingResut(VideoDiagnoseSettingNetBean settingBean);

    void cancelOrderSuccess();

    void refreshOrderData();
}
