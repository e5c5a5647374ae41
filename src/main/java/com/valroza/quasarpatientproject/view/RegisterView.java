/*
 * Combines BaseView and BaseVercodeView, adding phone and intent-data getters plus one no-argument
 * callback for each outcome.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface RegisterView extends BaseView, BaseVercodeView {

    String getInputPhone();

    void vercodeSuccess();

    void needSetPsd();

    void goMainPage();

    void goPerfectInfo();

    void forgetSuccess();

    String getIntentThirdData();
}
