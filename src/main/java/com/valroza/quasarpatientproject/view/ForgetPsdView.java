/*
 * Password reset screen contract: it adds phone and password getters and a success callback to the
 * verification code view.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface ForgetPsdView extends BaseView ,BaseVercodeView{
    String getPhone();
    String getPsd();
    void setPsdSuccess();
}
