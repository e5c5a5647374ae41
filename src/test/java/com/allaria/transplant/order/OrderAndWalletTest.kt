/*
 * Drives the order-rating, doctor-review and health-money screens by walking the app's own
 * navigation from the Me tab or the home page. Each screen is built with Robolectric from the
 * intent the previous screen started, which TestSupport.started returns. Test data is set up
 * through the app's repositories, and server-side state changes are made with ConsultRoutes. Each
 * test then checks what the server stored and what the screen shows. The server is shared by every
 * test in the JVM, so the checks find records by id, use last(), or count the stored rows at the
 * moment of checking instead of assuming fixed totals.
 */
package com.allaria.transplant.order

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.widget.RatingBar
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.consult.DoctorEntry
import com.allaria.transplant.ui.Tabs
import com.allaria.transplant.ui.activity.order.OrderActivity
import com.allaria.transplant.ui.activity.user.JKJinActivity
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allaria.transplant.data.adapter.QuickMultipleEntity
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.repository.OrderRepository
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.ui.activity.order.OrderCommentActivity
import com.allaria.transplant.ui.activity.user.BindAlipayActivity
import com.allaria.transplant.ui.activity.user.HealthMoneyActivity
import com.allaria.transplant.ui.activity.user.MyCommentActivity
import com.allaria.transplant.ui.activity.user.WithdrawActivity
import com.allaria.transplant.ui.activity.user.WithdrawSuccessActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.ConsultRoutes

