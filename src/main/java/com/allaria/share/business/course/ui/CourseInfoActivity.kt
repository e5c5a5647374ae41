/*
 * Loads the course by the lesson id from the launching Intent and, on each courseData result,
 * replaces the content fragment. It shows the bought view when bought is 1 or the user is the
 * course's doctor, and the sale view otherwise. getCourse is public so the fragment and the
 * payment result can reload, which swaps in the bought view once bought changes.
 */
package com.allaria.share.business.course.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.allaria.library.common.ext.toast
import com.allaria.share.R
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.USER_ID

/**
 * A doctor's course (doctorlesson/getDoctorLesson): the bought view with every chapter once the
 * user has it (or is its doctor), else the view that sells it. Read again after a purchase.
 */
class CourseInfoActivity : AppCompatActivity() {
    /**
     * Empty when the extra is missing; the request is still sent.
     */
    private val lessonId by lazy { intent.getStringExtra(EXT_LESSON_ID) ?: "" }
    val viewModel by lazy { ViewModelProvider(this)[CourseInfoViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_course_info)
        viewModel.courseData.observe(this) { show(it) }
        viewModel.loadingChange.showError.observe(this) { toast(it.errorMessage) }
        getCourse()
    }

    fun getCourse() {
        viewModel.getCourseInfo(lessonId)
    }

    private fun show(info: CourseInfoBean) {
        findViewById<TextView>(R.id.tv_course_name).text = "${info.doctor_name}·${info.lesson_title}"
        // Because doctor_id is compared with USER_ID, a doctor opening their own course sees it as
        // bought.
        val fragment = if (info.bought == 1 || info.doctor_id == USER_ID) {
            CourseBuyFragment.creatInstance(info)
        } else {
            CourseNoBuyFragment.creatInstance(info)
        }
        // commitAllowingStateLoss lets a reload that lands after the state is saved still swap the
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fl_course, fragment).commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the cashier's pay request triggers a reload.
        if (requestCode == CourseCasherActivity.requestPayCode && resultCode == Activity.RESULT_OK) {
            getCourse()
        }
    }

    companion object {
        const val EXT_LESSON_ID = "lesson_id"

        fun actionStart(context: Context, lessonId: String) {
            val intent = Intent(context, CourseInfoActivity::class.java)
            intent.putExtra(EXT_LESSON_ID, lessonId)
            context.startActivity(intent)
        }
    }
}
