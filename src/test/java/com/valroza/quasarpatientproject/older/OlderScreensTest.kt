/*
 * Robolectric tests that drive the older screens, one dialog and one fragment against the stub
 * server from TestSupport. Most tests log in, seed data through the app's own HttpModel with
 * post(), open the screen, then pump the main looper with TestSupport.idleUntil until the
 * asynchronous load reaches the views. Lists need laidOut() before they have child views, and
 * texts() then reads every visible string. Each test ends by checking one of three things: the
 * views, what the server stored, or the intent, result or toast the screen produced.
 */
package com.valroza.quasarpatientproject.older

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.UserRepository
import com.google.gson.JsonElement
import com.valroza.quasarpatientproject.R
import com.valroza.quasarpatientproject.activity.AccountSafeActivity
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.ChoseCalendarActivity
import com.valroza.quasarpatientproject.activity.DoctorDetailActivity
import com.valroza.quasarpatientproject.activity.EventListActivity
import com.valroza.quasarpatientproject.activity.ForgetPsdActivity
import com.valroza.quasarpatientproject.activity.FriendsActivity
import com.valroza.quasarpatientproject.bean.EventListNewBean
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse
import com.valroza.quasarpatientproject.fragment.VideoCallingMiddleFragment
import com.valroza.quasarpatientproject.http.HttpModel
import com.valroza.quasarpatientproject.widget.LoginInputView
import com.valroza.quasarpatientproject.widget.dialog.CancellationRepeatDialog
import com.valroza.utils.db.table.MsgContent
import com.valroza.utils.http.OnHttpChangeListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** The older (MVP) screens that nothing starts: each shows its data or does its one action. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    /**
     * Sends params through HttpModel.requestDataNew and keeps only the answer code from the
     * callback. It then idles until that code arrives, so the caller gets it back synchronously;
     * the tests expect "0" for an accepted request.
     */
    private fun post(url: String, params: Map<String, Any>): String? {
        var answer: String? = null
        HttpModel.requestDataNew(url, params, OnHttpChangeListener<JsonElement> { _, code -> answer = code })
        TestSupport.idleUntil { answer != null }
        return answer
    }

    /**
     * A RecyclerView has no child rows until it is measured and laid out. Exact specs of 480 by
     * 2000 px make the adapter bind as many rows as fit in that height. The same list is returned,
     * so a call can be chained into texts().
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return list
    }

    /**
     * Walks the view tree depth-first in child order and collects the text of every TextView.
     * Other leaves add nothing, and a null text is dropped. For example, a row holding a name
     * TextView and a date TextView gives [name, date].
     */
    private fun texts(v: View): List<String> =
        if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Binds a third-party account with an SMS code, checks that the screen lists its nickname next
     * to the bound phone, then unbinds it through the confirm dialog.
     */
    @Test
    fun accountSafeListsTheBoundWechatAndUnbindsIt() {
        val server = TestSupport.server()
        val phone = "13900011101"
        TestSupport.login(phone)
        // Awaiting the SMS request makes the server issue a code before lastSmsCode reads it.
        runBlocking { UserRepository.sendSms(phone).await() }
        val bind = mapOf("phone" to phone, "verify_code" to server.lastSmsCode(phone), "third_type" to "1",
            "open_id" to "wx-open-11", "u_id" to "wx-u-11", "third_nick" to "微信小王", "status" to "1", "regist" to "1")
        assertEquals("0", post("https://service.example/user/thirdbind", bind))

        val screen = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.wx_account_list)
        // The list is laid out again on each poll, because rows only show their text after
        // binding. An item count alone is not enough.
        TestSupport.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && texts(laidOut(list)).contains("微信小王") }
        assertTrue(texts(list).contains("微信小王"))
        assertTrue(texts(screen.findViewById(R.id.item_bind_phone)).contains(phone))

        // findViewById on the list returns the first row's item_third, which is the only bound
        // account.
        list.findViewById<View>(R.id.item_third).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()
        // Waits until the unbind reaches the server and no third_login record with this open_id
        // remains.
        TestSupport.idleUntil { server.stored("", "third_login").none { it["open_id"] == "wx-open-11" } }
        assertTrue(server.stored("", "third_login").none { it["open_id"] == "wx-open-11" })
    }

    @Test
    fun doctorDetailShowsTheSeededDoctor() {
        TestSupport.server()
        TestSupport.login("13900011102")
        // The screen loads doctor 20001 from the server, and the test expects that doctor's seeded
        // name.
        val intent = Intent().putExtra("doctorId", "20001")
        val screen = Robolectric.buildActivity(DoctorDetailActivity::class.java, intent).setup().get()
        val name = screen.findViewById<TextView>(R.id.doctor_name)
        TestSupport.idleUntil { name.text.isNotEmpty() }
        assertEquals("王建国", name.text.toString())
    }

    @Test
    fun eventListShowsEventsByDayAndDeletes() {
        val server = TestSupport.server()
        val userId = TestSupport.login("13900011103").id
        // LocalDate.toString gives yyyy-MM-dd, the same form the list shows as its day heading.
        val day = LocalDate.now().minusDays(1).toString()
        assertEquals("0", post("https://patient-api.example/event/post",
            mapOf("patient_id" to userId, "event_date" to day, "event_title" to "肾移植术后复查",
                "event_content" to listOf(mapOf("file_type" to "0", "text" to "复查")))))
        // single() also checks that exactly one event was stored; its id is what the delete dialog
        // needs.
        val stored = server.stored(userId, "event").single()

        val screen = Robolectric.buildActivity(EventListActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.event_list)
        // One event yields two adapter items. The checked texts cover the day and its "1条记录" count
        // as well as the title.
        TestSupport.idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        val shown = texts(laidOut(list))
        assertTrue(shown.containsAll(listOf(day, "1条记录", "肾移植术后复查")))

        // Only event_id is set on the bean; position 1 is the event row after the day row.
        val bean = EventListNewBean()
        bean.event_id = stored["id"].toString()
        screen.showDeleteDialog(bean, 1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()
        // Waits for both the server removal and the list refresh. The day row goes too, leaving 0
        // items.
        TestSupport.idleUntil { server.stored(userId, "event").isEmpty() && list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun friendsPickerReturnsTheTickedFriend() {
        TestSupport.server()
        TestSupport.login("13900011104")
        // The friends are passed as 王建国 then 李芳, but the screen lists 李芳 first, as the next
        // assertion checks.
        val friends = arrayListOf(friend("30001", "王建国"), friend("30002", "李芳"))
        val intent = Intent().putExtra("FORWARD_DATA", friends)
        val controller = Robolectric.buildActivity(FriendsActivity::class.java, intent).setup()
        val screen = controller.get()
        val list = laidOut(screen.findViewById(R.id.message_list))
        assertEquals(listOf("李芳", "王建国"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.patient_name).text.toString() })

        // Child 1 is 王建国 (id 30001), so ticking it and completing returns just that friend.
        list.getChildAt(1).findViewById<View>(R.id.item_container).performClick()
        screen.findViewById<View>(R.id.bt_complete).performClick()
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = result.getSerializableExtra("FORWARD_DATA") as List<ForwardRelayResponse.ForwardRelayBean>
        assertEquals(listOf("30001"), picked.map { it.friend_id })
    }

    @Test
    fun friendsPickerPreviewsTheForwardedMessage() {
        TestSupport.server()
        TestSupport.login("13900011107")
        val intent = Intent().putExtra("FORWARD_DATA", arrayListOf(friend("30001", "王建国")))
            .putExtra("FORWARD_CHAT", MsgContent.MessagesBean.MsgItemBean().apply { message = "明天复查" })
        val screen = Robolectric.buildActivity(FriendsActivity::class.java, intent).setup().get()
        screen.showForwardDialog()
        assertEquals("明天复查", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_card).text.toString())
    }

    /**
     * Builds a friend bean whose receive equals its friend_id, with user type "1" and an empty
     * icon.
     */
    private fun friend(id: String, name: String) = ForwardRelayResponse.ForwardRelayBean().apply {
        friend_id = id
        receive = id
        real_name = name
        user_type = "1"
        icon = ""
    }

    @Test
    fun forgetPsdRefusesAShortPassword() {
        TestSupport.server()
        TestSupport.login("13900011105")
        val screen = submitAShortPassword()
        // A plain toast has readable text. A toast with a custom view returns null there, so the
        // text is read from its toast_msg view instead.
        assertEquals(screen.getString(R.string.input_six_length_psd),
            ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_msg).text.toString())
    }

    /** Submits the forgotten-password screen with a three-letter new password. */
    private fun submitAShortPassword(): ForgetPsdActivity {
        val screen = Robolectric.buildActivity(ForgetPsdActivity::class.java).setup().get()
        // Fills the verification code and a new password of only three characters, then submits.
        screen.findViewById<LoginInputView>(R.id.input_vercode).setInputData("123456")
        screen.findViewById<LoginInputView>(R.id.input_new_psd).setInputData("abc")
        screen.findViewById<View>(R.id.submit_btn).performClick()
        // Runs the work the click posted, so the toast exists before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun cancellationRepeatDialogOpensTheServiceChat() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CancellationRepeatDialog(host)
        dialog.show()
        dialog.findViewById<View>(R.id.ll_sx).performClick()
        // nextStartedActivity returns the intent the click recorded on the host.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        assertEquals("82", next.getStringExtra("MESSAGE_ID"))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun videoCallingMiddleShowsTheCallTime() {
        TestSupport.server()
        TestSupport.login("13900011106")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VideoCallingMiddleFragment()
        // commitNow attaches the fragment and builds its view before updateTimer is called.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.updateTimer("00:05")
        assertEquals("00:05", fragment.requireView().findViewById<TextView>(R.id.tv_video_time).text.toString())
    }

    @Test
    fun choseCalendarShowsItsBoundToastAtTheBottomAfterACentredOne() {
        TestSupport.server()
        TestSupport.login("13900011107")
        // A short new password is refused with a centred toast first.
        submitAShortPassword()
        val screen = Robolectric.buildActivity(ChoseCalendarActivity::class.java).setup().get()
        // It opens on its last month, June 2019, so the next month is refused.
        screen.findViewById<View>(R.id.title_right_real).performClick()
        // Runs the posted click work so the calendar's toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast()
        assertEquals("不能选择2019年6月之后的日期", toast.view!!.findViewById<TextView>(R.id.toast_msg).text.toString())
        // The gravity must be BOTTOM even though the earlier toast from the password screen was
        // centred.
        assertEquals(Gravity.BOTTOM, toast.gravity)
    }
}
