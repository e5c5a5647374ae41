package com.allaria.share.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * One module of the course tree; its children are the module's CourseChild rows.
 */
class CourseGroup(
    override val childNode: MutableList<BaseNode>?,
    val module_id: String,
    val module_intro: String,
    val module_title: String
) : BaseExpandNode()
