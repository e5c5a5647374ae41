/*
 * Marker view contract for the recommended discover screen.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface DiscoverRecommendView extends BaseView {

}
