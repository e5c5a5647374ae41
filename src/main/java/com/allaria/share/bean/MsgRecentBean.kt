package com.allaria.share.bean

/**
 * One row of a message centre list.
 */
data class MsgRecentBean(
    val id: String
)
