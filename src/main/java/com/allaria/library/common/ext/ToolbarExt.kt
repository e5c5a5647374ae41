/*
 * Toolbar setup in one call: centre title, optional back icon and back handler, returned for
 * chaining, with a Java-facing overload.
 */
package com.allaria.library.common.ext

import com.allaria.library.widget.toolbar.CustomToolBar

/** Sets the title and, when backImg is not 0, the back icon; a tap on back runs onBack. */
fun CustomToolBar.initBack(
    title: String = "",
    backImg: Int = 0,
    onBack: (toolbar: CustomToolBar) -> Unit
): CustomToolBar {
    setCenterTitle(title)
    // 0 leaves the toolbar's current back icon untouched.
    if (backImg != 0) setBackIcon(backImg)
    setOnBackClickListener { onBack(this) }
    return this
}

@JvmName("initBackOf")
fun initBack(toolbar: CustomToolBar, title: String = "", backImg: Int = 0, onBack: (toolbar: CustomToolBar) -> Unit): CustomToolBar =
    toolbar.initBack(title, backImg, onBack)
