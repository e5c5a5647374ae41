/*
 * Covers buying a consultation and a health-consultant package end to end on Robolectric. Forms
 * are filled, a picture is picked and pay buttons are tapped. At each step the started intents and
 * the server's consult_order rows are checked. No payment is taken: ConsultRoutes.markPaid sets
 * the stored order paid, and WXPayEntryActivity is then built by hand to report success.
 * nextStarted skips the identity prompt so that each step reads the screen it caused. The last
 * test shows that the VIP list and the doctor page's end date follow the paid status.
 */
package com.allaria.transplant.consult

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.ui.activity.advisory.VIPListActivity
import com.allaria.transplant.ui.activity.consultant.ConsulantPaySuccessActivity
import com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity
import com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity
import com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity
import com.allaria.transplant.ui.activity.consultant.HealthConsultantActivity
import com.allaria.transplant.ui.activity.order.OrderDetailActivity
import com.allaria.transplant.ui.activity.question.QuestionContentNewActivity
import com.allaria.transplant.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ConsultRoutes
import java.io.File

/** Buying a consultation or a health-consultant package; my VIP doctors; the package's end on the doctor's page. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * A getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls check for at most 5 seconds, idling the main looper and sleeping 20 ms per turn, then
     * idles once more. A timeout does not fail here.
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
     * Waits for any started intent, pops it, and recurses past IDVerifyDialogActivity intents, so
     * it returns the first other screen. If nothing starts within the wait, the call fails on the
     * popped intent.
     */
    private fun nextStarted(): Intent {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        // The Me tab's once-a-day identity prompt for a new user may come between: skip it.
        return if (next.component!!.className == IDVerifyDialogActivity::class.java.name) nextStarted() else next
    }

    /** The pay screen's pay button (bound, no id): the view that reads "去支付". */
    private fun payButton(pay: ConsultantPayActivity): View {
        val found = ArrayList<View>()
        pay.window.decorView.findViewsWithText(found, "去支付", View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }

    @Test
    fun buyPictureAndTextConsultation() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606611")
        // Launcher -> home -> 专家咨询 -> the doctor's page -> buy: it hands on the doctor and the chosen price.
        val page = DoctorEntry.doctor("13900606611", "20001")
        page.findViewById<View>(R.id.btn_buy).performClick()
        val intent = nextStarted()
        // The question form receives the whole DoctorInfo as a Serializable extra, and its id must
        // be the tapped doctor's.
        assertEquals("20001", (intent.getSerializableExtra("dcotor_info") as com.allaria.transplant.data.response.DoctorInfo).id)
        val question = Robolectric.buildActivity(QuestionContentNewActivity::class.java, intent).setup().get()
        question.findViewById<EditText>(R.id.edt_question_disease).setText("术后三个月，肌酐升高")

        // A picture from the gallery goes up through the COS stand-in.
        val photo = File(app.cacheDir, "report.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val pics = question.findViewById<RecyclerView>(R.id.rv_question_pic)
        // Laid out so the picture list creates its first cell, which is the one tapped to open the
        // gallery.
        pics.measure(0, 0); pics.layout(0, 0, 1080, 400)
        Thread.sleep(300) // the gallery opens at most once in 800 ms across tests
        pics.getChildAt(0).performClick()
        // Takes the gallery request the tap started, so the result can be answered against its
        // intent.
        val gallery = shadowOf(question).nextStartedActivityForResult
        // All three paths point at the same file, so whichever one the form reads finds it.
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path; compressPath = photo.path }
        shadowOf(question).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // The list grows past one entry once the picture is added, and entry 0 then carries the
        // uploaded address used in the checks below.
        idleUntil { question.mAdapter.data.size > 1 }
        val url = question.mAdapter.data[0].url

        question.findViewById<View>(R.id.rtv_commit).performClick()
        val toPay = nextStarted()
        assertEquals(ConsultantPayActivity::class.java.name, toPay.component!!.className)
        assertEquals(listOf(url), toPay.getStringArrayListExtra("picList"))

        val pay = Robolectric.buildActivity(ConsultantPayActivity::class.java, toPay).setup().get()
        // btn_wechat chooses WeChat, so the pay tap sends a PayReq instead of the default method.
        pay.findViewById<View>(R.id.btn_wechat).performClick()
        payButton(pay).performClick()
        // Waits for both the WeChat request and the pay/addpay call, which the app makes
        // separately.
        idleUntil { WXAPIFactory.getLastRequest() != null && server.calls().contains("pay/addpay") }
        val order = server.stored(user.id, "consult_order").single()
        assertEquals("术后三个月，肌酐升高", order["disease"])
        // The stored cost is kept as a two-decimal string.
        assertEquals("50.00", order["actual_cost"])
        assertEquals(listOf(url), order["url"])
        assertEquals(0.0, (order["status"] as Number).toDouble(), 0.0)
        // The server's prepay id is "prepay" plus the order id, and the PayReq handed to WeChat
        // must carry it unchanged.
        assertEquals("prepay" + order["id"], (WXAPIFactory.getLastRequest() as PayReq).prepayId)

        // WeChat pays nothing here: the test's own hook marks the order paid, then WeChat answers.
        ConsultRoutes.markPaid(server, user.id, order["id"] as String)
        // Error code 0 in the entry activity's intent reports a successful payment. This opens the
        // success screen with the order and doctor ids and finishes the pay screen.
        Robolectric.buildActivity(WXPayEntryActivity::class.java,
            Intent(app, WXPayEntryActivity::class.java).putExtra(WXAPIFactory.ERR_CODE, 0)).setup()
        val success = nextStarted()
        assertEquals(ConsulantPaySuccessActivity::class.java.name, success.component!!.className)
        assertEquals(order["id"], success.getStringExtra("advisory_id"))
        assertEquals("20001", success.getStringExtra("DOCTOR_ID"))
        assertTrue(pay.isFinishing)
    }

    /** One unpaid consultation with a doctor at a time: a second one leads to the first's detail. */
    @Test
    fun unpaidConsultationIsOfferedAgain() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000613")
        // Fetching the doctor directly lets the pay intent be built without navigating.
        // single_price[0] is the first price the doctor offers.
        val doctor = runBlocking { AdvisoryRepository.getDoctorDetail("20001").await() }
        val intent = Intent(app, ConsultantPayActivity::class.java).putExtra("orderType", 1)
            .putExtra("dcotor_info", doctor).putExtra("singlePrice", doctor.single_price[0])
            .putExtra("dieaseStr", "复查").putStringArrayListExtra("picList", arrayListOf())
        val first = Robolectric.buildActivity(ConsultantPayActivity::class.java, intent).setup().get()
        // The first tap creates the order, and the screen it opens carries that order's id.
        payButton(first).performClick()
        val firstDetail = nextStarted()
        val order = server.stored(user.id, "consult_order").single()
        assertEquals(order["id"], firstDetail.getStringExtra("advisory_id"))

        // The same intent again: an unpaid order with this doctor already exists, so the tap opens
        // that order's detail and no second row is stored.
        val again = Robolectric.buildActivity(ConsultantPayActivity::class.java, intent).setup().get()
        payButton(again).performClick()
        val detail = nextStarted()
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(order["id"], detail.getStringExtra("advisory_id"))
        assertEquals(1, server.stored(user.id, "consult_order").size)
    }

    @Test
    fun subscribeHealthConsultantThenVipDoctors() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606612")
        // Launcher -> home -> 健康顾问.
        val (main, home) = com.allaria.transplant.ui.Tabs.home("13900606612")
        home.requireView().findViewById<View>(R.id.view_jkgw).performClick()
        val index = Robolectric.buildActivity(ConsultantIndexNewActivity::class.java, TestSupport.started(main)).setup().get()
        val button = index.findViewById<TextView>(R.id.rtv_btn)
        // Tapping waits until the base-price request has been made and the button shows its label.
        idleUntil { server.calls().contains("order/basePrice") && button.text.isNotEmpty() }
        button.performClick()
        val toList = nextStarted()
        assertEquals(HealthConsultantActivity::class.java.name, toList.component!!.className)

        val list = Robolectric.buildActivity(HealthConsultantActivity::class.java, toList).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.listRecyclerView)
        idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // Laid out so the first consultant row exists to be tapped.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.getChildAt(0).performClick()
        val toDoctor = nextStarted()
        assertEquals(ConsultantDoctorActivity::class.java.name, toDoctor.component!!.className)

        val doctor = Robolectric.buildActivity(ConsultantDoctorActivity::class.java, toDoctor).setup().get()
        val prices = doctor.findViewById<RecyclerView>(R.id.rv_consultant_specification)
        idleUntil { (prices.adapter?.itemCount ?: 0) > 0 }
        // Laid out so the price rows are created before buying.
        prices.measure(0, 0); prices.layout(0, 0, 1080, 400)
        doctor.findViewById<View>(R.id.rtv_current_buy).performClick()
        val toPay = nextStarted()
        assertEquals(ConsultantPayActivity::class.java.name, toPay.component!!.className)

        // Alipay (the default) answers unpaid: the order waits in its detail.
        val pay = Robolectric.buildActivity(ConsultantPayActivity::class.java, toPay).setup().get()
        payButton(pay).performClick()
        val detail = nextStarted()
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        val order = server.stored(user.id, "consult_order").single()
        assertEquals(detail.getStringExtra("advisory_id"), order["id"])
        // Type 1 marks the health-consultant package, and status 0 shows it unpaid.
        assertEquals(1.0, (order["type"] as Number).toDouble(), 0.0)
        assertEquals(0.0, (order["status"] as Number).toDouble(), 0.0)

        // Not paid: no VIP doctor. Paid (the test's hook): the doctor is listed.
        val vip = Robolectric.buildActivity(VIPListActivity::class.java,
            Intent(app, VIPListActivity::class.java).putExtra("jump_type", "jkgw")).setup().get()
        val vipList = vip.findViewById<RecyclerView>(R.id.listRecyclerView)
        // The count is read only after user/vipDoctors has been called, so an empty list reflects
        // the reply and not a list that has not loaded.
        idleUntil { server.calls().contains("user/vipDoctors") }
        assertEquals(0, vipList.adapter!!.itemCount)
        ConsultRoutes.markPaid(server, user.id, order["id"] as String)
        // A new activity after markPaid makes the list request the server again.
        val vip2 = Robolectric.buildActivity(VIPListActivity::class.java,
            Intent(app, VIPListActivity::class.java).putExtra("jump_type", "jkgw")).setup().get()
        val vipList2 = vip2.findViewById<RecyclerView>(R.id.listRecyclerView)
        idleUntil { (vipList2.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, vipList2.adapter!!.itemCount)
        // The listed doctor is the one the paid order was for.
        assertEquals(order["doctor_id"], (vip2.mViewModel.listData.value!!)[0].id)

        // The row opens its doctor's page, which now shows the package's end and offers the chat.
        com.allaria.transplant.ui.Tabs.row(vipList2, 0).performClick()
        val toVipDoctor = nextStarted()
        assertEquals(ConsultantDoctorActivity::class.java.name, toVipDoctor.component!!.className)
        assertEquals(order["doctor_id"], toVipDoctor.getStringExtra("advisory_id"))
        // end_date is read from the stored order after payment, so the page's sentence can be
        // compared exactly.
        val end = server.stored(user.id, "consult_order").single()["end_date"]
        val again = Robolectric.buildActivity(ConsultantDoctorActivity::class.java, toVipDoctor).setup().get()
        val vipEnd = again.findViewById<TextView>(R.id.tv_vip_end)
        idleUntil { vipEnd.text.isNotEmpty() }
        assertEquals("您的健康顾问截止日期为$end", vipEnd.text.toString())
        // Once the package is paid, the doctor's page also shows the chat button.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.rtv_current_chat).visibility)
    }
}
