package com.allaria.transplant.consult

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.allaria.transplant.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity
import com.allaria.transplant.ui.activity.order.OrderActivity
import com.allaria.transplant.ui.activity.order.OrderDetailActivity
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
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

/** Jobs 85 and 86: my orders by status; paying, cancelling and finishing one from its detail. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun newOrder(priceId: String, doctorId: String): String =
        runBlocking { AdvisoryRepository.addOrder("0", "99", "99", priceId, doctorId).await() }

    private fun status(server: stubserver.StubServer, userId: String, id: String): Int =
        (server.stored(userId, "consult_order").first { it["id"] == id }["status"] as Number).toInt()

    @Test
    fun ordersByStatus() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000621")
        val unpaid = newOrder("51001", "20001")
        val running = newOrder("51002", "20002")
        ConsultRoutes.markPaid(server, user.id, running)

        // From "my orders: to pay" (MeFragment's advisory_type 1).
        val intent = Intent(app, OrderActivity::class.java).putExtra("advisory_type", 1)
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp_order)
        fun list(tab: Int): RecyclerView {
            val fragment = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(tab)
            return fragment.requireView().findViewById(R.id.listRecyclerView)
        }
        idleUntil { (list(1).adapter?.itemCount ?: 0) > 0 }
        val toPay = list(1)
        assertEquals(1, toPay.adapter!!.itemCount)
        toPay.measure(0, 0); toPay.layout(0, 0, 1080, 1920)
        val row = toPay.getChildAt(0)
        assertEquals("待付款", row.findViewById<TextView>(R.id.tv_order_stauts).text.toString())
        assertEquals("王建国", row.findViewById<TextView>(R.id.tv_order_doctor_name).text.toString())

        // Cancel it from the list.
        row.findViewById<View>(R.id.btn_order_cancle).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DeleteDialog
        dialog.findViewById<View>(R.id.delete_btn).performClick()
        val rows = toPay.adapter as BaseQuickAdapter<*, *>
        idleUntil { status(server, user.id, unpaid) == -1 && rows.data.isEmpty() }
        assertEquals(-1, status(server, user.id, unpaid))
        assertTrue(rows.data.isEmpty())

        // The ongoing tab holds the paid one.
        pager.currentItem = 2
        idleUntil { (list(2).adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list(2).adapter!!.itemCount)
        assertTrue(server.calls().contains("order/getOrders"))
    }

    @Test
    fun orderDetailPayCancelFinish() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000622")
        val first = newOrder("51001", "20001")
        fun detail(id: String): OrderDetailActivity {
            val intent = Intent(app, OrderDetailActivity::class.java).putExtra("advisory_id", id)
            val a = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
            idleUntil { a.mViewModel.detailData.value != null }
            return a
        }
        fun button(a: OrderDetailActivity, i: Int) = (a.findViewById<ViewGroup>(R.id.ll_apply)).getChildAt(i)

        // Unpaid: "pay" opens the pay screen for this very order.
        var a = detail(first)
        assertEquals("等待付款", a.mViewModel.orderStautsData.get())
        button(a, 7).performClick()
        val toPay = shadowOf(app).nextStartedActivity
        assertEquals(ConsultantPayActivity::class.java.name, toPay.component!!.className)
        assertEquals(first, toPay.getStringExtra("also_order_id"))
        assertTrue(toPay.getBooleanExtra("order_is_also", false))

        // Cancel: the order goes to -1 and the screen closes.
        a.findViewById<View>(R.id.tv_cancle_order).performClick()
        (ShadowDialog.getLatestDialog() as DeleteDialog).findViewById<View>(R.id.delete_btn).performClick()
        idleUntil { a.isFinishing }
        assertEquals(-1, status(server, user.id, first))

        // A paid order cannot be cancelled; once over and reviewed it can be finished (deleted, 3).
        val second = newOrder("51001", "20001")
        ConsultRoutes.markPaid(server, user.id, second)
        ConsultRoutes.markEnded(server, user.id, second)
        a = detail(second)
        assertEquals("待评价", a.mViewModel.orderStautsData.get())
        a.findViewById<View>(R.id.tv_delete).performClick()
        idleUntil { a.isFinishing }
        assertEquals(3, status(server, user.id, second))
    }
}
