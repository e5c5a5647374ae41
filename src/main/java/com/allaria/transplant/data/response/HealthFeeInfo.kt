/*
 * Pairs a fee, kept as a string, with a non-null list of Price values.
 */
package com.allaria.transplant.data.response

data class HealthFeeInfo(
    var fee: String,
    var prices: List<Price>
)
