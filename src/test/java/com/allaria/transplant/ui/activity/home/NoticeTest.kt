/*
 * Checks the notice flow from tab 0's home. It waits for the bell to show its unread icon, opens
 * the notice list and waits for two entries. It checks the first row's title, opens that row in
 * BillInfoActivity and checks the full text. It then pauses and resumes the main activity, and the
 * bell must return to its plain icon. bellIs tells the icons apart by the resource id their
 * drawable was loaded from.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.test.platform.app.InstrumentationRegistry

/** The bell shows unread notices; they list newest first, and one opens in full on BillInfoActivity. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    /**
     * True only when the bell has a drawable that the shadow records as created from this resource
     * id; a drawable set in another way never matches.
     */
    private fun bellIs(bell: ImageView, icon: Int) =
        bell.drawable != null && shadowOf(bell.drawable).createdFromResId == icon

    @Test
    fun noticesLoadAndOneOpens() {
        // Launcher -> login -> tab 0's home: the two notices are unread, the bell has its badge.
        val (main, home) = com.allaria.transplant.ui.Tabs.home("13900090251")
        val bell = home.requireView().findViewById<ImageView>(R.id.btn_transplant_msg)
        // Waits for the badge to appear, then asserts so that a wait that ran out fails here.
        TestSupport.idleUntil { bellIs(bell, R.drawable.navigation_icon_inform_pop) }
        assertTrue(bellIs(bell, R.drawable.navigation_icon_inform_pop))
        bell.performClick()
        // The list screen is built from the intent that the bell tap started on main.
        val screen = Robolectric.buildActivity(HintListActivity::class.java, TestSupport.started(main)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list_recycler_view)
        val end = System.currentTimeMillis() + 5000
        // Polls up to five seconds for both notices to load.
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        // With the list unscrolled, child 0 is the first item the adapter holds.
        val first = list.getChildAt(0)
        assertEquals("系统通知", first.findViewById<TextView>(R.id.tv_top).text.toString())

        first.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(BillInfoActivity::class.java.name, intent.component!!.className)
        val bill = Robolectric.buildActivity(BillInfoActivity::class.java, intent).setup().get()
        assertEquals("春节期间客服服务时间调整为9:00-17:00。", bill.findViewById<TextView>(R.id.tv_content).text.toString())

        // Back on the home tab the notices are read: the plain bell.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        // The pause and resume above give the home tab its chance to refresh; the bell changes
        // only after that refresh, so it is polled.
        TestSupport.idleUntil { bellIs(bell, R.drawable.navigation_icon_inform) }
        assertTrue(bellIs(bell, R.drawable.navigation_icon_inform))
    }
}
