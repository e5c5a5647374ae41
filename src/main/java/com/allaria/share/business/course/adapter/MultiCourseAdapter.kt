/*
 * A flat list adapter over a two-level node tree: getItemType maps each node to a view type by its
 * class, and the provider registered for that type binds and handles the row. Group rows fold
 * their chapters in or out through the adapter's expandOrCollapse.
 */
package com.allaria.share.business.course.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.view.View
import com.allaria.share.R
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean

/**
 * The course tree: each module (CourseGroup) with its chapters (CourseChild) below it. isBuy and
 * total go to the chapter rows, which decide what may be played.
 */
class MultiCourseAdapter(
    courseInfo: CourseInfoBean,
    isBuy: Boolean,
    total: Int,
    adver: Boolean
) : BaseNodeAdapter() {

    /**
     * Each provider's itemViewType must equal the number getItemType returns, or a row finds no
     * provider.
     */
    init {
        addNodeProvider(CourseGroupProvider())
        addNodeProvider(CourseChildProvider(courseInfo, isBuy, total, adver, TYPE_CHILD))
    }

    /**
     * Anything that is not a CourseChild, in practice a CourseGroup, gets the group type.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is CourseChild) TYPE_CHILD else TYPE_GROUP

    companion object {
        const val TYPE_GROUP = 23
        const val TYPE_CHILD = 24
    }
}

/** A module's title row; a tap folds its chapters in or out. */
class CourseGroupProvider : BaseNodeProvider() {
    override val itemViewType: Int = MultiCourseAdapter.TYPE_GROUP
    override val layoutId: Int = R.layout.share_item_multi_course_group

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(R.id.tv_module_title, (item as CourseGroup).module_title)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // getAdapter may be null once the provider is detached; the tap then does nothing.
        getAdapter()?.expandOrCollapse(position)
    }
}
