/*
 * Single success callback, shared by ModifyPsdView and SettingView, which extend this interface.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface QuiteAccountView extends BaseView{
    void quiteSuccess();
}
