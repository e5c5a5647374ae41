/*
 * Shows BFRInfoDialog for room "r1" over a plain AppCompatActivity and follows a question through
 * the test server. A send with empty input stores nothing in room_problem. After text is entered,
 * sending stores a row with that content, and the dialog's list, backed by FeaturedQAAdapter,
 * gains a row whose status reads "待解答".
 */
package com.allaria.transplant.bfr

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.valroza.quasarpatientproject.widget.dialog.BFRInfoDialog
import com.valroza.quasarpatientproject.widget.live.FeaturedQAAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A viewer's question in a live room is stored for the room and listed as waiting; an empty one is not sent. */
@RunWith(RobolectricTestRunner::class)
class BFRInfoDialogTest {
    /**
     * Polls for up to five seconds, idling the main looper every 20 ms; at the deadline it just
     * returns and leaves failure to the next assertion.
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
    fun questionIsStoredAndListed() {
        val server = TestSupport.server()
        TestSupport.login("13800000082")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = BFRInfoDialog(host, false, "r1")
        dialog.show()
        val send = dialog.findViewById<TextView>(R.id.btn_send)

        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A plain idle is enough here: any request the empty send had posted would run before the
        // count is read, so zero stored rows means nothing went out.
        assertEquals(0, server.stored("", "room_problem").size)

        dialog.findViewById<EditText>(R.id.edt_content).setText("术后多久可以复查？")
        send.performClick()
        val list = dialog.findViewById<RecyclerView>(R.id.stop_list)
        // The wait is on the adapter's data because the list fills only after the send's reply
        // arrives.
        idleUntil { (list.adapter as FeaturedQAAdapter).data.isNotEmpty() }
        assertEquals("术后多久可以复查？", server.stored("", "room_problem")[0]["content"])
        // Layout is forced so getChildAt(0) returns the bound first row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("待解答", list.getChildAt(0).findViewById<TextView>(R.id.tv_status).text.toString())
    }
}
