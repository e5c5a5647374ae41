package com.allaria.share.bean

/**
 * Health money balance and the top-up choices.
 */
data class HealthFeeInfo(
    val fee: Double,
    val prices: List<Prices>
)
