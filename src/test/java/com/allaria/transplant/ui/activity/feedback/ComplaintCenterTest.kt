/*
 * Drives the complaint screens under Robolectric and checks what the test server stores. The first
 * test goes from the complaints home to the centre and fills the form through two pickers that
 * return a result. It checks that a short phone number is refused with nothing stored, then
 * resubmits and reads the complaint back through the 待回复 list and the detail screen. The second
 * test seeds one unreplied and one replied complaint, rotates the screen, and checks that page 1
 * lists only the replied one. Server answers arrive asynchronously, so waitFor pumps the main
 * looper until a condition holds.
 */
package com.allaria.transplant.ui.activity.feedback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.valroza.quasarpatientproject.activity.ComplaintActivity
import com.valroza.quasarpatientproject.activity.FeedInfoActivity
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Store

/**
 * From the complaints home and centre a complaint is filed (type and reason picked, a bad phone
 * refused), listed under 待回复 and opened in its detail.
 */
@RunWith(RobolectricTestRunner::class)
class ComplaintCenterTest {
    /**
     * Polls the condition for up to 5 s of wall time, idling the main looper and sleeping 20 ms
     * between checks. On timeout it returns without failing, so the caller's next assertion
     * reports the problem. A last idle runs anything queued after the final check.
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
     * Taps the picker field and checks that it started an activity for result with the expected
     * request code. It then feeds back RESULT_OK with the chosen text under the "result" extra, as
     * the picker screen would.
     */
    private fun pick(form: Activity, view: Int, code: Int, text: String) {
        Thread.sleep(550) // both pickers share one click guard, which drops a second tap within 500 ms
        form.findViewById<View>(view).performClick()
        val select = shadowOf(form).nextStartedActivityForResult
        assertEquals(code, select.requestCode)
        shadowOf(form).receiveResult(select.intent, Activity.RESULT_OK, Intent().putExtra("result", text))
    }

    @Test
    fun filesAComplaintAndReadsItBack() {
        val server = TestSupport.server()
        val userId = TestSupport.login("13900011401").id
        val index = Robolectric.buildActivity(ComplaintsIndexActivity::class.java).setup().get()
        // The bound click drops a tap within 500 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (index.findViewById<View>(R.id.iv_feed_com).parent as ViewGroup).getChildAt(0).performClick()
        // The entry tapped is the first child of the row that holds iv_feed_com. The centre is
        // built from the intent that tap started, so any extras reach it.
        val toCenter = shadowOf(index).nextStartedActivity
        assertEquals(ComplaintCenterActivity::class.java.name, toCenter.component!!.className)
        val center = Robolectric.buildActivity(ComplaintCenterActivity::class.java, toCenter).setup().get()
        center.findViewById<View>(R.id.pt_btn_add_com).performClick()
        val toForm = shadowOf(center).nextStartedActivity
        assertEquals(ComplaintActivity::class.java.name, toForm.component!!.className)

        val form = Robolectric.buildActivity(ComplaintActivity::class.java, toForm).setup().get()
        // Each pick waits 550 ms first, so the second pick right after the first is not dropped by
        // the shared guard.
        pick(form, R.id.tv_complaint_type, 666, "服务态度")
        pick(form, R.id.pt_tv_complaint_realtion, 999, "回复不及时")
        form.findViewById<TextView>(R.id.pt_edt_complaint_content).text = "咨询两天没有医生回复"
        // Only seven digits, so the submit should stop at the phone-format toast.
        form.findViewById<TextView>(R.id.pt_edt_complaint_medicalCard).text = "1390001"
        form.findViewById<View>(R.id.toolbar_menu_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest toast may carry plain text or a custom view. When getTextOfLatestToast is
        // null, the text is read from the view's toast_msg.
        assertEquals("电话格式不正确", ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_msg).text.toString())
        // An empty store shows the phone check blocked the request, not just warned.
        assertTrue(server.stored(userId, "complaint").isEmpty())

        form.findViewById<TextView>(R.id.pt_edt_complaint_medicalCard).text = "13900011401"
        // Keeps this second submit tap more than 500 ms after the first.
        Thread.sleep(550)
        form.findViewById<View>(R.id.toolbar_menu_text).performClick()
        waitFor { server.stored(userId, "complaint").isNotEmpty() }
        // single() also asserts exactly one complaint exists, so the refused attempt left nothing
        // behind.
        val stored = server.stored(userId, "complaint").single()
        assertEquals("服务态度", stored["complaint_type"])
        assertEquals("回复不及时", stored["reason"])
        assertEquals("咨询两天没有医生回复", stored["content"])

        // 待回复 lists it; a tap opens its detail.
        val again = Robolectric.buildActivity(ComplaintCenterActivity::class.java).setup().visible().get()
        lateinit var list: RecyclerView
        waitFor {
            // Returns false while the list is not inflated, which keeps the poll going. Each pass
            // measures and lays it out at 480x2000 by hand so rows are bound and findViewById can
            // reach them.
            list = again.findViewById(R.id.listRecyclerView) ?: return@waitFor false
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 2000)
            list.findViewById<View>(R.id.pt_tv_complaint_content) != null
        }
        assertEquals("咨询两天没有医生回复", list.findViewById<TextView>(R.id.pt_tv_complaint_content).text.toString())
        // The first child is the only complaint stored, so its tap must open that complaint's
        // detail.
        list.getChildAt(0).performClick()
        val toDetail = shadowOf(again).nextStartedActivity
        assertEquals(FeedInfoActivity::class.java.name, toDetail.component!!.className)
        val detail = Robolectric.buildActivity(FeedInfoActivity::class.java, toDetail).setup().get()
        // The detail fills from a server reply, so the test waits until the type text appears.
        waitFor { detail.findViewById<TextView>(R.id.tv_complaint_type).text.isNotEmpty() }
        assertEquals("服务态度", detail.findViewById<TextView>(R.id.tv_complaint_type).text.toString())
        // The phone typed on the form comes back on the detail screen.
        assertEquals("13900011401", detail.findViewById<TextView>(R.id.pt_edt_complaint_medicalCard).text.toString())
    }

    @Test
    fun afterRecreationTheRepliedTabStillListsReplies() {
        val server = TestSupport.server()
        val userId = TestSupport.login("13900011402").id
        // One complaint has an empty replay_content and one has a reply, so the replied page
        // should hold exactly one.
        for ((content, reply) in listOf("尚未回复的投诉" to "", "已经回复的投诉" to "已处理")) {
            server.store().save(userId, "complaint", JsonObject().apply {
                addProperty("complaint_type", "服务态度"); addProperty("content", content)
                addProperty("submit_datetime", Store.now()); addProperty("replay_content", reply)
            })
        }
        // The screen is rotated once the pager has built both pages; it puts back its own pages.
        val controller = Robolectric.buildActivity(ComplaintCenterActivity::class.java).setup().visible()
        // Returns page 1's list after the rotation, once the check passes; the check lays it out
        // as in the first test.
        val list = TestSupport.pageListAfterRotation(controller, R.id.viewPager, 1) {
            it.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 480, 2000)
            it.findViewById<View>(R.id.pt_tv_complaint_content) != null
        }
        // A count of 1 shows the unreplied complaint is kept off this page after recreation.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("已经回复的投诉", list.findViewById<TextView>(R.id.pt_tv_complaint_content).text.toString())
    }
}
