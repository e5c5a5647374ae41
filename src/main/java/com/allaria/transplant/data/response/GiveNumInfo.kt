/*
 * Pairs a remaining count with a total, both non-null Ints.
 */
package com.allaria.transplant.data.response

data class GiveNumInfo(
        val remaining: Int,
        val total: Int
)
