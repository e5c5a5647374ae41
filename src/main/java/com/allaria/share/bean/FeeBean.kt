package com.allaria.share.bean

/**
 * The user's health money balance as text.
 */
data class FeeBean(
    val health_fee: String?
)
