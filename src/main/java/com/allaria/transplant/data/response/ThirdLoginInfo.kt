package com.allaria.transplant.data.response

/**
 * 第三方登录 info
 */
data class ThirdLoginInfo(
    var id: String,
    var open_id: String,
    var third_nick: String,
    var third_type: String
)
