/*
 * Contract a chat screen implements: voice playback and a long-press menu for message items,
 * doctor-specific prompts, call launch, getters for intent values, and callbacks for phone,
 * patient, payment, reward, health fee and VIP data.
 */
package com.valroza.quasarpatientproject.view;

import android.view.View;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.ArticleRewardBean;
import com.valroza.quasarpatientproject.bean.DashangBean;
import com.valroza.quasarpatientproject.bean.HealthFeeInfo;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.QuestionnaireBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.PhoneBean;

import java.util.List;

public interface ChatView extends BaseView {
    /**
     * Both voice methods take the message item and its list position, so the implementer can
     * update that row.
     */
    void playVoice(MsgContent.MessagesBean.MsgItemBean msgItemBean,int position);
    void stopPlayVoice(MsgContent.MessagesBean.MsgItemBean msgItemBean,int position);
    void showLongClickMenuPop(MsgContent.MessagesBean.MsgItemBean msgItemBean,int position,View view);
    /**
     * Prompts are keyed by doctorId; only showAskMsg also carries questionnaire data.
     */
    void showAskMsg(String doctorId, QuestionnaireBean res);
    void showOutMsg(String doctorId);
    void showErrorData(String doctorId);
    void goVoiceVideoCall(int callType);
    String getIntentType();
    String  getReceiveId();
    String  getReceiveName();
    boolean  isChat();
    void resultCode(String code);
    void showPhoneData(PhoneBean phoneBean);
    void showPatientInfo(PatientInfoBean patientInfoBean);
    /**
     * Payment data arrives as raw JSON, and parsing it is left to the implementer.
     */
    void payOrder(JsonElement data);

    void addHealthMoney(String amount);

    void getHealthIndex(HealthFeeInfo healthFeeInfo);

    void getDashangList(List<DashangBean> dashangBeans);

    void postArticleReward(ArticleRewardBean articleRewardBean);

    void showVip();
}
