/*
 * Reaches tab 0 through the launcher. It checks that the recommendation list holds a known article
 * title. It then taps the courses list's header and expects an intent for HomeListActivity with
 * type 3. Both lists fill from the server, so each check waits for more than one adapter item and
 * then forces a layout. Only laid-out children can be searched.
 */
package com.allaria.transplant.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.home.HomeListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab lists the recommended articles and courses; a header opens the full list (CourseTest follows it). */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * Polls every 20 ms for up to about 5 s, then idles once more so work posted after the last
     * change also runs.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Measures at exactly 480 by 4000 px and lays out, so the adapter binds rows as children that
     * texts() and findViewById can reach.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list
    }

    /**
     * mapNotNull skips children without that id, so headers and other row types do not break the
     * search.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun homeListsRecommendedArticlesAndDoctorLectures() {
        // Launcher -> login -> tab 0, whose lower part is the home.
        val (host, _) = com.allaria.transplant.ui.Tabs.home("13900090281")
        val recommend = host.findViewById<RecyclerView>(R.id.rv_home_recommend)
        // More than one item is required, which suggests a header plus at least one loaded article
        // rather than the header alone.
        waitFor { (recommend.adapter?.itemCount ?: 0) > 1 }
        assertTrue(texts(laidOut(recommend), R.id.tv_title).contains("肾移植术后如何科学用药"))

        // The lectures' header opens the full list of courses.
        val courses = host.findViewById<RecyclerView>(R.id.rv_home_course)
        waitFor { courses.adapter!!.itemCount > 1 }
        (laidOut(courses).findViewById<View>(R.id.tv_home_more).parent as View).performClick()
        val toList = TestSupport.started(host)
        assertEquals(HomeListActivity::class.java.name, toList.component!!.className)
        // 0 is the default for a missing extra, so this also fails when no type was passed.
        assertEquals(3, toList.getIntExtra("type", 0))
    }
}
