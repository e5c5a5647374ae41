/*
 * Checks for the Alipay package by asking PackageManager for its info.
 */
package com.allaria.transplant.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether a payment app is on the device; the BFR orders pay through Alipay only.
 */
object IsInstallApp {
    private const val ALIPAY = "com.eg.android.AlipayGphone"

    @JvmStatic
    fun checkAliPayInstalled(context: Context?): Boolean {
        // A missing context counts as not installed.
        context ?: return false
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            context.packageManager.getPackageInfo(ALIPAY, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
