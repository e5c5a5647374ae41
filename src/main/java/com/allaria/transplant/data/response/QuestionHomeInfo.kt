package com.allaria.transplant.data.response

/**
 * @param helps 帮助人数
 * @param online 当前在线人数
 * @param quesDynamic 最新答疑动态
 */
data class QuestionHomeInfo(
    val helps: String,
    val online: String,
    val quesDynamic: List<String>,
)
