/*
 * Drives the order confirmation screen against the test server. The main test fills the profile
 * through UserRepository and adds the first item from tab 2 to the cart. It then opens the confirm
 * screen from the intent that the cart's confirm started and picks a doctor by running
 * BFRVIPListActivity and passing its result back by hand. Finally it submits and reads the stored
 * bfr_order row. The second test opens the screen directly with a two-item cart and submits
 * without a doctor, expecting a toast and no stored order. idleUntil covers the network replies by
 * pumping the main looper.
 */
package com.allaria.transplant.bfr

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.widget.lineview.ItemDataView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.ui.activity.advisory.BFRVIPListActivity
import com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The first test from the launcher: an order of the chosen test items for the patient, with a managing doctor. */
@RunWith(RobolectricTestRunner::class)
class BFRConfirmOrderActivityTest {
    /**
     * Polls check for up to 5000 ms, idling the main looper and sleeping 20 ms between tries so
     * background replies can post their callbacks. At the deadline it returns quietly, and the
     * assertion that follows reports the failure.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs anything queued in the same pass that made check true, such as view
        // updates.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The confirm screen as GroupFragment opens it: the cart as JSON under "data". */
    private fun open(): BFRConfirmOrderActivity {
        // Two cart entries priced 120.0 and 260.5, each with count 1 and marked as in the cart.
        // The second test needs them only to reach the submit check.
        val cart = """[{"subId":"b101","itemName":"他克莫司血药浓度","itemPrice":120.0,"has_add_cart":true,"count":1},
            {"subId":"b201","itemName":"BK病毒定量","itemPrice":260.5,"has_add_cart":true,"count":1}]"""
        val intent = Intent(RuntimeEnvironment.getApplication(), BFRConfirmOrderActivity::class.java).putExtra("data", cart)
        return Robolectric.buildActivity(BFRConfirmOrderActivity::class.java, intent).setup().get()
    }

    @Test
    fun orderIsPlacedWithTheChosenDoctor() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900058079")
        runBlocking {
            // The profile is stored before launching, so the confirm screen can read the real name
            // back for its user row.
            UserRepository.editUserDetail(mapOf("real_name" to "李明", "operation_num" to "1",
                "operation_date" to "2020-05-01", "diagnose" to "慢性肾炎")).await()
        }
        // From the launcher: tab 2, an item into the cart, then the cart's confirm.
        val (main, tab) = BfrLaunch.groupTab("13900058079")
        val children = tab.findViewById<RecyclerView>(R.id.rv_child)
        // Robolectric does not lay views out on its own, so the list is measured and laid out to
        // 1080x1920 before getChildAt can return a row.
        children.measure(0, 0); children.layout(0, 0, 1080, 1920)
        children.getChildAt(0).findViewById<android.view.View>(R.id.btn_cart).performClick()
        // A cart count of "1" shows the add request has come back before the cart is confirmed.
        idleUntil { tab.findViewById<android.widget.TextView>(R.id.tv_cart_count).text.toString() == "1" }
        BfrLaunch.text(tab, "去结算")!!.performClick()
        // TestSupport.started(main) returns the intent the tab's confirm click asked to start, so
        // the screen gets the cart extra the app itself passes.
        val activity = Robolectric.buildActivity(BFRConfirmOrderActivity::class.java, TestSupport.started(main)).setup().get()
        val name = activity.findViewById<ItemDataView>(R.id.idv_user)
        idleUntil { name.rightTextContent == "李明" }
        // Only the one item added from the tab is in this cart, so the total is ¥120.0 and not the
        // 380.5 that the two entries in open() would sum to.
        assertEquals("¥120.0", activity.findViewById<android.widget.TextView>(R.id.tv_total).text.toString())

        // The doctor comes from BFRVIPListActivity: a row, then the menu's confirm.
        activity.findViewById<ItemDataView>(R.id.idv_doctor).performClick()
        // The doctor row starts the list for a result. The test takes that request and builds the
        // list screen from its intent.
        val asked = shadowOf(activity).nextStartedActivityForResult
        val vip = Robolectric.buildActivity(BFRVIPListActivity::class.java, asked.intent).setup().get()
        val doctors = vip.findViewById<RecyclerView>(R.id.listRecyclerView)
        // Waits until the list has rows and the first row's view type is zero or more before
        // laying it out and clicking.
        idleUntil { (doctors.adapter?.itemCount ?: 0) > 0 && doctors.adapter!!.getItemViewType(0) >= 0 }
        doctors.measure(0, 0); doctors.layout(0, 0, 1080, 1920)
        doctors.getChildAt(0).performClick()
        vip.findViewById<android.view.View>(R.id.toolbar_menu).performClick()
        // Robolectric does not pass results between separately built activities, so the list's
        // result intent is handed to the confirm screen with RESULT_OK.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(vip).resultIntent)
        assertEquals("王建国", activity.findViewById<ItemDataView>(R.id.idv_doctor).rightTextContent)

        activity.findViewById<android.view.View>(R.id.btn_advisory).performClick()
        // The stored row is read only once the order exists on the server and the screen has
        // finished.
        idleUntil { server.stored(user.id, "bfr_order").isNotEmpty() && activity.isFinishing }
        val order = server.stored(user.id, "bfr_order")[0]
        // The cost is stored as the total's text. doctor_id is the chosen row's id, and a new
        // order is stored with status 0.
        assertEquals("120.0", order["cost"])
        assertEquals("20001", order["doctor_id"])
        assertEquals(0.0, (order["status"] as Number).toDouble(), 0.0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noOrderWithoutADoctor() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000085")
        val activity = open()
        // Waiting for the order-attribute request lets the screen finish loading first, so the
        // toast that follows can come only from the missing doctor.
        idleUntil { server.calls().contains("bfrtest/getOrderAttribute") }
        activity.findViewById<android.view.View>(R.id.btn_advisory).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请选择主管医生", ShadowToast.getTextOfLatestToast())
        // A rejected submit leaves no bfr_order row for this user.
        assertTrue(server.stored(user.id, "bfr_order").isEmpty())
    }
}
