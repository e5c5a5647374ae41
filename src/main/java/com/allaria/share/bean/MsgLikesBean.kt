package com.allaria.share.bean

/**
 * One row of a message centre list.
 */
data class MsgLikesBean(
    val id: String,
    /** Who did it, with their icon; what they did; when. */
    val nick: String = "",
    val icon: String = "",
    val content: String = "",
    val create_datetime: String = ""
)
