/*
 * Shows an unbought course from its fragment arguments and offers to buy it. A finished free order
 * makes CourseInfoActivity reload, which then shows the bought view, and a finished follow changes
 * the attention label.
 */
package com.allaria.share.business.course.ui

import android.os.Bundle
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.adapter.MultiCourseAdapter
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareCourseNoBuyNoHealthFragmentBinding
import java.math.BigDecimal

/**
 * 描述：未购课程. The course with its chapters, of which only the first half plays (the chapter rows
 * decide); the buy button takes a free course at once and sends a priced one to the cashier.
 */
class CourseNoBuyFragment :
    ShareBaseFragment<CourseInfoViewModel, ShareCourseNoBuyNoHealthFragmentBinding>() {
    /**
     * The cast throws if the fragment was not built by creatInstance, which stores the course
     * under CourseBuyFragment's key.
     */
    val courseInfo by lazy { arguments?.get(CourseBuyFragment.EXT_COURSE) as CourseInfoBean }

    companion object {
        fun creatInstance(courseBean: CourseInfoBean): CourseNoBuyFragment =
            CourseNoBuyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CourseBuyFragment.EXT_COURSE, courseBean)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The chapter tree is built as the bought view builds it; its total is the chapter count.
        val tree = CourseBuyFragment()
        val groups = tree.getList(courseInfo.modules)
        val adapter = MultiCourseAdapter(courseInfo, isBuy = false, total = tree.total, adver = false)
        mDataBind.rvCourse.vertical().adapter = adapter
        adapter.setList(groups)
        mDataBind.tvDocotorName.text = courseInfo.doctor_name
        mDataBind.tvDocotorLevle.text = courseInfo.doctor_position
        mDataBind.tvCourseHighlightTitle.text = courseInfo.lesson_title
        mDataBind.tvCourseHighlightContent.text = courseInfo.sub_title
        // A null total_lessons shows as 共0讲.
        mDataBind.tvCourseTotalNum.text = "共${courseInfo.total_lessons ?: "0"}讲"
        // signum ignores scale, so "0" and "0.00" both count as free; a price that is not a number
        // throws NumberFormatException here.
        val free = BigDecimal(courseInfo.price).signum() == 0
        // For example, a price of 19.9 gives "¥19.9 立即购买".
        mDataBind.tvGoBuy.text = if (free) "免费学习" else "¥${courseInfo.price} 立即购买"
        mDataBind.btnGoBuy.setOnClickListener {
            if (free) {
                mViewModel.creatFreeLessonOrder(courseInfo.lesson_id)
            } else {
                CourseCasherActivity.actionStart(requireActivity(), courseInfo)
            }
        }
        mDataBind.tvAttention.setOnClickListener { mViewModel.followUser(courseInfo.doctor_id) }
    }

    override fun onRequestSuccess() {
        // After a free order, only a CourseInfoActivity host reloads; under any other host the
        // safe cast yields null and nothing happens.
        mViewModel.creatFreeLessonOrderData.observe(this) {
            (activity as? CourseInfoActivity)?.getCourse()
        }
        mViewModel.followData.observe(this) {
            mDataBind.tvAttention.text = "已关注"
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        toast(loadStatus.errorMessage)
    }
}
