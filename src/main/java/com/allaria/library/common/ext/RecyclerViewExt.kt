/*
 * Configures a RecyclerView in chained calls: each function sets one layout manager or adds a
 * decoration, then returns the same view. A later layout-manager call replaces an earlier one.
 * divider calls add up, so calling it twice draws two decorations.
 */
package com.allaria.library.common.ext

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.allaria.library.common.util.decoration.DefaultDecoration

/**
 * Lets callers name the orientation from this package without importing the decoration package.
 */
typealias DividerOrientation = com.allaria.library.common.util.decoration.DividerOrientation

fun RecyclerView.vertical(): RecyclerView {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    return this
}

fun RecyclerView.horizontal(): RecyclerView {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    return this
}

fun RecyclerView.grid(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

/**
 * JvmName avoids a JVM clash with the extension grid, which also compiles to grid(RecyclerView,
 * int).
 */
@JvmName("gridOf")
fun grid(recyclerView: RecyclerView, spanCount: Int): RecyclerView = recyclerView.grid(spanCount)

/** Items flow in rows of varying height, two to a row. */
fun RecyclerView.gridFlow(spanCount: Int = 2): RecyclerView {
    // Lays items out in spanCount vertical columns, 2 by default.
    layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
    return this
}

/** Adds a DefaultDecoration set up by block. */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // block configures the decoration before it is added, so the settings apply from the first
    // layout pass.
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}
