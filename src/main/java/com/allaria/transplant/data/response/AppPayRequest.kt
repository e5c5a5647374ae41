/*
 * Immutable holder for a signed payment request's string fields; equality compares all eight.
 */
package com.allaria.transplant.data.response

data class AppPayRequest(
    val appScheme: String,
    val minipath: String,
    val miniuser: String,
    val msgType: String,
    val noncestr: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
