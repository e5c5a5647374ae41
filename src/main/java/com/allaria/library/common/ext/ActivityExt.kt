/*
 * Starts activities and shows one-button message dialogs from anywhere, using the top screen held
 * by BaseApplication when there is one. The Kotlin and Java overloads all lead into
 * toStartActivity(cls, bundle). The for-result variant takes an explicit activity instead.
 */
package com.allaria.library.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseApplication

/** The screen on top, else the application (then the activity starts in a new task). */
private fun startContext(): Context = BaseApplication.instance.activity ?: BaseApplication.instance

fun toStartActivity(cls: Class<*>) {
    toStartActivity(cls, null)
}

/** Starts cls from the screen on top, with bundle as its extras. */
fun toStartActivity(cls: Class<*>, bundle: Bundle?) {
    val context = startContext()
    val intent = Intent(context, cls)
    if (bundle != null) intent.putExtras(bundle)
    // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK; without it, Android
    // throws.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * JvmName keeps this extension apart from the top-level toStartActivity(Class, Bundle), which
 * compiles to the same JVM signature.
 */
@JvmName("classToStartActivity")
fun Class<*>.toStartActivity(bundle: Bundle? = null) {
    toStartActivity(this, bundle)
}

/** Starts T from the screen on top, with bundle as its extras. */
inline fun <reified T : Activity> toStartActivity(bundle: Bundle? = null) {
    toStartActivity(T::class.java, bundle)
}

/** Starts cls for a result with requestCode. */
fun toStartActivity(activity: Activity, cls: Class<*>, requestCode: Int, bundle: Bundle? = null) {
    val intent = Intent(activity, cls)
    if (bundle != null) intent.putExtras(bundle)
    // The result comes back to this activity's onActivityResult with requestCode.
    activity.startActivityForResult(intent, requestCode)
}

/** A message dialog with one button; positiveAction runs when it is tapped. */
fun Activity.showDialogMessage(
    message: String?,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {}
) {
    // No dialog is built over a finishing activity, so positiveAction never runs in that case.
    if (isFinishing) return
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction() }
        .show()
}

fun Fragment.showDialogMessage(
    message: String?,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {}
) {
    // A detached fragment has no activity, so nothing is shown.
    activity?.showDialogMessage(message, title, positiveButtonText, positiveAction)
}
