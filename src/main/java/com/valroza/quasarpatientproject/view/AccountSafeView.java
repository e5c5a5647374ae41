/*
 * View contract for account security, covering adding accounts and listing or unbinding linked
 * third-party accounts.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.db.table.UserInfo;

import java.util.List;

public interface AccountSafeView extends BaseUserInfoView {

    /**
     * The meaning of type is set by whoever implements and calls this.
     */
    void addNewAccount(int type);
    void refreshThirdData(List<UserInfo.ThirdInfoBean> thirdData);
    void showUntyingDialog(UserInfo.ThirdInfoBean thirdInfoBean);

}
