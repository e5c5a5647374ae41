/*
 * Covers the order list and the payment path on the detail screen. Orders are created through
 * BFRRepository as the confirm screen creates them. The list test reaches BFROrderActivity from
 * tab 2, finds the order waiting for payment, sees payment refused while the payment app is
 * missing, and cancels the order. The payment test opens the detail through BfrLaunch.firstOrder
 * and installs the payment app's package so the pay click reaches bfrtest/payOrder. The last test
 * attaches a lab report and checks that the detail opens it in PDFViewActivity while the invoice
 * button only shows a toast.
 */
package com.allaria.transplant.bfr

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.BFRRepository
import com.allaria.transplant.ui.activity.order.BFROrderActivity
import com.allaria.transplant.ui.activity.order.BFROrderDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BfrRoutes
import com.valroza.quasarpatientproject.activity.PDFViewActivity

/** The first two tests from the launcher: my test orders, cancelling one, and paying one through Alipay only. */
@RunWith(RobolectricTestRunner::class)
class BFROrderTest {
    /**
     * Polls check for up to 5000 ms, idling the main looper and sleeping 20 ms between tries. At
     * the deadline it returns without failing.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An order made as the confirm screen makes it. */
    private fun order(phone: String): Pair<String, String> {
        val user = TestSupport.login(phone)
        val id = runBlocking {
            BFRRepository.addBfrOrder(mapOf("items" to listOf(mapOf("subId" to "b202")),
                "doctor_id" to "20001", "patient_id" to user.id)).await()
        }
        return user.id to id
    }

    @Test
    fun orderIsListedAndCancelled() {
        val server = TestSupport.server()
        val (me, id) = order("13900058080")
        // From the launcher: tab 2, then its orders entry.
        val (main, tab) = BfrLaunch.groupTab("13900058080")
        BfrLaunch.text(tab, "我的订单")!!.performClick()
        // The list screen is built from the intent that the tab's orders entry asked to start.
        val activity = Robolectric.buildActivity(BFROrderActivity::class.java, TestSupport.started(main)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        // Waits for both rows and the getBfrOrders request, so the row read next comes from that
        // request.
        idleUntil { list.adapter!!.itemCount > 0 && server.calls().contains("bfrtest/getBfrOrders") }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("待付款", row.findViewById<TextView>(R.id.tv_order_stauts).text.toString())

        // Paying needs Alipay on the device.
        row.findViewById<View>(R.id.btn_order_pay).performClick()
        // With no payment app installed, the toast is already there after the click, with no idle
        // in between.
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast())

        row.findViewById<View>(R.id.btn_order_cancle).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_btn).performClick()
        // The status is compared as text by prefix, so a stored -1 passes whether it reads "-1" or
        // "-1.0".
        idleUntil { server.stored(me, "bfr_order")[0]["status"].toString().startsWith("-1") }
        assertEquals(id, server.stored(me, "bfr_order")[0]["id"])
        assertTrue(server.stored(me, "bfr_order")[0]["status"].toString().startsWith("-1"))
    }

    @Test
    fun pendingOrderAsksForPaymentAndStaysUnpaid() {
        val server = TestSupport.server()
        val (me, id) = order("13900058081")
        // From the launcher: tab 2, its orders entry, the order's row.
        val opened = BfrLaunch.firstOrder("13900058081")
        // The row's click must pass this order's id under "advisory_id".
        assertEquals(id, opened.getStringExtra("advisory_id"))
        val activity = Robolectric.buildActivity(BFROrderDetailActivity::class.java, opened).setup().get()
        val status = activity.findViewById<TextView>(R.id.tv_order_status)
        idleUntil { status.text.toString() == "等待付款" }
        assertEquals("等待付款", status.text.toString())

        // Registers a package under the payment app's name, so the installed check passes and the
        // click goes on to the pay request.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        activity.findViewById<View>(R.id.btn_pay_order).performClick()
        idleUntil { server.calls().contains("bfrtest/payOrder") }
        assertTrue(server.calls().contains("bfrtest/payOrder"))
        // The payment stand-in answers unpaid: the order still awaits payment.
        assertFalse(server.stored(me, "bfr_order")[0]["status"].toString().startsWith("1"))
    }

    @Test
    fun reportOpensAndInvoiceWaits() {
        val server = TestSupport.server()
        val (me, id) = order("13800000088")
        // labReport stores the PDF bytes for the order and returns the URL the viewer is expected
        // to get.
        val url = BfrRoutes.labReport(server, me, id, "%PDF-1.4 report".toByteArray())
        val intent = Intent(RuntimeEnvironment.getApplication(), BFROrderDetailActivity::class.java)
            .putExtra("advisory_id", id)
        val activity = Robolectric.buildActivity(BFROrderDetailActivity::class.java, intent).setup().get()
        val status = activity.findViewById<TextView>(R.id.tv_order_status)
        // With a report attached, the order shows as finished.
        idleUntil { status.text.toString() == "已结束" }

        activity.findViewById<View>(R.id.btn_report).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(PDFViewActivity::class.java.name, pdf.component!!.className)
        assertEquals(url, pdf.getStringExtra("url"))

        activity.findViewById<View>(R.id.btn_invoice).performClick()
        // With no invoice stored, the button shows a toast instead of starting an activity.
        assertEquals("发票暂未开具", ShadowToast.getTextOfLatestToast())
    }
}
