/*
 * Holds one article's data: author details, review status, text, counters and per-viewer flags;
 * every property is mutable with a default, so an instance can be created empty and filled field
 * by field, and Serializable lets it go through Java serialization.
 */
package com.allaria.share.bean

import java.io.Serializable

/**
 * A new instance starts with status -1, which the inline note reads as deleted. The flags use
 * mixed types: Int 0/1, String "0" for is_reward, and Boolean for isEdit.
 */
data class ArticleBean2(
    var id: String = "",

    var user_id: String = "",

    var real_name: String = "",

    var icon: String = "",
    var status: Int = -1,//1.发布中 2.通过 3 驳回 -1 删除 -2审核失败
    var create_datetime: String = "",
    var release_date: String = "",
    var update_datetime: String = "",
    var overhead: String = "",
    var title: String = "",
    var content: String = "",
    var label: Any? = null,
    var cover_url: String = "",

    //阅读数
    var readNum: Int = 0,

    //转发数
    var forwardNum: Int = 0,

    //评论数
    var commentNum: Int = 0,
    var nick: String = "",


    //用户类型 1 普通用户 2 专栏作者
    var user_type: Int = 1,


    var isCollection: Int = 0,

    //点赞数
    var likesNum: Int = 0,

    //是否点赞 0=未点赞，1已点赞
    var isLike: Int = 0,
    var reward_num: Int = 0,
    var is_reward: String = "0",
    var isFollow: Int = 0,
    var articleUrl: String = "",
    var isEdit: Boolean = false
) : Serializable
