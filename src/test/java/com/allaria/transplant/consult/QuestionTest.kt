/*
 * Drives the consultation question screens against the test server from start to finish. Two
 * questions are saved through QuestionRepository, and then QuestionListActivity shows them newest
 * first. The newest is cancelled from its list row, and the other is cancelled from its
 * QuestionInfoActivity detail screen. After each UI step, idleUntil drains the main looper, and
 * the test checks both the adapter data and the server's stored record, where a cancelled question
 * has status "0". The order of saves matters: the second question is at row 0 first, and after it
 * is removed, the first question moves to row 0.
 */
package com.allaria.transplant.consult

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.QuestionRepository
import com.allaria.transplant.ui.activity.question.QuestionInfoActivity
import com.allaria.transplant.ui.activity.question.QuestionListActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valroza.quasarpatientproject.widget.dialog.HIntBottomDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My consultation questions, a question's detail, cancelling one. */
@RunWith(RobolectricTestRunner::class)
class QuestionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls the check, running queued main-looper tasks and sleeping 20 ms between tries, for up
     * to 5000 ms. A last idle runs even after a timeout, so this helper never fails by itself and
     * the assertions that follow must do the checking.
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
    fun questionListDetailAndCancel() {
        val server = TestSupport.server()
        val user = TestSupport.login("13800000631")
        // Questions as the questionnaire screen saves them (the app's own call).
        val first = runBlocking { QuestionRepository.saveQues(mapOf("disease" to "尿蛋白阳性", "age" to "45")).await() }
        val second = runBlocking { QuestionRepository.saveQues(mapOf("disease" to "血压偏高", "age" to "45")).await() }

        val list = Robolectric.buildActivity(QuestionListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.listRecyclerView)
        val rows = rv.adapter as BaseQuickAdapter<*, *>
        // Waits until both rows have arrived before laying out, because a layout done earlier
        // would create fewer child views.
        idleUntil { rows.data.size == 2 }
        // RecyclerView only creates its child views during a layout pass, so without this measure
        // and layout getChildAt(0) would return null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // Row 0 holds the question saved second, which shows the list is newest first.
        assertEquals("血压偏高", rv.getChildAt(0).findViewById<TextView>(R.id.tv_question_disease).text.toString())
        assertEquals("待接诊", rv.getChildAt(0).findViewById<TextView>(R.id.tv_question_doctor).text.toString())

        // Cancel the newest from its row.
        rv.getChildAt(0).findViewById<View>(R.id.btn_question_cancel).performClick()
        (ShadowDialog.getLatestDialog() as HIntBottomDialog).findViewById<View>(R.id.btn_1).performClick()
        // Confirming in the dialog removes the row only after the server answers, so the test
        // waits for the adapter to shrink from 2 to 1.
        idleUntil { rows.data.size == 1 }
        assertEquals(1, rows.data.size)
        // On the server the cancelled question stays stored, with status "0", rather than being
        // deleted.
        assertEquals("0", server.stored(user.id, "question").first { it["id"] == second }["status"])

        // The other's detail: its description, and cancel from there.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.getChildAt(0).performClick()
        // nextStartedActivity takes the intent off Robolectric's started list, so a later check
        // will not see it again.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(QuestionInfoActivity::class.java.name, next.component!!.className)
        assertEquals(first, next.getStringExtra("question_id"))
        val info = Robolectric.buildActivity(QuestionInfoActivity::class.java, next).setup().get()
        val cancel = info.findViewById<TextView>(R.id.btn_question_cancle)
        // The cancel button's text stays empty until the detail has loaded, so that text is used
        // as the sign that loading is done.
        idleUntil { cancel.text.isNotEmpty() }
        assertEquals("取消本次问答", cancel.text.toString())
        cancel.performClick()
        (ShadowDialog.getLatestDialog() as HIntBottomDialog).findViewById<View>(R.id.btn_1).performClick()
        // A successful cancel from the detail screen finishes the activity, and that is the signal
        // the test waits for.
        idleUntil { info.isFinishing }
        assertTrue(info.isFinishing)
        assertEquals("0", server.stored(user.id, "question").first { it["id"] == first }["status"])
    }
}
