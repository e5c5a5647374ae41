/*
 * Gives Java callers static methods that forward to the top-level getColorExt and toast functions
 * of the same names.
 */
package com.allaria.library.common.ext

/** Java and Kotlin callers' static face of the common extensions. */
object CommExtKt {
    @JvmStatic
    fun getColorExt(color: Int): Int = com.allaria.library.common.ext.getColorExt(color)

    @JvmStatic
    fun toast(msg: String?) {
        com.allaria.library.common.ext.toast(msg)
    }
}
