/*
 * View contract for setting a password, then routing to the main screen or to profile completion.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface BindPsdView  extends BaseView {

    void setPsdSuccess();

    void goMain();

    void goPerfectInfo();
}
