/*
 * Exercises the doctor screens of the consult flow on Robolectric against the test server. One
 * test filters the doctor list by department and follows a row to the doctor's page. The other
 * follows a doctor and checks that a friend request waits behind the identity dialog. It also
 * checks that buying leads to the question form until a paid order exists, after which it offers
 * the chat. Started activities are read from the application's shadow queue, and idleUntil pumps
 * the main looper while server replies arrive.
 */
package com.allaria.transplant.consult

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity
import com.allaria.transplant.ui.activity.question.QuestionContentNewActivity
import com.baiiu.filter.DropDownMenu
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.ConsultRoutes

/** Finding a doctor; a doctor's page (follow, the friend request's identity gate, the paid-order check before chat). */
@RunWith(RobolectricTestRunner::class)
class DoctorTest {
    /**
     * A getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls check for at most 5 seconds, with a main-looper idle and a 20 ms sleep per turn, then
     * idles once more. A timeout does not fail here; it is left to the next assertion.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun findDoctorByDepartment() {
        val server = TestSupport.server()
        // Launcher -> login -> home -> 专家咨询.
        val activity = DoctorEntry.list("13900606601")
        val list = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        // Two doctors are listed before filtering; the department filter then narrows them to one.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, list.adapter!!.itemCount)

        // The department column of the filter menu: 器官移植科.
        val menu = activity.findViewById<DropDownMenu>(R.id.dropDownMenu)
        // The menu's first child holds the tab headers, and child 1 is the department tab. Its
        // click fills the menu's second child with the option TextViews searched below.
        val tabs = menu.getChildAt(0) as LinearLayout
        tabs.getChildAt(1).performClick()
        val items = ((menu.getChildAt(1) as android.view.ViewGroup).getChildAt(0) as LinearLayout)
        (0 until items.childCount).map { items.getChildAt(it) as TextView }.first { it.text == "器官移植科" }.performClick()
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        // Once an option is chosen, the tab header takes that department's name.
        assertEquals("器官移植科", (tabs.getChildAt(1) as TextView).text.toString())
        assertTrue(server.calls().contains("user/doctorList"))

        // A tap opens the doctor's page.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // nextStartedActivity removes the intent from the queue, so each started screen is read
        // only once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AdvisoryDoctorActivity::class.java.name, next.component!!.className)
        assertEquals("20002", next.getStringExtra("advisory_id"))
    }

    @Test
    fun doctorPageFollowAndChatNeedsPaidOrder() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606602")
        // Launcher -> home -> 专家咨询 -> the doctor's row.
        val activity = DoctorEntry.doctor("13900606602", "20001")
        assertEquals("王建国", activity.findViewById<TextView>(R.id.tv_advisory_doctor).text.toString())

        // Follow, then the page reloads as followed.
        activity.findViewById<android.view.View>(R.id.iv_advisory_collection).performClick()
        // isCancelFollow turns true once the reloaded page reports the doctor as followed.
        idleUntil { activity.isCancelFollow }
        assertEquals(1, server.stored(user.id, "follows").size)

        // Not a friend yet: the page offers a request, which needs a verified identity first.
        val addFriend = activity.findViewById<TextView>(R.id.btn_add_friend)
        assertEquals("申请好友", addFriend.text.toString())
        // Counting user/relation calls before the tap lets the check below show that the tap sent
        // none.
        val requests = server.calls().count { it == "user/relation" }
        addFriend.performClick()
        assertEquals(IDVerifyDialogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(requests, server.calls().count { it == "user/relation" })

        // No order with the doctor: buying opens the question form.
        val buy = activity.findViewById<TextView>(R.id.btn_buy)
        buy.performClick()
        // The order check is a server call, so the form opens only after its reply. peek leaves
        // the intent queued for the next line.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(QuestionContentNewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // With a paid, running order the check answers 1004019 and offers the chat.
        val orderId = runBlocking { AdvisoryRepository.addOrder("0", "99", "99", "51001", "20001").await() }
        ConsultRoutes.markPaid(server, user.id, orderId)
        buy.performClick()
        // Waits for a DoubleMenuDialog that is showing, then takes the last one shown so that an
        // earlier dialog is not used.
        idleUntil { ShadowDialog.getShownDialogs().any { it is DoubleMenuDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().last { it is DoubleMenuDialog }
        dialog.findViewById<TextView>(R.id.sure_btn).performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat is opened on the doctor's id.
        assertEquals("20001", chat.getStringExtra("MESSAGE_ID"))
    }
}
