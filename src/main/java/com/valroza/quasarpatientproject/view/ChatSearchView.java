/*
 * View contract for chat search, supplying the query and handling taps on history keys.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface ChatSearchView extends BaseView {

    void clickHistoryKey(String history);
    String getSearchStr();
}
