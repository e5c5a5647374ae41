/*
 * Drives three screens built directly against the fake server. In the reply manager, five seeded
 * replies shrink to four after the first is ticked and deleted. The first remaining reply is then
 * edited on ReplyEditActivity, and the editor's result is fed back to the manager by hand. The
 * collection screen asks in a dialog, names the recipient from the chatName extra, then returns
 * RESULT_OK and finishes. BfrPayCallbackActivity starts with no rows.
 */
package com.allaria.transplant.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.wxapi.BfrPayCallbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The quick-reply and collection screens (and the test page BfrPayCallbackActivity) that nothing starts. */
@RunWith(RobolectricTestRunner::class)
class ReplyScreensTest {

    /**
     * A fixed 480 by 2000 layout turns bound items into child views; returning the list lets calls
     * chain.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return list
    }

    /**
     * Lays the list out again and reads each child's reply text, so every call reflects the
     * adapter's current rows.
     */
    private fun rows(list: RecyclerView) =
        (0 until laidOut(list).childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_reply_manager_content).text.toString() }

    @Test
    fun managerDeletesTheTickedReplyAndTakesAnEditedOne() {
        TestSupport.server()
        val controller = Robolectric.buildActivity(ReplyManagerActivity::class.java).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_reply)
        assertEquals(5, rows(list).size)

        // The menu tap comes before the row tap; the delete that follows removes the ticked first
        // row.
        screen.findViewById<View>(R.id.toolbar_menu).performClick()
        laidOut(list).getChildAt(0).performClick()
        screen.findViewById<View>(R.id.relative_reply_delete).performClick()
        assertEquals(4, rows(list).size)
        // With the first row gone, the reply that was second now heads the list.
        assertEquals("您好，请多喝水～", rows(list)[0])

        // The pencil opens the editor; its text comes back into that row.
        list.getChildAt(0).findViewById<View>(R.id.iv_reply_manager_edit).performClick()
        val toEdit = shadowOf(screen).nextStartedActivity
        val edit = Robolectric.buildActivity(ReplyEditActivity::class.java, toEdit).setup().get()
        edit.findViewById<EditText>(R.id.et_reply_content).setText("记得按时服药")
        // The six characters typed leave 793 in the remaining-characters counter.
        assertEquals("还可输入793字", edit.findViewById<TextView>(R.id.tv_reply_num).text.toString())
        edit.findViewById<View>(R.id.toolbar_menu).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // Separately built activities do not pass results to each other, so the editor's result
        // intent is delivered to the manager along with the intent that started the editor.
        shadowOf(screen).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertEquals("记得按时服药", rows(list)[0])
    }

    @Test
    fun collectionSendsTheTappedItemAfterAsking() {
        TestSupport.server()
        val intent = Intent().putExtra("chatName", "王建国")
        val screen = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
        val list = laidOut(screen.findViewById(R.id.rv_collection))
        // The collection list lays out three seeded items.
        assertEquals(3, list.childCount)
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog names the recipient from the chatName extra set above.
        assertEquals("发送给：王建国", dialog.findViewById<TextView>(R.id.tv_collection_name).text.toString())
        dialog.findViewById<View>(R.id.tv_send).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Sending both sets RESULT_OK and finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun bfrPayCallbackStartsWithAnEmptyList() {
        TestSupport.server()
        val screen = Robolectric.buildActivity(BfrPayCallbackActivity::class.java, Intent()).setup().get()
        // Started with an empty intent, the list's adapter holds no items.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rv_sign_date).adapter!!.itemCount)
    }
}
