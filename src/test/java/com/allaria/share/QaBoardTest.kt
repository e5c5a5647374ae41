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

/** Job 101: the board lists questions; a question opens with its text; patients cannot answer. */
@RunWith(RobolectricTestRunner::class)
class QaBoardTest {
    @Test
    fun boardOpensQuestionWithoutAnswerBoxForPatients() {
        TestSupport.server()
        CommunityTestSupport.login("13900090051")
        runBlocking { ShareRespon.addQA(1, "张女士", arrayOf("肌酐"), 45, "女", "移植后肌酐偏高怎么办？", arrayOf()).await() }

        // Launcher -> login -> the community tab -> its 讨论区 tab.
        val (host, home) = CommunityTestSupport.community("13900090052")
        (home.mDataBind.tablayout.getTitleView(3).parent as View).performClick()
        CommunityTestSupport.idleUntil { home.childFragmentManager.fragments.any { it is ShareQaFragment && it.view != null } }
        val board = home.childFragmentManager.fragments.filterIsInstance<ShareQaFragment>().single()
        val list = board.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val adapter = list.adapter as ShareRecommendAdapter
        CommunityTestSupport.idleUntil { adapter.data.isNotEmpty() }
        val row = adapter.data.indexOfFirst { it.content == "移植后肌酐偏高怎么办？" }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        val opened = TestSupport.started(host)
        val qa = Robolectric.buildActivity(QAInfoActivity::class.java, opened).setup().get()
        CommunityTestSupport.idleUntil { qa.mDataBind.tvContent.text.isNotEmpty() }
        assertEquals("移植后肌酐偏高怎么办？", qa.mDataBind.tvContent.text.toString())
        assertEquals(View.GONE, qa.mDataBind.tvSend.visibility)
    }
}
