/*
 * String helpers that mask a phone number and join a list with a one-character separator.
 */
package com.allaria.library.common.util

import android.text.TextUtils

object StringUtils {
    fun getPhoneEnr(phone: String?): String {
        var str = ""
        if (!TextUtils.isEmpty(phone)) {
            // Keeps characters 0–2 and 7–10 and puts four asterisks between them, so 12345678901
            // becomes 123****8901; input shorter than 11 characters makes substring throw.
            str = phone?.substring(0, 3) + "****" + phone?.substring(7, 11)
        }
        return str
    }

    fun listToString(list: List<String>, separator: Char): String {
        val builder = StringBuilder()
        for (i in list.indices) {
            // The separator follows every element except the last: an empty list gives "", and [a,
            // b] with ',' gives a,b.
            if (i == list.size - 1) {
                builder.append(list[i])
            } else {
                builder.append(list[i]).append(separator)
            }
        }
        return builder.toString()
    }

    fun listToString2(list: List<String>, separator: Char): String {
        val builder = StringBuilder()
        for (i in list.indices) {
            if (i == list.size - 1) {
                builder.append(list[i])
            } else {
                builder.append(list[i]).append(separator)
            }
        }
        return builder.toString()
    }

}
