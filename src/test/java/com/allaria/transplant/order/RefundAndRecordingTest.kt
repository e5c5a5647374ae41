/*
 * Robolectric tests against the stub server for a consultation order's refund, its call recordings
 * and the coupon screen. Orders are made straight through AdvisoryRepository after
 * TestSupport.login, and ConsultRoutes.markPaid makes one paid on the server. The screens are then
 * reached as a user reaches them: Tabs.me, then a button on the Me tab, with each next screen
 * built from the intent the tap started (TestSupport.started). Results are checked on the screen
 * and in the server's stored rows and call log. Each test logs in with a phone of its own.
 */
package com.allaria.transplant.order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.Tabs
import com.allaria.transplant.ui.activity.order.OrderActivity
import com.allaria.transplant.ui.activity.order.OrderDetailActivity
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.repository.OrderRepository
import com.allaria.transplant.ui.activity.order.AudioPlayerActivity
import com.allaria.transplant.ui.activity.order.CallRecordingActivity
import com.allaria.transplant.ui.activity.order.RefundApplyActivity
import com.allaria.transplant.ui.activity.order.RefundDetailActivity
import com.allaria.transplant.ui.activity.user.CouponActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import stubserver.ConsultRoutes

/** A refund, recorded phone consultations and coupons. */
@RunWith(RobolectricTestRunner::class)
class RefundAndRecordingTest {
    /**
     * Read on each use, since each test runs in its own Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Waits at most five seconds, half of TestSupport's wait. It returns quietly on timeout, so
     * the assertions that follow report the failure.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop, so that work posted by what ended the wait also runs
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun paidOrder(userId: String): String {
        // Gives the new order's id. The order is stored unpaid, status 0, as the test of unpaid
        // refunds checks.
        val id = runBlocking { AdvisoryRepository.addOrder("0", "99", "99", "51001", "20001").await() }
        // Marks the order paid on the stub server, which puts it in the orders-in-progress tab and
        // lets a refund be applied for.
        ConsultRoutes.markPaid(TestSupport.server(), userId, id)
        return id
    }

    /** The request RefundApplyPresent sends (pictures are left out here). */
    private fun applyRefund(orderId: String, reason: String) = runBlocking {
        // The same fields as the app's request, with one fixed picture link. A failure reply
        // throws from await, which the caller catches.
        RxHttp.postJson("order/applyRefund").add("reason", reason).add("order_id", orderId)
            .add("refund_pic", listOf("http://127.0.0.1/a.png"))
            .toParser(object : ResponseParser<String?>() {}).await()
    }

    /** Launcher -> login -> Me tab -> the orders of button [button]: the shown tab's list, filled. */
    private fun orders(phone: String, button: Int): Pair<OrderActivity, RecyclerView> {
        // Tabs.me logs in with the phone through the app's screens and returns the main screen on
        // its Me tab.
        val (main, _) = Tabs.me(phone)
        main.findViewById<View>(button).performClick()
        val orders = Robolectric.buildActivity(OrderActivity::class.java, TestSupport.started(main)).setup().get()
        val pager = orders.findViewById<ViewPager>(R.id.vp_order)
        // The list belongs to the page at the pager's current item, the tab the button opened.
        val list = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView().findViewById<RecyclerView>(R.id.listRecyclerView)
        // At least one row must be there before a test taps row 0.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return orders to list
    }

