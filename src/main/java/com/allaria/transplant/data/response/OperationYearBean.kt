package com.allaria.transplant.data.response

/**
 * years is "-1" or empty when no anniversary is due.
 */
data class OperationYearBean(
    val years: String
)
