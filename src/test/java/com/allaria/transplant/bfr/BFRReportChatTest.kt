/*
 * Follows a submitted lab report into the chat. Before launching, the test creates an order,
 * attaches a report through BfrRoutes and sends it to doctor 20001 with
 * BFRRepository.sendBfrReport. It then opens the messages tab, waits for the doctor's name to
 * appear, and builds ChatActivity from the intent that the row's click started. In the chat it
 * finds the report message by its text and clicks the first file in that message's inner list,
 * expecting PDFViewActivity with the report's URL. findText walks the view tree and lays out every
 * RecyclerView it meets so that the list's rows exist.
 */
package com.allaria.transplant.bfr

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.LauncherTest
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.BFRRepository
import com.valroza.quasarpatientproject.R
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.PDFViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BfrRoutes

/** From the launcher (messages tab, the doctor's row): the report sent to the ordering doctor shows in the chat with that doctor and opens there. */
@RunWith(RobolectricTestRunner::class)
class BFRReportChatTest {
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
     * Depth-first search for the first TextView whose text contains text. Each RecyclerView is
     * laid out 5000 pixels tall before its children are read, so rows further down are still
     * created.
     */
    private fun findText(root: View, text: String): TextView? {
        if (root is RecyclerView) { root.measure(0, 0); root.layout(0, 0, 1080, 5000) }
        if (root is TextView && root.text.toString().contains(text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun sentReportOpensFromTheChat() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900058084")
        val id = runBlocking {
            BFRRepository.addBfrOrder(mapOf("items" to listOf(mapOf("subId" to "b202")),
                "doctor_id" to "20001", "patient_id" to user.id)).await()
        }
        val url = BfrRoutes.labReport(server, user.id, id, "%PDF-1.4 report".toByteArray())
        // Sending before launch means the messages tab already holds the conversation when it
        // first loads.
        runBlocking { BFRRepository.sendBfrReport(id, "20001").await() }

        // From the launcher: the messages tab lists the chat with the ordering doctor; its row opens it.
        val main = TestSupport.launch("13900058084")
        LauncherTest.tab(main, 1)
        idleUntil { findText(main.window.decorView, "王建国") != null }
        // findViewById returns the first match in the tree, so this clicks the topmost
        // conversation row.
        main.findViewById<View>(R.id.item_container).performClick()
        val activity = Robolectric.buildActivity(ChatActivity::class.java, TestSupport.started(main)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.chat_list)
        idleUntil { findText(list, "您给王建国医生提交了博富瑞化验单") != null }
        val text = findText(list, "您给王建国医生提交了博富瑞化验单")
        assertNotNull(text)

        var row: View = text!!
        // Climbs from the matched text to the chat list's direct child, the whole message row, so
        // the file list inside that message can be found.
        while (row.parent !== list) row = row.parent as View
        row.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).performClick()
        // The viewer's start is looked for on the application's shadow rather than the chat
        // activity's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity()?.component?.className == PDFViewActivity::class.java.name }
        val pdf = app.nextStartedActivity
        assertEquals(PDFViewActivity::class.java.name, pdf.component!!.className)
        assertEquals(url, pdf.getStringExtra("url"))
    }
}
