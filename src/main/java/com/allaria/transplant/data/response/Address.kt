package com.allaria.transplant.data.response

/**
 * The key is spelt "adress", as the order detail binding reads it.
 */
data class Address(
    val adress: String,
    val name: String,
    val phone: String,
    val remark: String
)
