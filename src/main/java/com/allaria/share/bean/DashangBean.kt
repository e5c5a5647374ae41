package com.allaria.share.bean

/**
 * One reward gift.
 */
data class DashangBean(
    val id: String,
    val icon: String
)
