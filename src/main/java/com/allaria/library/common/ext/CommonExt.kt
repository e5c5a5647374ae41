/*
 * Gathers small helpers for units, resources, toasts and logging, with Kotlin extension forms and
 * plain-function forms that share one implementation. Resource lookups use the application
 * context, so they follow the app's configuration, not a single screen's.
 */
package com.allaria.library.common.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.allaria.library.common.base.appContext
import com.hjq.toast.ToastUtils

private const val LOG_TAG = "transplant"

/** dp to px. */
val Int.dp: Int
    /**
     * Uses the system display density and adds 0.5 before truncating to round. At density 2.75, 3
     * dp gives 8.25 + 0.5 = 8.75, which becomes 8 px.
     */
    @JvmName("intDp")
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Each JvmName keeps an extension apart from its plain twin, since both compile to a static method
 * taking one Int or Float.
 */
@JvmName("intGetDp")
fun Int.getDp(): Int = dp

fun getDp(value: Int): Int = value.dp

/**
 * Rounds the same way as Int.dp; at density 2.0, 1.3f gives 2.6 + 0.5 = 3.1, which becomes 3 px.
 */
@JvmName("floatDp2px")
fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp2px(value: Float): Int = value.dp2px()

fun getColorExt(color: Int): Int = ContextCompat.getColor(appContext, color)

@JvmName("intGetColorExt")
fun Int.getColorExt(): Int = getColorExt(this)

fun getStringExt(id: Int): String = appContext.getString(id)

fun getDrawableExt(id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

@JvmName("intGetDrawableExt")
fun Int.getDrawableExt(): Drawable? = getDrawableExt(this)

/** The package name of the context's app. */
fun getPackageNameName(context: Context): String = context.packageName

/** Shows msg in a short toast. */
fun toast(msg: String?) {
    // A null message shows as an empty toast.
    ToastUtils.show(msg ?: "")
}

/** Shows this text in a short toast. */
@JvmName("toastText")
fun String.toast() = toast(this)

fun showToast(msg: String?) {
    toast(msg)
}

@JvmName("stringShowToast")
fun String?.showToast() {
    toast(this)
}

fun logD(msg: String?, tag: String = LOG_TAG) {
    // A null message is logged as the text null, so Log always receives a string; tag defaults to
    // the shared LOG_TAG.
    Log.d(tag, msg ?: "null")
}

@JvmName("stringLogD")
fun String?.logD(tag: String = LOG_TAG) {
    logD(this, tag)
}

fun logE(msg: String?, tag: String = LOG_TAG) {
    Log.e(tag, msg ?: "null")
}

@JvmName("stringLogE")
fun String?.logE(tag: String = LOG_TAG) {
    logE(this, tag)
}
