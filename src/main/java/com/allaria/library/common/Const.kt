/*
 * Keeps constant lookup lists; reordering HEALTH.list changes the stage that every stored index
 * names.
 */
package com.allaria.library.common

/** Shared constant lists. */
class Const {
    /** The health stages in the order their index is stored as the user's stage. */
    object HEALTH {
        val list: List<String> = listOf("慢性肾脏病", "慢性肾功能不全(尿毒症期)", "移植术后", "亲属活体移植供者")
    }
}
