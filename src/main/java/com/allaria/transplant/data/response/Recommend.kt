/*
 * Holds one row of the recommendation list, covering both user posts and articles, and gives the
 * adapter library its item type so each row can pick its own layout.
 */
package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 推荐
 */
data class Recommend(
    var commentNum: String,
    var create_datetime: String,
    var dynamic_content: String, //动态内的内容
    var failed_reason: String,
    var icon: String,//用户头像
    var iconList: List<Any>,
    var id: String,
    var cover_url: String,//宣传图
    var isFollow: String,//是否关注
    var isLike: String,
    var label: List<String>,//标签
    var likesNum: String,
    var picture: List<Any>,
    var real_name: String,
    var row_type: String,//列表项类型
    var status: String,
    var update_datetime: String,
    var user_id: String,
    var user_type: String,
    val content: String,//推荐文章的内容
    val reward_num: String,
    var title: String,//文章的标题
    var readNum: String
) : MultiItemEntity {
    /**
     * Parsed from row_type on each read, so "2" yields 2, while a non-numeric value throws
     * NumberFormatException.
     */
    override val itemType: Int get() {
        return row_type.toInt()
    }
}
