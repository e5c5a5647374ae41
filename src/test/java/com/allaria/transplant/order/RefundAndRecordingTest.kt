package com.allaria.transplant.order

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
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
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import stubserver.ConsultRoutes

/** Jobs 88 (refund), 89 (recorded phone consultations) and 93 (coupons). */
@RunWith(RobolectricTestRunner::class)
class RefundAndRecordingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun paidOrder(userId: String): String {
        val id = runBlocking { AdvisoryRepository.addOrder("0", "99", "99", "51001", "20001").await() }
        ConsultRoutes.markPaid(TestSupport.server(), userId, id)
        return id
    }

    /** The request RefundApplyPresent sends (pictures are left out here). */
    private fun applyRefund(orderId: String, reason: String) = runBlocking {
        RxHttp.postJson("order/applyRefund").add("reason", reason).add("order_id", orderId)
            .add("refund_pic", listOf("http://127.0.0.1/a.png"))
            .toParser(object : ResponseParser<String?>() {}).await()
    }

    @Test
    fun applyForRefundAndFollowIt() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000066")
        val orderId = paidOrder(user.id)
        // OrderFragment's "申请退款" sends the order id and its type.
        val apply = Intent(app, RefundApplyActivity::class.java).putExtra("order_id", orderId).putExtra("type", 1)
        val form = Robolectric.buildActivity(RefundApplyActivity::class.java, apply).setup().get()
        val submit = form.findViewById<TextView>(R.id.submit_btn)
        submit.performClick() // no reason: nothing is sent
        form.findViewById<EditText>(R.id.et_content).setText("医生未回复")
        submit.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RefundDetailActivity::class.java.name, next.component!!.className)
        assertEquals(1, server.calls().count { it == "order/applyRefund" })

        val activity = Robolectric.buildActivity(RefundDetailActivity::class.java, next).setup().get()
        val top = activity.findViewById<TextView>(R.id.tv_refund_top)
        idleUntil { top.text.isNotEmpty() }
        assertEquals("您的退款申请正在审核中", top.text.toString())
        assertEquals("医生未回复", activity.findViewById<TextView>(R.id.tv_refund_content).text.toString())
        assertEquals(4, (server.stored(user.id, "consult_order").first { it["id"] == orderId }["status"] as Number).toInt())
    }

    @Test
    fun onlyPaidOrdersCanBeRefunded() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000067")
        val unpaid = runBlocking { AdvisoryRepository.addOrder("0", "99", "99", "51001", "20001").await() }
        val failure = runCatching { applyRefund(unpaid, "不想要了") }.exceptionOrNull()
        assertEquals(true, failure?.message?.contains("非支付订单") ?: failure.toString().contains("1004010"))
        assertEquals(0, (server.stored(user.id, "consult_order").first { it["id"] == unpaid }["status"] as Number).toInt())
    }

    @Test
    fun recordingsOpenThePlayer() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000068")
        val orderId = paidOrder(user.id)
        ConsultRoutes.addRecording(server, user.id, orderId, "http://127.0.0.1/rec1.mp3", "03:12")
        val info = runBlocking { OrderRepository.getOrderDetail(orderId).await() }

        val intent = Intent(app, CallRecordingActivity::class.java).putExtra("info", info)
        val activity = Robolectric.buildActivity(CallRecordingActivity::class.java, intent).setup().get()
        assertEquals("王建国 第一人民医院", activity.findViewById<TextView>(R.id.tv_zxys).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("录音1（03:12）", row.findViewById<TextView>(R.id.tv_count).text.toString())
        row.findViewById<android.view.View>(R.id.btn_call).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AudioPlayerActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun couponTabsListFromTheServer() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000069")
        paidOrder(user.id)
        val activity = Robolectric.buildActivity(CouponActivity::class.java).setup().get()
        idleUntil { server.calls().contains("order/getOrders") }
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_order)
        assertEquals(3, pager.adapter!!.count)
        assertEquals("未使用", pager.adapter!!.getPageTitle(0))
        val list = pager.getChildAt(0).findViewById<RecyclerView>(R.id.listRecyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
