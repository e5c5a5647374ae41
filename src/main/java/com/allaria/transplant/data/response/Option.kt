package com.allaria.transplant.data.response

/**
 * sign is 1 while the option is chosen, else 0.
 */
data class Option(
    val option: String,
    var sign: Int
)
