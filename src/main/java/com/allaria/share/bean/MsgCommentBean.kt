package com.allaria.share.bean

/**
 * One row of a message centre list.
 */
data class MsgCommentBean(
    val id: String
)
