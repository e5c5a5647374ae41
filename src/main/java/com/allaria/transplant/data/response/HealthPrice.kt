/*
 * Holds one priced item as mutable fields, all text except the Boolean is_check.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

/**
 * Implements Serializable, so Java object serialization can write and read it.
 */
data class HealthPrice(
        var content: String,
        var fee: String,
        var id: String,
        var revenue: String,
        var title: String,
        var unit: String,
        var is_check: Boolean,
        var health_fee: String,
        var tree_total: String,
        var rmb: String,
        var discount: String,
) : Serializable
