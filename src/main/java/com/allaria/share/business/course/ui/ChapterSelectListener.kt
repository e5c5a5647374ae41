/*
 * Opens a dialog of the module titles, taken from the chapter adapter's rows as they are at the
 * moment of the tap.
 */
package com.allaria.share.business.course.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.allaria.share.bean.CourseGroup

/** "选集": lists the course's modules; the one picked is scrolled to the top of the chapter list. */
class ChapterSelectListener(private val fragment: CourseBuyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = fragment.courseAdapter
        val groups = adapter.data.filterIsInstance<CourseGroup>()
        AlertDialog.Builder(v.context)
            .setItems(groups.map { it.module_title }.toTypedArray()) { dialog, which ->
                fragment.mDatabind.rvCourse.scrollToPosition(adapter.data.indexOf(groups[which]))
                dialog.dismiss()
            }
            .show()
    }
}
