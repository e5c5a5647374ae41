/*
 * Checks tab 2 as reached from the launcher. The parent list holds two groups, the first child row
 * shows the first item's name, and the free-consultation text arrives on its own call. Tapping
 * that row's cart button stores item b101 in the user's bfr_cart and updates the count, the price
 * and the item total.
 */
package com.allaria.transplant.bfr

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.fragment.GroupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher: MainActivity's tab 2 lists the test packages, the free-consultation count and the cart. */
@RunWith(RobolectricTestRunner::class)
class GroupFragmentTest {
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

    /**
     * Measures and lays out the list so that child i exists; getChildAt returns null past the
     * laid-out rows.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return getChildAt(i)
    }

    @Test
    fun itemGoesIntoTheCartWithItsPrice() {
        val server = TestSupport.server()
        // Logging in here gives the user id for the stored-cart lookup; groupTab then launches
        // with the same phone.
        val user = TestSupport.login("13900058078")
        val (_, view) = BfrLaunch.groupTab("13900058078")
        val children = view.findViewById<RecyclerView>(R.id.rv_child)

        assertEquals(2, view.findViewById<RecyclerView>(R.id.rv_parent).adapter!!.itemCount)
        assertEquals("他克莫司血药浓度", children.row(0).findViewById<TextView>(R.id.tv_name).text.toString())
        // The free-consultation count comes on its own call (bfrtest/giveNum), not with the items.
        idleUntil { view.findViewById<TextView>(R.id.bfr_text_content).text.isNotEmpty() }
        // A contains check, so only the count sentence matters and not any text around it.
        assertTrue(view.findViewById<TextView>(R.id.bfr_text_content).text.contains("您当前还有3次受赠机会"))

        children.row(0).findViewById<View>(R.id.btn_cart).performClick()
        idleUntil { view.findViewById<TextView>(R.id.tv_cart_count).text.toString() == "1" }
        // The stored cart row holds b101, the item on row 0.
        assertEquals("b101", server.stored(user.id, "bfr_cart")[0]["subId"])
        // One item at 120.0 gives a price of ¥120.0 and a description counting one item.
        assertEquals("¥120.0", view.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("共1项检查", view.findViewById<TextView>(R.id.tv_desc).text.toString())
    }
}
