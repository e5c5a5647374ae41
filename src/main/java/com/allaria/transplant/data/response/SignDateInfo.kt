/*
 * Holds one sign-in date entry with its count and status, all kept as strings.
 */
package com.allaria.transplant.data.response

data class SignDateInfo(
    val sign_date: String,
    val sign_num: String,
    val status: String
)
