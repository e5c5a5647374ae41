/*
 * Binds BaseAccountPresenter to SettingView without adding any members.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.SettingView;

public class SettingPresenter extends BaseAccountPresenter<SettingView> {
}
