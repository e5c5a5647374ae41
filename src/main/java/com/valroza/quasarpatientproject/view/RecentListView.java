/*
 * Works on ForwardRelayBean items: one callback opens a selection dialog for an item, another
 * receives the list whenever the selection changes, and a third closes the screen.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface RecentListView extends BaseView {

    void showSelectDialog(ForwardRelayResponse.ForwardRelayBean bean);

    void close();

    void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> list);
}
