/*
 * Receives one Chat record together with its VideoDiagnoseBean in a single callback.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.VideoDiagnoseBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.Chat;

public interface SingleTempVideoView extends BaseView{

    void receiveChatData(Chat data, VideoDiagnoseBean bean);
}
