package com.allaria.transplant.data.response

/**
 * Every balance is a mutable string, so convert it before adding or comparing.
 */
data class BalanceInfo(
    var fee: String,//余额现金
    var health_fee: String,//健康收益
    var tree_total: String,//树 充值总额
    var rmb: String
)
