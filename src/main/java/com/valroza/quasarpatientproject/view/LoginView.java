/*
 * Login screen contract on the verification code view. It supplies the typed phone and routes each
 * login outcome to its own callback. It also shows update dialogs and download progress.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.UpdateVersionBean;
import com.valroza.utils.base.BaseView;

import java.util.Map;

public interface LoginView extends BaseView ,BaseVercodeView{

    void showUnRegisterDialog(String phone);

    String getInputPhone();

    void vercodeLoginNoUer();

    void loginUserNoPsd();

    void goPerfectInfo();

    void thirdLoginUnUser(Map<String, Object> data);

    void goMainPage();
    void showDownloadProgressDialog();

    void refreshDownProgress(int current ,int total);


    void showUpdateDialog(UpdateVersionBean mReturnBean);
}
