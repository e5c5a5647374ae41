/*
 * Binds one chapter row of a course tree list and decides what tapping it does. convert fills the
 * chapter label, stats line and visibility flags from a CourseChild, then branches on whether the
 * current role equals USER_DOCTOR: that branch adds a trial button, and the other colors the stats
 * line by playability. Row taps go through isCanPlay, which allows bought courses, the course's
 * own doctor or chapters in the first half, and otherwise show showhealthdialog. Opening playback
 * looks up the chapter's parent CourseGroup in the adapter to pass its module_id, so each row must
 * sit under a group node.
 */
package com.allaria.share.business.course.adapter

import android.graphics.Color
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.util.DateUtils
import com.allaria.share.R
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.ui.CoursePlayActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_DOCTOR

/**
 *
 * 描述：course子模块
 */
class CourseChildProvider(
    val courseInfoBean: CourseInfoBean,
    val isBuy: Boolean, val total: Int,
    val adver: Boolean, override val itemViewType: Int = 24,
    override val layoutId: Int = R.layout.share_item_multi_course_content
) : BaseNodeProvider() {

    /**
     * isBuy and courseInfoBean come from the constructor, so every row this provider binds shares
     * the same purchase state and course.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val data1 = item as CourseChild
        // Both branches bind the same texts; they differ only in the trial button, the click
        // handling and the info text color.
        if (USER_CURRENT == USER_DOCTOR) {
            helper.itemView.setOnClickListener {
                if (isCanPlay(data1.position1)) {
                    // The parent index is looked up at tap time, not at bind time, so it matches
                    // the tree as it stands when tapped; position!! throws if no adapter is
                    // attached.
                    val position = getAdapter()?.findParentNode(item)
                    val courseGroup = getAdapter()?.data?.get(position!!) as CourseGroup
                    CoursePlayActivity.actionStart(
                        context,
                        data1,
                        courseInfoBean,
                        courseGroup.module_id
                    )
                } else {
                    showhealthdialog()
                }
            }
            // The trial button skips isCanPlay and always opens playback; the gone rule below
            // leaves it visible only when the course is not bought and the row's absolute adapter
            // position is 1.
            helper.getView<TextView>(R.id.tv_free_play).setOnClickListener {
                val position = getAdapter()?.findParentNode(item)
                val courseGroup = getAdapter()?.data?.get(position!!) as CourseGroup
                CoursePlayActivity.actionStart(
                    context,
                    data1,
                    courseInfoBean,
                    courseGroup.module_id
                )
            }
            // The label joins getPosition with the title, so position 4 gives "05 I" plus the
            // title; the info line divides chapter_time by 1000 before formatting and shows a
            // progress of 0.456 as 46%.
            helper.setText(
                R.id.tv_chapter_name,
                getPosition(data1.position) + " I " + item.chapter_title
            )
                .setText(
                    R.id.tv_chapter_info,
                    DateUtils.formatDateTime(data1.chapter_time / 1000)
                            + " I " + data1.chapter_num + "人学过"
                            + " I 已学"
                            + Math.round(data1.chapter_progress.toDouble() * 100) + "%"
                )
                .setGone(
                    R.id.tv_free_play,
                    isBuy || helper.absoluteAdapterPosition != 1
                )//试听
                .setGone(R.id.iv_play, !isBuy)
                .setGone(R.id.tv_chapter_info, !isBuy)
        } else {
            //章节名称
            helper.setText(
                R.id.tv_chapter_name,
                getPosition(data1.position) + " I " + item.chapter_title
            )
                .setText(
                    R.id.tv_chapter_info,
                    DateUtils.formatDateTime(data1.chapter_time / 1000)
                            + " I " + data1.chapter_num + "人学过"
                            + " I 已学"
                            + Math.round(data1.chapter_progress.toDouble() * 100) + "%"
                )
                .setGone(R.id.tv_free_play, true)//试听
                .setGone(R.id.iv_play, !isBuy)
                .setGone(R.id.tv_chapter_info, !isBuy)
            // Playable rows get the darker color and locked rows the grey one, using the same
            // isCanPlay check as the click handler.
            if (isCanPlay(data1.position1)) {
                helper.setTextColor(R.id.tv_chapter_info, Color.parseColor("#28354C"))
            } else {
                helper.setTextColor(R.id.tv_chapter_info, Color.parseColor("#7C7D7E"))
            }
            helper.itemView.setOnClickListener {
                if (isCanPlay(data1.position1)) {
                    val position = getAdapter()?.findParentNode(item)
                    val courseGroup = getAdapter()?.data?.get(position!!) as CourseGroup
                    CoursePlayActivity.actionStart(
                        context,
                        data1,
                        courseInfoBean,
                        courseGroup.module_id
                    )
                } else {
                    showhealthdialog()
                }
            }
        }
    }


    /**
     * 设置数字显示
     */
    fun getPosition(position: Int): String {
        // Turns a zero-based index into a label of at least two digits: 0 becomes "01", 9 becomes
        // "10", and 99 becomes "100".
        val realPosition = position + 1
        return if (realPosition < 10) "0$realPosition" else realPosition.toString()
    }


    /**
     * Returns true when the course is bought or USER_ID equals the course's doctor_id; otherwise a
     * chapter plays only while position does not exceed half of total_lessons, rounded down.
     */
    fun isCanPlay(position: Int): Boolean {
        if (isBuy || courseInfoBean.doctor_id == USER_ID) {
            //已购买可立即学习
            return true
        } else {
            //未购买,前50%可学习
            return try {
                // With total_lessons "9", floor(9 × 0.5) = 4, so position 4 gives 0 and passes,
                // while position 5 gives -1 and fails; the outer floor acts on a value that is
                // already whole.
                Math.floor(
                    Math.floor(
                        courseInfoBean.total_lessons!!.toInt()
                            .times(0.5)
                    ).minus(position)
                ).toInt() >= 0
            } catch (e: Exception) {
                // A null total_lessons (through !!) or a value toInt cannot parse ends here and
                // locks every unbought chapter.
                false
            }
        }
    }


    /**
     * 显示健康提示
     */
    fun showhealthdialog() {
        // Built from the provider's context with a custom layout, so a new dialog is created on
        // every locked tap.
        val dialog =
            MaterialDialog(context).customView(
                R.layout.share_dialog_health,
                noVerticalPadding = true,
                horizontalPadding = false,
                dialogWrapContent = true
            )
        // The only close action wired here is the tv_know view, which dismisses the dialog.
        dialog.getCustomView().findViewById<TextView>(R.id.tv_know)
            .setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