    @Test
    fun applyForRefundAndFollowIt() {
        val server = TestSupport.server()
        // The login comes before the order is made, so that the order belongs to this user;
        // orders() then logs the same phone in again through the screens.
        val user = TestSupport.login("13900606066")
        val orderId = paidOrder(user.id)
        // Launcher -> Me tab -> orders in progress -> the row's "申请退款".
        val (orders, list) = orders("13900606066", R.id.btn_order_processing)
        Tabs.row(list, 0).findViewById<View>(R.id.btn_refund).performClick()
        val apply = TestSupport.started(orders)
        // The refund form gets the order from the row's intent extra.
        assertEquals(orderId, apply.getStringExtra("order_id"))
        val form = Robolectric.buildActivity(RefundApplyActivity::class.java, apply).setup().get()
        // Two photos from the album, through the grid's add tile.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val pics = form.findViewById<RecyclerView>(R.id.feed_img_list)
        Tabs.row(pics, 0).findViewById<View>(R.id.content_img).performClick()
        // The add tile opens a choice dialog; select_folder starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_folder).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        // Two temp files of two bytes each, handed back as the picker's JSON array of imgPath
        // objects under SELECT_PHOTO_DATA.
        val photos = (1..2).joinToString(",") { """{"imgPath":"${File.createTempFile("refund", ".jpg").apply { writeBytes(byteArrayOf(1, 2)) }.absolutePath}"}""" }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("SELECT_PHOTO_DATA", "[$photos]"))
        // Three rows: the two photos plus the add tile.
        idleUntil { pics.adapter!!.itemCount == 3 }
        Tabs.row(pics, 2) // the two photos and the add tile, laid out
        val submit = form.findViewById<TextView>(R.id.submit_btn)
        submit.performClick() // no reason: nothing is sent
        form.findViewById<EditText>(R.id.et_content).setText("医生未回复")
        submit.performClick()
        // the picker's intent stays in the started list, so wait for the form's next screen itself
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == RefundDetailActivity::class.java.name }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RefundDetailActivity::class.java.name, next.component!!.className)
        // Exactly one applyRefund call reached the server, so the first tap, made with no reason,
        // sent nothing.
        assertEquals(1, server.calls().count { it == "order/applyRefund" })

        val activity = Robolectric.buildActivity(RefundDetailActivity::class.java, next).setup().get()
        val top = activity.findViewById<TextView>(R.id.tv_refund_top)
        idleUntil { top.text.isNotEmpty() }
        // The detail screen loads the refund from the server and shows that it is under review,
        // with the reason typed in the form.
        assertEquals("您的退款申请正在审核中", top.text.toString())
        assertEquals("医生未回复", activity.findViewById<TextView>(R.id.tv_refund_content).text.toString())
        val order = server.stored(user.id, "consult_order").first { it["id"] == orderId }
        // The stored order now has status 4.
        assertEquals(4, (order["status"] as Number).toInt())
        // Both photos were uploaded: the stored refund_pic holds two paths under the stub's files
        // route.
        assertEquals(2, Regex("/stub/files/").findAll(order["refund_pic"] as String).count())
    }

    @Test
    fun onlyPaidOrdersCanBeRefunded() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000067")
        val unpaid = runBlocking { AdvisoryRepository.addOrder("0", "99", "99", "51001", "20001").await() }
        // Refunding an order that was never paid must fail; runCatching keeps the exception to
        // look at.
        val failure = runCatching { applyRefund(unpaid, "不想要了") }.exceptionOrNull()
        // Either the error message text or the code in the exception's text passes, whichever form
        // the failure takes.
        assertEquals(true, failure?.message?.contains("非支付订单") ?: failure.toString().contains("1004010"))
        // The failed request leaves the order's stored status at 0.
        assertEquals(0, (server.stored(user.id, "consult_order").first { it["id"] == unpaid }["status"] as Number).toInt())
    }

    @Test
    fun recordingsOpenThePlayer() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606068")
        val orderId = paidOrder(user.id)
        // One recording, with its length given as text, is attached to the paid order on the
        // server.
        ConsultRoutes.addRecording(server, user.id, orderId, "http://127.0.0.1/rec1.mp3", "03:12")

        // Launcher -> Me tab -> orders in progress -> the order's detail -> its call recordings.
        val (orders, rows) = orders("13900606068", R.id.btn_order_processing)
        Tabs.row(rows, 0).performClick()
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, TestSupport.started(orders)).setup().get()
        // The call item is tapped only once the detail data has arrived.
        idleUntil { detail.mViewModel.detailData.value != null }
        detail.findViewById<View>(R.id.idv_user_call).performClick()
        val activity = Robolectric.buildActivity(CallRecordingActivity::class.java, TestSupport.started(detail)).setup().get()
        // The doctor and hospital shown come from the stub server's seeded data for the order.
        assertEquals("王建国 第一人民医院", activity.findViewById<TextView>(R.id.tv_zxys).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out the list makes it build its rows, so getChildAt(0) is the first
        // recording.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        // Recordings are numbered from 1, with the length in full-width parentheses.
        assertEquals("录音1（03:12）", row.findViewById<TextView>(R.id.tv_count).text.toString())
        row.findViewById<android.view.View>(R.id.btn_call).performClick()
        // The player is started through the application, so the application's started list is
        // read.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun couponTabsListFromTheServer() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606069")
        paidOrder(user.id)
        // Launcher -> Me tab -> 优惠券.
        val (main, _) = Tabs.me("13900606069")
        main.findViewById<View>(R.id.btn_mine_coupon).performClick()
        val activity = Robolectric.buildActivity(CouponActivity::class.java, TestSupport.started(main)).setup().get()
        // The wait is on the coupon list's request reaching the server, not on any row.
        idleUntil { server.calls().contains("order/getOrders") }
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_order)
        // Three tabs, with the first titled as checked next.
        assertEquals(3, pager.adapter!!.count)
        assertEquals("未使用", pager.adapter!!.getPageTitle(0))
        val list = pager.getChildAt(0).findViewById<RecyclerView>(R.id.listRecyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The first tab lists exactly one row for this user.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun afterRecreationEachCouponTabKeepsItsType() {
        val user = TestSupport.login("13900606070")
        paidOrder(user.id)
        // A second order, left unpaid, so the user has orders in two states.
        runBlocking { AdvisoryRepository.addOrder("0", "99", "99", "51001", "20001").await() }
        // The screen is rotated once the pager has built its first two pages; it puts back its own
        // pages, and the second one (type 1) is opened after.
        val controller = Robolectric.buildActivity(CouponActivity::class.java).setup().visible()
        val list = TestSupport.pageListAfterRotation(controller, R.id.vp_order, 1) { (it.adapter?.itemCount ?: 0) > 0 }
        // The second tab, built again after the rotation, lists exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
