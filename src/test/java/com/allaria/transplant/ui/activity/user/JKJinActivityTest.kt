/*
 * Reaches the 健康金 screen from the Me tab and checks its loaded state: a zero balance, two top-up
 * choices, and a pay button labelled with the first choice. Paying through the alipay row of the
 * dialog must end in the 支付失败 toast. After that the server holds one order, with status 0, and
 * health_fee is still 0.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * 健康金: the top-up choices and the balance; paying a choice makes an unpaid top-up order, and the
 * payment stand-in leaves it unpaid, so the balance stays.
 */
@RunWith(RobolectricTestRunner::class)
class JKJinActivityTest {
    /**
     * Idles the main looper every 20 ms for up to about 5 s. It stays silent on timeout, so the
     * assertions after it report what never arrived.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aTopUpStaysUnpaidWithoutPayment() {
        val server = TestSupport.server()
        val userId = TestSupport.login("13900003001").id
        // Launcher -> login -> Me tab -> 健康金.
        val (main, _) = com.allaria.transplant.ui.Tabs.me("13900003001")
        main.findViewById<View>(R.id.btn_mine_money).performClick()
        val screen = Robolectric.buildActivity(JKJinActivity::class.java, TestSupport.started(main)).setup().get()
        val pay = screen.findViewById<TextView>(R.id.btn_money_pay)
        // The button label and the balance both come from the server, so both are awaited before
        // either is asserted.
        waitFor { pay.text.isNotEmpty() && screen.findViewById<TextView>(R.id.tv_money).text.isNotEmpty() }
        assertEquals("0", screen.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.listRecyclerView).adapter!!.itemCount)
        assertEquals("￥6立即充值", pay.text.toString())

        pay.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_alipay).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "支付失败" }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        // single() also fails the test if the tap made no order or more than one.
        val order = server.stored(userId, "consult_order").single()
        assertEquals("60健康币", order["name"])
        assertEquals(0.0, (order["status"] as Number).toDouble(), 0.0)
        // A missing health_fee counts as 0, so an account that was never credited passes too.
        assertEquals(0.0, ((server.user(userId)["health_fee"] ?: 0.0) as Number).toDouble(), 0.0)
    }
}
