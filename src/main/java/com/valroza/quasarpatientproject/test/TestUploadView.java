/*
 * Marker view contract for a test upload screen, adding nothing to BaseView.
 */
package com.valroza.quasarpatientproject.test;

import com.valroza.utils.base.BaseView;

public interface TestUploadView extends BaseView {
}
