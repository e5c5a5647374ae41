package com.allaria.transplant.data.response

/**
 * 签到情况
 */
data class SignInfo(
    val list: List<SignDateInfo>,
    val remind_status: String,
    val tasks: List<Task>,
    val today_num: String,
    val today_status: String,
    val total: String,
    val tomorrow_num: String
)
