/*
 * Chainable SmartRefreshLayout setup: each helper installs one listener that calls the given
 * lambda and returns the layout for the next call.
 */
package com.allaria.library.common.ext

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Runs onRun when the user pulls to refresh. */
fun SmartRefreshLayout.refresh(onRun: () -> Unit): SmartRefreshLayout {
    setOnRefreshListener { onRun() }
    return this
}

/** Runs onRun when the user scrolls to the end for more. */
fun SmartRefreshLayout.loadMore(onRun: () -> Unit): SmartRefreshLayout {
    setOnLoadMoreListener { onRun() }
    return this
}
