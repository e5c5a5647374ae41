package com.allaria.share.bean

/**
 * Unread counts of the message centre.
 */
data class MsgCount(
    val comment_num: Int,
    val article_num: Int,
    val answer_num: Int,
    val follow_num: Int,
    val likes_num: Int
)
