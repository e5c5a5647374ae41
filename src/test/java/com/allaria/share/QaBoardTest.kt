/*
 * Drives the question board end to end under Robolectric. Questions and answers are seeded through
 * awaited ShareRespon calls, then a different phone logs in through the screens, switches to the
 * board tab, taps the question's row and builds the QAInfoActivity that the tap started. Both
 * tests share the open helper, which returns only once the opened screen shows its question text,
 * so every assertion runs against a loaded screen. Each test calls TestSupport.server before any
 * login or seeding.
 */
package com.allaria.share

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.home.adapter.ShareRecommendAdapter
import com.allaria.share.business.home.ui.ShareQaFragment
import com.allaria.share.business.qa.QAInfoActivity
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The board lists questions; a question opens with its text and answers; patients cannot answer. */
@RunWith(RobolectricTestRunner::class)
class QaBoardTest {
    @Test
    fun boardOpensQuestionWithoutAnswerBoxForPatients() {
        TestSupport.server()
        CommunityTestSupport.login("13900090051")
        // The call is awaited inside runBlocking, so the question is stored before any screen
        // loads the board.
        runBlocking { ShareRespon.addQA(1, "张女士", arrayOf("肌酐"), 45, "女", "移植后肌酐偏高怎么办？", arrayOf()).await() }

        // A second phone opens the board, so the question is seen by a user other than its asker.
        val qa = open("13900090052", "移植后肌酐偏高怎么办？")
        assertEquals("移植后肌酐偏高怎么办？", qa.mDataBind.tvContent.text.toString())
        // A GONE send view is how the test reads that no answer can be written.
        assertEquals(View.GONE, qa.mDataBind.tvSend.visibility)
    }

    /** A question's answers list on opening (the list loads through its refresh). */
    @Test
    fun answersListOnOpening() {
        val server = TestSupport.server()
        val asker = CommunityTestSupport.login("13900090053")
        runBlocking { ShareRespon.addQA(1, "李先生", arrayOf("血压"), 52, "男", "透析后血压偏低正常吗？", arrayOf()).await() }
        // The new question's id is read back from the server's stored "question" rows: the last
        // row whose questions_user is the asker, since addQA's result is not used.
        val qid = server.stored("", "question").last { it["questions_user"] == asker }["id"] as String
        for ((phone, answer) in listOf("13900090054" to "多数是脱水偏多", "13900090055" to "请记录透前透后血压")) {
            // Each answer is posted under its own login, so the two replies come from two
            // different users.
            CommunityTestSupport.login(phone)
            runBlocking { ShareRespon.replyQA(qid, answer).await() }
        }

        val qa = open("13900090056", "透析后血压偏低正常吗？")
        CommunityTestSupport.idleUntil { qa.replayAdapter.data.size == 2 }
        // The expected order is newest first: the reply posted second leads the list.
        assertEquals(listOf("请记录透前透后血压", "多数是脱水偏多"), qa.replayAdapter.data.map { it.reply_content })
    }

    /** Launcher -> login -> the community tab -> its 讨论区 tab -> the question's row: the question, opened. */
    private fun open(phone: String, question: String): QAInfoActivity {
        val (host, home) = CommunityTestSupport.community(phone)
        (home.mDataBind.tablayout.getTitleView(3).parent as View).performClick()
        // The board fragment and its view exist only after the tab switch has run on the looper;
        // single() on the next line throws on none or on two.
        CommunityTestSupport.idleUntil { home.childFragmentManager.fragments.any { it is ShareQaFragment && it.view != null } }
        val board = home.childFragmentManager.fragments.filterIsInstance<ShareQaFragment>().single()
        val list = board.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val adapter = list.adapter as ShareRecommendAdapter
        // The board fills asynchronously, so the row index is taken only after the question
        // appears in the adapter data.
        CommunityTestSupport.idleUntil { adapter.data.any { it.content == question } }
        val row = adapter.data.indexOfFirst { it.content == question }
        // A detached RecyclerView binds no rows; measuring it and laying it out in a 1080 by 20000
        // box creates view holders, so the lookup below finds the row instead of null.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The row click only records an Intent; started fetches it from the host activity or the
        // application, and the detail screen is built from it.
        val qa = Robolectric.buildActivity(QAInfoActivity::class.java, TestSupport.started(host)).setup().get()
        CommunityTestSupport.idleUntil { qa.mDataBind.tvContent.text.isNotEmpty() }
        return qa
    }
}
