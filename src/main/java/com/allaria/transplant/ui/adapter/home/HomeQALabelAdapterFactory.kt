/*
 * Zero-argument function object that builds a new QALabelAdapter on each call.
 */
package com.allaria.transplant.ui.adapter.home

private object HomeQALabelAdapterFactory : () -> QALabelAdapter {
    override fun invoke() = QALabelAdapter()
}
