package com.allaria.transplant.data.response

import com.valroza.quasarpatientproject.bean.BFRFileInfo

/**
 * One row of the test order list.
 */
data class BFROrderInfo(
    val id: String,
    val order_num: String,
    val cost: String,
    val status: Int,
    val type: Int,
    val logistics: String,
    val checkState: String,
    val items: List<BFRChildInfo>,
    val report: List<BFRFileInfo>?
)
