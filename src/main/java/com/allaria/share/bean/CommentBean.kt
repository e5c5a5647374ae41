package com.allaria.share.bean

import java.io.Serializable

/**
 * 评论帖子bean类
 */
data class CommentBean(
    var id: String = "",
    var content: String = "",
    var status: Int = 1,
    var user_type: Int = 1,
    var nick: String = "",
    var article_id: String = "",
    var create_datetime: String = "",
    var update_datetime: String = "",
    var comment_date: String = "",
    var user_id: String = "",
    var icon: String = "",
    var real_name: String = "",
    var tags: String = "",
    var score: Float? = 0f
) : Serializable
