/*
 * Adds a single getter returning the other party's id as a string.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface VideoCallView extends BaseView{

    String getOtherId();
}
