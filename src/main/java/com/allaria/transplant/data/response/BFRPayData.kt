/*
 * Immutable payment response; all fields are non-null strings except the nested AppPayRequest, and
 * amounts stay as strings.
 */
package com.allaria.transplant.data.response

data class BFRPayData(
    val appPayRequest: AppPayRequest,
    val errCode: String,
    val merName: String,
    val merOrderId: String,
    val mid: String,
    val responseTimestamp: String,
    val targetSys: String,
    val tid: String,
    val totalAmount: String
)
