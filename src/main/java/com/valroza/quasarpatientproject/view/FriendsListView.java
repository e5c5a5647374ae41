/*
 * Contract for a friend picker that receives the full current selection each time a multi-select
 * change happens.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface FriendsListView extends BaseView {
    /**
     * 多选选择friendslist发生变化
     **/
    public void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> selectList);

}
