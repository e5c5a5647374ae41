/*
 * Holds one post: author, text, pictures, like and comment counts and forward details; the class
 * is Serializable, so instances can go through Java serialization.
 */
package com.allaria.share.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Every parameter has a default, so a no-argument constructor exists; health_consultant alone is
 * val, fixed at construction, and each list starts as a fresh empty ArrayList.
 */
data class TrendBean(var id: String = "",
                     var status: Int = 0,
                     var update_datetime: String = "",
                     var create_datetime: String = "",
                     var user_type: Int = 0,
                     var user_id: String = "",
                     var icon: String = "",
                     var real_name: String = "",
                     var isLike: Int = 0,//是否点赞
                     var isFollow: Int = 0,//是否关注
                     var isEdit: Boolean = false,
                     var dynamic_content: String = "",
                     var picture: MutableList<String> = ArrayList(),
                     var likesNum: Int = 0,
                     var commentNum: Int = 0,
                     var forward_type: String = "",
                     var nick: String = "",
                     var forwardInfo: String = "",

                     var iconList: MutableList<String> = ArrayList(),
                     val health_consultant: String = "")
    : Serializable
