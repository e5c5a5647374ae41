package com.allaria.share.bean

/**
 * A comment on a trend. Every property has a default, so TrendReplyBean() builds an empty one.
 */
data class TrendReplyBean(
    var id: String = "",
    var user_id: String = "",
    var real_name: String = "",
    var icon: String = "",
    var content: String = "",
    var reply_date: String = ""
)
