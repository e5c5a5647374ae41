/*
 * Combines BaseView with BaseVercodeView, adding a phone-input getter and success callback.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface ModifyPhoneView extends BaseView, BaseVercodeView {

    String getInputPhone();

    void modifyPhoneSuccess();

}
