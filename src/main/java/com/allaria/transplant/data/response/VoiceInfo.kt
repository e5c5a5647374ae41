package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * One call recording of an order.
 */
data class VoiceInfo(
    val recUrl: String,
    val recordLength: String
) : Serializable
