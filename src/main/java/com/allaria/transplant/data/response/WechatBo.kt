package com.allaria.transplant.data.response

/**
 * WeChat pay parameters, parsed from the pay/addpay data string.
 */
data class WechatBo(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
)
