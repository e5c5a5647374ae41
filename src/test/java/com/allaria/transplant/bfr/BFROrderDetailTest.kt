/*
 * Exercises BFROrderDetailActivity across an order's states. Each test creates an order through
 * BFRRepository as the confirm screen does, then shapes it on the server with BfrRoutes: aging it,
 * marking it paid, or attaching lab reports or an invoice. It opens the detail and waits until the
 * status line shows the expected state. It then checks the deadline toast and cancelling, entering
 * and changing a courier number, sending a report to a befriended doctor as a chat message, and
 * opening a chosen report or the invoice. Outcomes are read from the server's stored rows and from
 * the intents the activity started.
 */
package com.allaria.transplant.bfr

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.BFRRepository
import com.allaria.transplant.ui.activity.order.BFROrderDetailActivity
import com.valroza.quasarpatientproject.activity.PDFViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import stubserver.BfrRoutes

/** The order's detail (the report sent to a doctor from the launcher): the payment deadline, cancel, courier number, reports, invoice. */
@RunWith(RobolectricTestRunner::class)
class BFROrderDetailTest {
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

    /** The detail as the order list opens it, once it shows the status. */
    private fun detail(id: String, status: String, intent: Intent = Intent(RuntimeEnvironment.getApplication(),
            BFROrderDetailActivity::class.java).putExtra("advisory_id", id)): BFROrderDetailActivity {
        val activity = Robolectric.buildActivity(BFROrderDetailActivity::class.java, intent).setup().get()
        val shown = activity.findViewById<TextView>(R.id.tv_order_status)
        idleUntil { shown.text.toString() == status }
        assertEquals(status, shown.text.toString())
        return activity
    }

    /**
     * Measures and lays out the list to 1080x1920 so row i exists as a child. getChildAt returns
     * null for an index past the laid-out rows.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return getChildAt(i)
    }

    @Test
    fun lateOrderIsNotPaidAndIsCancelled() {
        val server = TestSupport.server()
        val (me, id) = order("13800000089")
        // Aging the order by 16 puts the pay click past the deadline, while the status line still
        // shows the order waiting for payment.
        BfrRoutes.age(server, me, id, 16)
        val activity = detail(id, "等待付款")
        // Registers a package under the payment app's name with Robolectric's package manager, so
        // the pay click gets past the installed check and reaches the deadline check.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })

        activity.findViewById<View>(R.id.btn_pay_order).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "订单已超时" }
        assertEquals("订单已超时", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.tv_cancle_order).performClick()
        // Cancelling asks for confirmation first; the dialog's delete button confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_btn).performClick()
        val shown = activity.findViewById<TextView>(R.id.tv_order_status)
        idleUntil { shown.text.toString() == "已取消" }
        assertEquals("已取消", shown.text.toString())
        // A cancelled order is stored with status -1.
        assertEquals(-1, (server.stored(me, "bfr_order")[0]["status"] as Number).toInt())
    }

    @Test
    fun courierNumberIsEnteredOnAPaidOrder() {
        val server = TestSupport.server()
        val (me, id) = order("13800000090")
        // A paid order shows as in progress, and that is the state where the logistics button asks
        // for a number.
        BfrRoutes.markPaid(server, me, id)
        val activity = detail(id, "进行中")
        val button = activity.findViewById<TextView>(R.id.btn_logistics)
        assertEquals("填写快递单号", button.text.toString())

        button.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_view).setText("SF1234567")
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        val shown = activity.findViewById<TextView>(R.id.tv_logistics)
        idleUntil { shown.text.toString() == "我的快递单号：SF1234567" }
        assertEquals("我的快递单号：SF1234567", shown.text.toString())
        // Once a number is saved, the same button switches to the wording for changing it.
        assertEquals("修改快递单号", button.text.toString())
        assertEquals("SF1234567", server.stored(me, "bfr_order")[0]["logistics"])
    }

    @Test
    fun reportIsSentToAFriendDoctor() {
        val server = TestSupport.server()
        val (me, id) = order("13900058082")
        BfrRoutes.labReport(server, me, id, "%PDF-1.4 report".toByteArray())
        // Doctor 20001's friend request, passed as the new-friends screen passes it.
        runBlocking {
            // Posting a relation with friend_id 20001 and status 1 as this patient makes that
            // doctor a friend, so the chooser lists exactly one doctor.
            RxHttp.postJson("user/relation").add("friend_id", "20001").add("status", "1")
                .toParser(object : ResponseParser<String?>() {}).await()
        }
        // From the launcher: tab 2, its orders entry, the order's row.
        val activity = detail(id, "已结束", BfrLaunch.firstOrder("13900058082"))

        activity.findViewById<View>(R.id.idv_commit_doctor).performClick()
        // Each ?. returns null until the dialog, its list and its adapter exist, so the wait keeps
        // polling instead of throwing.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount == 1 }
        val dialog = ShadowDialog.getLatestDialog()
        val row = dialog.findViewById<RecyclerView>(R.id.recycler).row(0).findViewById<TextView>(R.id.item_content)
        assertEquals("王建国", row.text.toString())
        row.performClick()
        dialog.findViewById<View>(R.id.sure_btn).performClick()
        // Waits for a message sent by this patient. single then requires that there is exactly
        // one.
        idleUntil { server.stored("", "im_message").any { it["send_id"] == me } }

        val sent = server.stored("", "im_message").single { it["send_id"] == me }
        assertEquals("20001", sent["receive_id"])
        assertEquals("bfrReprot", sent["message_type"])
        // The chooser closes once the report has been sent.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun chosenReportAndIssuedInvoiceOpen() {
        val server = TestSupport.server()
        val (me, id) = order("13800000092")
        BfrRoutes.labReport(server, me, id, "%PDF-1.4 first".toByteArray())
        // labReport returns the URL it stores. The second report's URL is kept to tell the two
        // reports apart.
        val second = BfrRoutes.labReport(server, me, id, "%PDF-1.4 second".toByteArray())
        val invoice = BfrRoutes.invoice(server, me, id, "%PDF-1.4 invoice".toByteArray())
        val activity = detail(id, "已结束")

        // Two reports: the chooser lists both, the second one opens.
        activity.findViewById<View>(R.id.btn_report).performClick()
        val files = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewFile)
        assertEquals(2, files.adapter!!.itemCount)
        // Row 1 is the second report, so the viewer that starts must carry its URL and not the
        // first one's.
        files.row(1).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(PDFViewActivity::class.java.name, report.component!!.className)
        assertEquals(second, report.getStringExtra("url"))

        activity.findViewById<View>(R.id.btn_invoice).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val bill = shadowOf(activity).nextStartedActivity
        assertEquals(invoice, bill.getStringExtra("url"))
        // The invoice opens in the same way as a report, and its title is passed as an extra.
        assertEquals("博富瑞发票", bill.getStringExtra("title"))
    }
}
