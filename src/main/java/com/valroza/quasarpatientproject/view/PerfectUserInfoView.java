/*
 * Extends BaseUserInfoView with string getters for selections and dates and a submit-success
 * callback. Two initialisers are fed an OperationBean list and a UserInfo record.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.db.table.UserInfo;

import java.util.List;

public interface PerfectUserInfoView extends BaseUserInfoView {

    void submitUserInfoSuccess();

    void initOperationInfo(List<OperationBean> operationBeanList);

    void initUserInfo(UserInfo userInfo);

    String getSelectTranType();

    String getStartDate();

    String getDieaseType();

    String getRegisterDate();
}
