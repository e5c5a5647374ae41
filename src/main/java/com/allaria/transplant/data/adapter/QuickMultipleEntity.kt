/*
 * List item for a MultiItemEntity adapter: itemType selects the view type, spanSize is stored as
 * given, and data, content and headType hold the payload.
 */
package com.allaria.transplant.data.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class QuickMultipleEntity(
    override val itemType: Int,
    var spanSize: Int
) :MultiItemEntity{
    var data : Any?= null
    var headType: Int?=ARTICLE
    var content : String? = null

    /**
     * Passing a null headType replaces the ARTICLE default with null.
     */
    constructor(
        itemType: Int,
        spanSize: Int,
        content : String?,
        headType: Int?
    ) : this(itemType, spanSize) {
        this.content = content
        this.headType = headType
    }

    companion object{
        const val HINT_COURSE = 0

        //头部
        const val HEADER = 0

        //推荐文章
        const val ARTICLE = 1
        //推荐课程
        const val COURSE = 2
        //推荐问诊
        const val VISIT = 3
        //推荐测评
        const val EVALUATE = 4
    }
}
