/*
 * A chapter node for the course tree adapter; it is Serializable so that a single row can travel
 * in an Intent extra to the player, and it is a leaf because it has no child nodes.
 */
package com.allaria.share.bean

import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * One chapter row of the course tree. position is the index inside its module, position1 the
 * 1-based number across the whole course.
 */
data class CourseChild(
    val position: Int,
    val position1: Int,
    val chapter_id: String,
    val chapter_progress_id: String,
    val total_time: String,
    val chapter_title: String,
    val chapter_intro: String,
    val chapter_video_url: String,
    val chapter_time: Long,
    val chapter_num: String,
    val chapter_progress: String,
    val chapter_users: String,
    val chapter_feature: String
) : BaseNode(), Serializable {
    /**
     * Null children mark this node as a leaf that the tree never expands.
     */
    override val childNode: MutableList<BaseNode>? = null
}
