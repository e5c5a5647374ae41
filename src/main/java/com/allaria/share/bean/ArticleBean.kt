package com.allaria.share.bean

/**
 * An article. Every property has a default, so ArticleBean() builds an empty one.
 * status: 0 draft, 1 under review, 3 rejected. isLike / isCollection: 1 yes, 0 no.
 */
data class ArticleBean(
    var id: String = "",
    var title: String = "",
    var content: String = "",
    var cover_url: String = "",
    var articleUrl: String = "",
    var label: List<String>? = null,
    var status: Int = 0,
    var user_type: Int = 1,
    var readNum: Int = 0,
    var forwardNum: Int = 0,
    var commentNum: Int = 0,
    var likesNum: Int = 0,
    var isLike: Int = 0,
    var isCollection: Int = 0,
    var reward_num: Int = 0,
    var is_reward: String = "0"
)
