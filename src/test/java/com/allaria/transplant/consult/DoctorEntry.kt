/*
 * Shared navigation for the consult tests. Each helper reaches its screen the way a user would, by
 * tapping from the home tab, and returns the built activity once its data has loaded. Every next
 * activity is built from the intent that TestSupport.started takes from the previous screen, so
 * its extras are the ones the app sends.
 */
package com.allaria.transplant.consult

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.ui.Tabs
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Robolectric

/** The doctor list and a doctor's page, reached from the launcher by taps (home: 专家咨询). */
object DoctorEntry {
    /** Launcher -> login -> tab 0's home -> 专家咨询 (the doctor list), listed. */
    fun list(phone: String): AdvisoryListActivity {
        val (main, home) = Tabs.home(phone)
        home.requireView().findViewById<View>(R.id.view_zjzx).performClick()
        val list = Robolectric.buildActivity(AdvisoryListActivity::class.java, TestSupport.started(main)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.listRecyclerView)
        TestSupport.idleUntil { (rv.adapter?.itemCount ?: 0) >= 2 }
        return list
    }

    /** [list], then the row of doctor [id]: the doctor's page, loaded. */
    fun doctor(phone: String, id: String): AdvisoryDoctorActivity {
        val list = list(phone)
        val rv = list.findViewById<RecyclerView>(R.id.listRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val rows = (rv.adapter as BaseQuickAdapter<DoctorInfo, *>).data
        // indexOfFirst gives -1 when no row has that id, so id must be a doctor the list shows.
        Tabs.row(rv, rows.indexOfFirst { it.id == id }).performClick()
        val page = Robolectric.buildActivity(AdvisoryDoctorActivity::class.java, TestSupport.started(list)).setup().get()
        // A non-null mDoctorInfo means the detail reply has been bound to the page.
        TestSupport.idleUntil { page.mDoctorInfo != null }
        return page
    }
}
