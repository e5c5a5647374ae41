package com.allaria.share

import android.content.Intent
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.allaria.share.business.home.ui.ShareRecommendFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 99: a reader opens a short post, likes it and follows its author. */
@RunWith(RobolectricTestRunner::class)
class TrendInfoTest {
    @Test
    fun readerLikesPostAndFollowsAuthor() {
        val server = TestSupport.server()
        val author = CommunityTestSupport.login("13900090041")
        runBlocking { ShareRespon.addTrend("今天复查指标正常", arrayOf()).await() }
        val trendId = server.stored("", "trend").last { it["user_id"] == author }["id"] as String

        // Launcher -> login -> the community tab's feed -> the post's row.
        val (main, home) = CommunityTestSupport.community("13900090042")
        val reader = com.allaria.share.common.USER_ID
        val feed = home.childFragmentManager.fragments.filterIsInstance<ShareRecommendFragment>().first { it.position == 0 }
        CommunityTestSupport.idleUntil { feed.adapter.data.any { it.id == trendId } }
        CommunityTestSupport.row(feed.requireView().findViewById(R.id.rv_list), feed.adapter.data.indexOfFirst { it.id == trendId }).performClick()
        val intent = TestSupport.started(main)
        val activity = Robolectric.buildActivity(TrendInfoActivity::class.java, intent).setup().get()
        CommunityTestSupport.idleUntil { activity.mDataBind.tvTrendContent.text.isNotEmpty() }
        assertEquals("今天复查指标正常", activity.mDataBind.tvTrendContent.text.toString())

        activity.mDataBind.ivBottomSupport.performClick()
        CommunityTestSupport.idleUntil { activity.mDataBind.supprotNumText() == "1" }
        Thread.sleep(500) // the screen takes one tap each half second
        activity.mDataBind.tvTrendAttention.performClick()
        CommunityTestSupport.idleUntil { server.stored(reader, "follows").isNotEmpty() }

        assertEquals("1", activity.mDataBind.supprotNumText())
        assertEquals(1, server.stored("", "likes").count { it["user_id"] == reader && it["liked_id"] == trendId })
        assertEquals(author, server.stored(reader, "follows").single()["friend_id"])
    }

    private fun com.allaria.share.databinding.ShareActivityTrendInfoBinding.supprotNumText() = tvSupprotNum.text.toString()
}
