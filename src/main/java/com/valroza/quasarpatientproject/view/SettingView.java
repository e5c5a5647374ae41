/*
 * Adds nothing to QuiteAccountView and inherits its success callback unchanged.
 */
package com.valroza.quasarpatientproject.view;

public interface SettingView extends QuiteAccountView {
}
