package com.allaria.share.bean

/**
 * A reply to a question. Every property has a default, so QAReplyBean() builds an empty one.
 */
data class QAReplyBean(
    var id: String = "",
    var user_id: String = "",
    var user_type: Int = 0,
    var real_name: String = "",
    var icon: String = "",
    var reply_content: String = "",
    var reply_date: String = "",
    var isLike: Int = 0,
    var likesNum: Int = 0
)
