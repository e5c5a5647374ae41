/*
 * Drives SearchBFRActivity on Robolectric against the test server. It opens the screen with an
 * empty cart and waits for the item request, then types a query and checks the one matching row.
 * It then taps that row's cart button and checks both the server's stored cart and the row's new
 * label. Server replies and UI updates are posted to the main looper, so idleUntil pumps it
 * between steps.
 */
package com.allaria.transplant.bfr

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.user.SearchBFRActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A test item found by name goes into the cart at the server. */
@RunWith(RobolectricTestRunner::class)
class SearchBFRActivityTest {
    /**
     * Polls check for at most 5 seconds, idling the main looper and sleeping 20 ms on each turn. A
     * timeout does not fail here, so the next assertion reports it. The last idle runs whatever
     * the final turn posted.
     */
    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun foundItemGoesIntoTheCart() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000081")
        // GroupFragment sends the cart it holds (empty here) as JSON under "data".
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchBFRActivity::class.java)
            .putExtra("data", "[]")
        val activity = Robolectric.buildActivity(SearchBFRActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_search)
        // The query is typed only after the screen has asked for bfrtest/testData, so the text
        // change applies once the items have been requested.
        idleUntil { server.calls().contains("bfrtest/testData") }
        activity.findViewById<EditText>(R.id.et_search).setText("BK")
        idleUntil { list.adapter!!.itemCount > 0 }
        // Robolectric lays nothing out by itself. Measuring and laying out at 1080x1920 makes the
        // RecyclerView create its rows; without this, getChildAt(0) is null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("BK病毒定量", row.findViewById<TextView>(R.id.tv_name).text.toString())

        row.findViewById<TextView>(R.id.btn_cart).performClick()
        // The cart upload is asynchronous, so this waits until the user's bfr_cart rows on the
        // server are non-empty.
        idleUntil { server.stored(user.id, "bfr_cart").isNotEmpty() }
        assertEquals("b201", server.stored(user.id, "bfr_cart")[0]["subId"])
        // Laid out again so the row rebinds and shows the changed button text.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("已加入", list.getChildAt(0).findViewById<TextView>(R.id.btn_cart).text.toString())
    }
}
