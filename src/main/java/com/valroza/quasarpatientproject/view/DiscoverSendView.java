/*
 * View contract for a discover post screen, notified when sending succeeds.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface DiscoverSendView extends BaseView {

    void sendSuccess();
}
