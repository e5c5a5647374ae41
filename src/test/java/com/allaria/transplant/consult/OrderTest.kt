/*
 * Tests the order list and order detail screens against the test server's consult_order store.
 * Orders are created directly through AdvisoryRepository and moved between states with the
 * ConsultRoutes hooks. They are then reached by tapping from the Me tab. Assertions read back both
 * the UI and the stored status number: 0 while unpaid, -1 once cancelled, 3 once a finished order
 * is deleted. The last test reloads a detail and checks that its service tags are not shown twice.
 */
package com.allaria.transplant.consult

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.Tabs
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

/** My orders by status; paying, cancelling and finishing one from its detail. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    /**
     * A getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls check for at most 5 seconds, idling the main looper and sleeping 20 ms per turn, then
     * idles once more. A timeout is left for the following assertion to report.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Blocks until the repository's deferred yields the new order's id. The order belongs to the
     * user last logged in, which is why status() finds it under that user's id.
     */
    private fun newOrder(priceId: String, doctorId: String): String =
        runBlocking { AdvisoryRepository.addOrder("0", "99", "99", priceId, doctorId).await() }

    /**
     * Finds the stored row with this id and narrows its status from Number to Int. first throws if
     * no row has the id.
     */
    private fun status(server: stubserver.StubServer, userId: String, id: String): Int =
        (server.stored(userId, "consult_order").first { it["id"] == id }["status"] as Number).toInt()

    @Test
    fun ordersByStatus() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606621")
        val unpaid = newOrder("51001", "20001")
        val running = newOrder("51002", "20002")
        // One order stays unpaid and one is paid, so each belongs on a different tab.
        ConsultRoutes.markPaid(server, user.id, running)

        // Launcher -> login -> the Me tab's "my orders: to pay".
        val (main, _) = Tabs.me("13900606621")
        main.findViewById<View>(R.id.btn_order_pay).performClick()
        val activity = Robolectric.buildActivity(OrderActivity::class.java, TestSupport.started(main)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp_order)
        // Looks up the RecyclerView in the fragment that the pager adapter returns for a tab.
        // requireView throws if that fragment has no view yet.
        fun list(tab: Int): RecyclerView {
            val fragment = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(tab)
            return fragment.requireView().findViewById(R.id.listRecyclerView)
        }
        // Tab 1 holds the unpaid orders, as the 待付款 row below confirms.
        idleUntil { (list(1).adapter?.itemCount ?: 0) > 0 }
        val toPay = list(1)
        assertEquals(1, toPay.adapter!!.itemCount)
        toPay.measure(0, 0); toPay.layout(0, 0, 1080, 1920)
        val row = toPay.getChildAt(0)
        assertEquals("待付款", row.findViewById<TextView>(R.id.tv_order_stauts).text.toString())
        assertEquals("王建国", row.findViewById<TextView>(R.id.tv_order_doctor_name).text.toString())

        // Cancel it from the list.
        row.findViewById<View>(R.id.btn_order_cancle).performClick()
        // The cancel tap opens a DeleteDialog; its delete_btn confirms the cancel.
        val dialog = ShadowDialog.getLatestDialog() as DeleteDialog
        dialog.findViewById<View>(R.id.delete_btn).performClick()
        val rows = toPay.adapter as BaseQuickAdapter<*, *>
        // Waits for both the server's status -1 and the list refresh that drops the row, since
        // they arrive separately.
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
        val user = TestSupport.login("13900606622")
        val first = newOrder("51001", "20001")
        // Builds the detail screen and returns it only once detailData holds the server's reply.
        fun detail(intent: Intent): OrderDetailActivity {
            val a = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
            idleUntil { a.mViewModel.detailData.value != null }
            return a
        }
        fun detail(id: String) = detail(Intent(app, OrderDetailActivity::class.java).putExtra("advisory_id", id))
        // Returns the child at index i of the ll_apply button row; index 7 is the pay action for
        // an unpaid order.
        fun button(a: OrderDetailActivity, i: Int) = (a.findViewById<ViewGroup>(R.id.ll_apply)).getChildAt(i)

        // Launcher -> Me tab -> all orders -> the order's row.
        val (main, _) = Tabs.me("13900606622")
        main.findViewById<View>(R.id.btn_order_all).performClick()
        val orders = Robolectric.buildActivity(OrderActivity::class.java, TestSupport.started(main)).setup().get()
        val pager = orders.findViewById<ViewPager>(R.id.vp_order)
        // Tab 0 lists all orders, so the newly created order is its only row.
        val fragment = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.listRecyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        Tabs.row(list, 0).performClick()

        // Unpaid: "pay" opens the pay screen for this very order.
        var a = detail(TestSupport.started(fragment.requireActivity()))
        assertEquals(first, a.intent.getStringExtra("advisory_id"))
        assertEquals("等待付款", a.mViewModel.orderStautsData.get())
        // For an unpaid order this action starts ConsultantPayActivity with the order as
        // also_order_id and order_is_also set, which asks it to pay an existing order.
        button(a, 7).performClick()
        val toPay = shadowOf(app).nextStartedActivity
        assertEquals(ConsultantPayActivity::class.java.name, toPay.component!!.className)
        assertEquals(first, toPay.getStringExtra("also_order_id"))
        assertTrue(toPay.getBooleanExtra("order_is_also", false))

        // A status the app posts does not pay it: only a payment does (the stand-ins never pay).
        runCatching { runBlocking { ShareRespon.modifyOrder(first, "1").await() } }
        assertEquals(0, status(server, user.id, first))
        // A freshly built detail reads the server again and still shows the order as unpaid.
        assertEquals("等待付款", detail(first).mViewModel.orderStautsData.get())

        // Cancel: the order goes to -1 and the screen closes.
        a.findViewById<View>(R.id.tv_cancle_order).performClick()
        (ShadowDialog.getLatestDialog() as DeleteDialog).findViewById<View>(R.id.delete_btn).performClick()
        // The detail closes itself once the cancel has gone through.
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

    @Test
    fun aReloadedDetailShowsEachServiceOnce() {
        TestSupport.login("13900606624")
        val id = newOrder("51001", "20001")
        val a = Robolectric.buildActivity(OrderDetailActivity::class.java,
            Intent(app, OrderDetailActivity::class.java).putExtra("advisory_id", id)).setup().get()
        idleUntil { a.mViewModel.detailData.value != null }
        val tags = a.findViewById<ViewGroup>(R.id.flsv)
        // Counts the service tags after the first load, as the baseline for the reload.
        val shown = tags.childCount
        var reloaded = false
        // observeForever fires at once with the current value, so the flag is cleared on the next
        // line; the wait then sees only the reload.
        a.mViewModel.detailData.observeForever { reloaded = true }
        reloaded = false
        // A purchase elsewhere reloads the detail.
        a.onBuyHealthSucces(BuyHealthConsultantEvent(1))
        idleUntil { reloaded }
        // An unchanged count means the reload rebuilt the tags rather than adding to them.
        assertEquals(shown, tags.childCount)
    }
}
