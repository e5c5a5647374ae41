/*
 * Pairs a title with an integer total, and is Serializable for Java object serialization.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

data class HealthService(
        var title: String,
        var total: Int
) : Serializable
