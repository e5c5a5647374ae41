/*
 * Shows the chapter list of a purchased course. creatInstance stores the CourseInfoBean as a
 * serializable argument that courseInfo reads lazily, so the fragment has to be built through it.
 * initView wires the chapter-select click and the list adapter, flattens the modules into group
 * and chapter nodes with getList, and writes the total lesson count header.
 */
package com.allaria.share.business.course.ui

import android.os.Bundle
import android.text.TextUtils
import com.allaria.library.common.ext.vertical
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseGroup
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.adapter.MultiCourseAdapter
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareCourseBuyFragmentBinding

/**
 *
 * 描述：已购课程
 */
class CourseBuyFragment :
    ShareBaseFragment<CourseInfoViewModel, ShareCourseBuyFragmentBinding>() {
    /**
     * Throws on first access if the argument is missing, because casting null to the non-null
     * CourseInfoBean fails.
     */
    val courseInfo  by lazy { arguments?.get(EXT_COURSE) as CourseInfoBean }
    /**
     * Created lazily on first access with isBuy = true, and reads total as it stands at that
     * moment.
     */
    val courseAdapter by lazy { MultiCourseAdapter(courseInfo, isBuy = true, total = total,adver = true) }
    var total=0

    companion object {
        const val EXT_COURSE = "course"
        fun creatInstance(courseBean: CourseInfoBean): CourseBuyFragment =
            CourseBuyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXT_COURSE, courseBean)
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.tvChaptorSelect.setOnClickListener(ChapterSelectListener(this))
        mDataBind.rvCourse.vertical().adapter = courseAdapter
        courseAdapter.setList(getList(courseInfo.modules))
        // A null or empty total_lessons is shown as "0".
        val chaptorNum = if (!TextUtils.isEmpty(courseInfo.total_lessons)) {
            courseInfo.total_lessons
        } else {
            "0"
        }
        mDataBind.tvTotalChaptor.setText("共"+ chaptorNum+"讲")
    }

    /**
     * total is reset on each call, so numbering always starts from 1.
     */
    internal  fun getList(modules: List<CourseInfoBean.Module>?): MutableList<CourseGroup> {
        total = 0
        val listGroup = mutableListOf<CourseGroup>()
        // A null modules list yields an empty group list.
        modules?.forEach {
            val listChild = mutableListOf<CourseChild>()
            // index restarts at 0 in each module while total keeps counting across modules:
            // modules of 2 and 3 chapters give indexes 0, 1, 0, 1, 2 and totals 1 to 5.
            it.chapters.forEachIndexed { index, chaptersBean ->
                total++
                val content = CourseChild(
                    index,
                    total,
                    chaptersBean.chapter_id,
                    chaptersBean.chapter_progress_id,
                    chaptersBean.total_time,
                    chaptersBean.chapter_title,
                    chaptersBean.chapter_intro,
                    chaptersBean.chapter_video_url, chaptersBean.chapter_time,
                    chaptersBean.chapter_num, chaptersBean.chapter_progress,
                    chaptersBean.chapter_users, chaptersBean.chapter_feature
                )
                listChild.add(content)
            }
            // Each group receives its own new mutable copy of the chapter list built above.
            val group = CourseGroup(
                listChild.toMutableList(), it.module_id,
                it.module_intro, it.module_title
            )
            listGroup.add(group)
        }
        return listGroup
    }
}
