package com.allaria.share

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.course.ui.CourseCasherActivity
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.share.business.course.ui.CourseNoBuyFragment
import com.allaria.share.business.course.ui.CoursePlayActivity
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.home.HomeListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ConsultRoutes

/**
 * A priced course (5 chapters, 29.9) not bought plays its first half only, a chapter's
 * progress is kept; buying it needs a balance above the price, and an order made stays unpaid, so
 * the course stays locked.
 */
@RunWith(RobolectricTestRunner::class)
class CourseTest {
    /** Launcher -> login -> tab 0's home -> 医生讲堂's header (the course list) -> the course 70002. */
    private fun open(phone: String): CourseInfoActivity {
        val (main, tab) = com.allaria.transplant.ui.Tabs.home(phone)
        val courses = tab.requireView().findViewById<RecyclerView>(com.allaria.transplant.R.id.rv_home_course)
        CommunityTestSupport.idleUntil { (courses.adapter?.itemCount ?: 0) > 1 }
        com.allaria.transplant.ui.Tabs.row(courses, 0)
        (courses.findViewById<View>(com.allaria.transplant.R.id.tv_home_more).parent as View).performClick()
        val home = TestSupport.started(main)
        val list = Robolectric.buildActivity(HomeListActivity::class.java, home).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        CommunityTestSupport.idleUntil { (rv.adapter?.itemCount ?: 0) >= 2 }
        row(rv, 1).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals("70002", intent.getStringExtra(CourseInfoActivity.EXT_LESSON_ID))
        val activity = Robolectric.buildActivity(CourseInfoActivity::class.java, intent).setup().get()
        CommunityTestSupport.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fl_course) != null }
        return activity
    }

    /** A phone of its own for each run, so that surefire's second run meets no progress, balance or order of the first. */
    private fun newPhone() = "139" + (System.nanoTime() % 100000000).toString().padStart(8, '0')

    private fun row(activity: CourseInfoActivity, position: Int): View =
        row(activity.findViewById(R.id.rv_course), position)

    private fun row(rv: RecyclerView, position: Int): View {
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 5000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun freeChapterPlaysAndKeepsProgressLockedOneDoesNot() {
        val server = TestSupport.server()
        val activity = open(newPhone())
        val me = com.allaria.share.common.USER_ID
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_course) as CourseNoBuyFragment
        assertEquals("共5讲", fragment.mDataBind.tvCourseTotalNum.text.toString())
        assertEquals("¥29.9 立即购买", fragment.mDataBind.tvGoBuy.text.toString())

        // Rows: 0 module, 1-3 its chapters, 4 next module, 5-6 its chapters; chapters 1-2 play.
        row(activity, 3).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        row(activity, 1).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(CoursePlayActivity::class.java.name, play.component!!.className)

        val player = Robolectric.buildActivity(CoursePlayActivity::class.java, play).setup()
        assertEquals("限水限盐", player.get().mDataBind.tvTitle.text.toString())
        // 90 s of playing: the clock moves on without running 90 s of the screens' animation frames.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(90))
        player.pause()
        CommunityTestSupport.idleUntil { server.stored(me, "lesson_progress").isNotEmpty() }
        val p = server.stored(me, "lesson_progress").single()
        assertEquals("7201", p["chapter_id"])
        assertEquals(90, (p["progress"] as Number).toInt())
    }

    @Test
    fun buyingNeedsBalanceAndAnUnpaidOrderKeepsTheCourseLocked() {
        val server = TestSupport.server()
        val info = open(newPhone())
        val me = com.allaria.share.common.USER_ID
        (info.supportFragmentManager.findFragmentById(R.id.fl_course) as CourseNoBuyFragment).mDataBind.btnGoBuy.performClick()
        val toCasher = shadowOf(info).nextStartedActivity
        assertEquals(CourseCasherActivity::class.java.name, toCasher.component!!.className)

        // Balance 0: paying is off and the top-up prompt shows.
        var casher = Robolectric.buildActivity(CourseCasherActivity::class.java, toCasher).setup().get()
        CommunityTestSupport.idleUntil { casher.mDataBind.tvYue.text.isNotEmpty() }
        assertFalse(casher.mDataBind.tvPay.isEnabled)
        assertEquals(View.VISIBLE, casher.mDataBind.tvBuzu.visibility)

        // A paid top-up of 30 (above the price): paying makes an unpaid order, nothing is bought.
        val topUp = runBlocking { ShareRespon.addHealthMoney(me, "41002").await() }.toString()
        ConsultRoutes.markPaid(server, me, topUp)
        casher = Robolectric.buildActivity(CourseCasherActivity::class.java, toCasher).setup().get()
        // The pay button is enabled in the layout and gets its tap when the balance arrives.
        CommunityTestSupport.idleUntil { casher.mDataBind.tvYue.text.isNotEmpty() }
        assertTrue(casher.mDataBind.tvPay.isEnabled)
        casher.mDataBind.tvPay.performClick()
        CommunityTestSupport.idleUntil { server.stored(me, "lesson_order").isNotEmpty() }
        val order = server.stored(me, "lesson_order").single()
        assertEquals("70002", order["goods_id"])
        assertEquals(0, (order["status"] as Number).toInt())
        assertEquals(0, runBlocking { ShareRespon.getCourseInfo("70002").await() }.bought)
    }

    /** A cashier opened and closed no longer listens for the payment result. */
    @Test
    fun closedCashierLetsGoOfItsPayResultReceiver() {
        TestSupport.server()
        val info = open(newPhone())
        (info.supportFragmentManager.findFragmentById(R.id.fl_course) as CourseNoBuyFragment).mDataBind.btnGoBuy.performClick()
        val casher = Robolectric.buildActivity(CourseCasherActivity::class.java, shadowOf(info).nextStartedActivity).setup()
        val receiver = casher.get().broadcastReceiver
        casher.pause().stop().destroy()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.broadcastReceiver === receiver })
    }
}