/** Rating a finished order, a doctor's reviews, withdrawing health money. */
@RunWith(RobolectricTestRunner::class)
class OrderAndWalletTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Same polling helper as in the other tests: it runs looper tasks with 20 ms sleeps for at
     * most 5 s, and never fails on its own when it times out.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A health-consultant order with doctor 20001, paid (test hook) and ended (test hook). */
    private fun finishedOrder(userId: String): String {
        // Creates the order through the app's repository as the user who is logged in, then uses
        // ConsultRoutes to mark it paid and after that ended. The returned id is used to find the
        // order among the stored consult_order records.
        val server = TestSupport.server()
        val id = runBlocking { AdvisoryRepository.addOrder("0", "99", "99", "51001", "20001").await() }
        ConsultRoutes.markPaid(server, userId, id)
        ConsultRoutes.markEnded(server, userId, id)
        return id
    }

    /**
     * Collects a view and all its descendants, depth first, with each parent listed before its
     * children; a view that is not a ViewGroup gives a one-element list. For example, a
     * LinearLayout holding two TextViews gives [layout, tv1, tv2].
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Launcher -> login -> Me tab -> 健康金 -> its bills (明细): the health-money screen. */
    private fun healthMoney(phone: String): HealthMoneyActivity {
        // Only the main activity from Tabs.me is used; the second value of the pair is ignored.
        val (main, _) = Tabs.me(phone)
        main.findViewById<View>(R.id.btn_mine_money).performClick()
        val jkj = Robolectric.buildActivity(JKJinActivity::class.java, TestSupport.started(main)).setup().get()
        // The bills entry is found by its text from the string resource, by searching the whole
        // window's view tree, not by a view id.
        val bills = app.getString(R.string.jkj_bills_mapper)
        // first throws NoSuchElementException if no TextView shows that text, which fails the test
        // at this navigation step.
        all(jkj.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == bills }.performClick()
        return Robolectric.buildActivity(HealthMoneyActivity::class.java, TestSupport.started(jkj)).setup().get()
    }

    @Test
    fun rateFinishedOrder() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606061")
        val orderId = finishedOrder(user.id)
        // Launcher -> Me tab -> orders to rate -> the row's 评价.
        val (main, _) = Tabs.me("13900606061")
        main.findViewById<View>(R.id.btn_order_comment).performClick()
        val orders = Robolectric.buildActivity(OrderActivity::class.java, TestSupport.started(main)).setup().get()
        val pager = orders.findViewById<ViewPager>(R.id.vp_order)
        // Takes the list from the fragment of the pager's current page; requireView throws if that
        // fragment has no view yet.
        val list = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView().findViewById<RecyclerView>(R.id.listRecyclerView)
        // A null adapter counts as zero items, so the wait simply continues until the adapter is
        // set and filled.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        Tabs.row(list, 0).findViewById<View>(R.id.btn_order_evaluation).performClick()
        val activity = Robolectric.buildActivity(OrderCommentActivity::class.java, TestSupport.started(orders)).setup().get()
        assertEquals("王建国", activity.findViewById<TextView>(R.id.pt_tv_comment_doctor_name).text.toString())

        val menu = activity.findViewById<TextView>(R.id.toolbar_menu)
        // Clicks child 4, the fifth child of the service RatingBar, and leaves the effect and
        // process ratings unset.
        activity.findViewById<RatingBar>(R.id.pt_rb_service).getChildAt(4).performClick()
        menu.performClick() // two ratings are missing: nothing is sent
        // Runs pending looper work first, so any request the tap had queued would already be
        // recorded before checking that none was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(server.calls().contains("order/evaluate"))

        activity.findViewById<RatingBar>(R.id.pt_rb_effect).getChildAt(4).performClick()
        activity.findViewById<RatingBar>(R.id.pt_rb_process).getChildAt(4).performClick()
        // After the fifth child of the service bar is clicked, its label reads 非常满意.
        assertEquals("非常满意", activity.findViewById<TextView>(R.id.pt_tv_comment_service).text.toString())
        val labels = activity.findViewById<RecyclerView>(R.id.pt_rv_comment_label)
        labels.measure(0, 0); labels.layout(0, 0, 1080, 1920)
        // Selects the first label in the tag list. Its text, 热情周到, is what later appears as the
        // stored review's tags.
        labels.getChildAt(0).findViewById<TextView>(R.id.pt_tv_comment_label).performClick()
        activity.findViewById<EditText>(R.id.pt_edt_comment_doctor).setText("回复很及时")
        menu.performClick()
        // The comment screen finishes only after a successful submit, so isFinishing is the signal
        // that the request completed.
        idleUntil { activity.isFinishing }

        // Reviews are stored under the doctor's key, and other tests add reviews for the same
        // doctor, so last() picks the one this submit just wrote.
        val review = server.stored("doctor:20001", "appraise").last()
        assertEquals("回复很及时", review["content"])
        assertEquals("热情周到", review["tags"])
        // Submitting the rating also sets the order's evaluation field to "1".
        assertEquals("1", server.stored(user.id, "consult_order").first { it["id"] == orderId }["evaluation"])
    }

    @Test
    fun doctorReviewsShowScoreAndList() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606062")
        val orderId = finishedOrder(user.id)
        runBlocking {
            // Adds the review directly through the repository, so this test does not depend on the
            // rating UI.
            OrderRepository.commentOrder(
                mapOf("order_id" to orderId, "appraise_id" to "20001", "score" to 12f, "content" to "很好", "tags" to "解答专业")
            ).await()
        }
        // Launcher -> home -> 专家咨询 -> the doctor's page -> its reviews' header.
        val page = DoctorEntry.doctor("13900606062", "20001")
        val rows = page.findViewById<RecyclerView>(R.id.rv_advisory_doctor)
        val adapter = rows.adapter as BaseQuickAdapter<*, *>
        idleUntil { adapter.data.isNotEmpty() }
        // Adapter position of the review header: the adapter's header count plus the data index of
        // the first entity with headType 4. For example, 1 header and the entity at data index 2
        // give position 3. If no entity matches, indexOfFirst returns -1 and the position points
        // at the last header.
        val header = adapter.headerLayoutCount + adapter.data.indexOfFirst { (it as QuickMultipleEntity).headType == 4 }
        // The page counts the stored reviews (the server is shared by this JVM's tests).
        val count = "服务评价(${server.stored("doctor:20001", "appraise").size})"
        // Exactly one TextView in the header row may start with 服务评价, and its number must equal
        // the stored review count.
        assertEquals(listOf(count), all(Tabs.row(rows, header)).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.startsWith("服务评价") })
        Tabs.row(rows, header).performClick()
        val activity = Robolectric.buildActivity(MyCommentActivity::class.java, TestSupport.started(page)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(server.calls().contains("user/getAppraise"))
        // The reviews list shows every review stored for this doctor, not only the ones this test
        // added.
        assertEquals(server.stored("doctor:20001", "appraise").size, list.adapter!!.itemCount)
        assertTrue(activity.findViewById<TextView>(R.id.tv_score).text.endsWith("%"))
    }

    @Test
    fun healthMoneyBalanceAndBills() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900606065")
        // The top-up call returns the order id that is to be paid, and the !! fails the test at
        // once if that id is null.
        val topUp = runBlocking { UserRepository.healthChargeMoney("41001").await() }!!
        // After this the balance shown is 6, and a single bill is stored with the remark 60健康币.
        ConsultRoutes.markPaid(server, user.id, topUp) // a paid top-up of 6 yuan

        val activity = healthMoney("13900606065")
        val list = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        val balance = activity.findViewById<TextView>(R.id.tv_balance)
        // Balance and bills load separately, so the wait covers both before the test lays out the
        // list.
        idleUntil { balance.text.toString() == "6" && (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("6", balance.text.toString())
        assertEquals(android.view.View.VISIBLE, activity.findViewById<TextView>(R.id.btn_withdraw).visibility)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("+6", list.getChildAt(0).findViewById<TextView>(R.id.tv_fee).text.toString())
        // single() also checks that the top-up produced exactly one bill on the server.
        assertEquals("60健康币", server.stored(user.id, "bill").single()["remark"])
    }

    @Test
    fun withdrawHealthMoneyToAlipay() {
        val server = TestSupport.server()
        val phone = "13900606063"
        val user = TestSupport.login(phone)
        val topUp = runBlocking { UserRepository.healthChargeMoney("41002").await() }!!
        // The balance after this top-up is 30, as the fee text and the health_fee checks below
        // confirm.
        ConsultRoutes.markPaid(server, user.id, topUp) // the payment stand-ins never pay: 30 yuan

        // ... -> 健康金 -> 明细 -> 提现.
        val money = healthMoney(phone)
        val withdrawButton = money.findViewById<TextView>(R.id.btn_withdraw)
        // The withdraw button is only made visible after the balance has loaded.
        idleUntil { withdrawButton.visibility == View.VISIBLE }
        withdrawButton.performClick()
        val bind = Robolectric.buildActivity(BindAlipayActivity::class.java, TestSupport.started(money)).setup().get()
        bind.findViewById<EditText>(R.id.edt_account).setText(phone)
        bind.findViewById<EditText>(R.id.edt_name).setText("张三")
        bind.findViewById<TextView>(R.id.tv_count).performClick()
        // Waits for the server to record a code for this phone, and then types that code, read
        // back from the server, into the form.
        idleUntil { server.lastSmsCode(phone) != null }
        bind.findViewById<EditText>(R.id.edt_code).setText(server.lastSmsCode(phone))
        bind.findViewById<TextView>(R.id.btn_next).performClick()
        // peekNextStartedActivity only looks without removing, and the next line then takes the
        // intent off the list.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, next.component!!.className)

        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, next).setup().get()
        val fee = withdraw.findViewById<TextView>(R.id.tv_fee)
        // The fee text shows the available balance, so seeing "30" there means the balance has
        // loaded.
        idleUntil { fee.text.contains("30") }
        // More than the balance is refused; the phone stays verified for the next try.
        withdraw.findViewById<EditText>(R.id.edt_withdraw_money).setText("50")
        withdraw.findViewById<TextView>(R.id.btn_withdraw).performClick()
        // The dialog is checked with as? because earlier dialogs may be of other types, and the
        // latest one must be a showing AlertDialog.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("余额不足", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refused.dismiss()
        // The refused request of 50 against a balance of 30 leaves the server balance unchanged.
        assertEquals(30.0, server.user(user.id)["health_fee"] as Double, 0.001)
        withdraw.findViewById<EditText>(R.id.edt_withdraw_money).setText("20")
        withdraw.findViewById<TextView>(R.id.btn_withdraw).performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val done = shadowOf(app).nextStartedActivity
        assertEquals(WithdrawSuccessActivity::class.java.name, done.component!!.className)
        assertEquals("20", done.getStringExtra("fee"))
        // A withdrawal of 20 from 30 leaves 30 - 20 = 10 on the server.
        assertEquals(10.0, server.user(user.id)["health_fee"] as Double, 0.001)
        // last() is used because the user's earlier top-up bill is also stored.
        assertEquals("提现到支付宝 $phone", server.stored(user.id, "bill").last()["remark"])
    }

    @Test
    fun withdrawalNeedsSmsCheckAndEnoughBalance() {
        val server = TestSupport.server()
        val phone = "13800000064"
        val user = TestSupport.login(phone)
        // Opens WithdrawActivity directly with the phone, name and code extras, skipping the
        // Alipay binding screen, so no SMS check has taken place on the server.
        val intent = Intent(app, WithdrawActivity::class.java)
            .putExtra("phone", phone).putExtra("name", "李四").putExtra("code", "000000")
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        val money = withdraw.findViewById<EditText>(R.id.edt_withdraw_money)
        money.setText("0")
        withdraw.findViewById<TextView>(R.id.btn_withdraw).performClick()
        // An amount of zero is rejected on the screen itself: the message replaces the fee text.
        assertEquals("提现金额不能为0", withdraw.findViewById<TextView>(R.id.tv_fee).text.toString())
        // A lone decimal point is no amount either.
        money.setText(".")
        withdraw.findViewById<TextView>(R.id.btn_withdraw).performClick()
        // "." reaches the same zero check as "0" and shows the same message.
        assertEquals("提现金额不能为0", withdraw.findViewById<TextView>(R.id.tv_fee).text.toString())

        // Without the SMS check the server refuses.
        val before = server.calls().count { it == "pay/transfer" }
        money.setText("5")
        withdraw.findViewById<TextView>(R.id.btn_withdraw).performClick()
        // The request does go out; the test only waits for the count to rise, because it is the
        // server that refuses.
        idleUntil { server.calls().count { it == "pay/transfer" } > before }
        // With the check but no balance, it refuses too (1004004).
        runBlocking { UserRepository.sendSms(phone).await() }
        runBlocking { UserRepository.verifySms(server.lastSmsCode(phone)!!).await() }
        // The amount field still holds "5" from the previous attempt.
        withdraw.findViewById<TextView>(R.id.btn_withdraw).performClick()
        idleUntil { server.calls().count { it == "pay/transfer" } > before + 1 }
        // Neither refusal starts a success screen or stores a bill.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(server.stored(user.id, "bill").isEmpty())
    }
}
