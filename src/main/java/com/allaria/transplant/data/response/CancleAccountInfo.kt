package com.allaria.transplant.data.response

/**
 * State of an account cancellation request.
 */
data class CancleAccountInfo(
    val status: String
)
