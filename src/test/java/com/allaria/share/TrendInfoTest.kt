package com.allaria.share

import android.content.Intent
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        val author = CommunityTestSupport.login("13800000911")
        runBlocking { ShareRespon.addTrend("今天复查指标正常", arrayOf()).await() }
        val trendId = server.stored("", "trend").last { it["user_id"] == author }["id"] as String
        val reader = CommunityTestSupport.login("13800000912")

        val intent = Intent(RuntimeEnvironment.getApplication(), TrendInfoActivity::class.java)
            .putExtra(TrendInfoActivity.EXT_ID, trendId)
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
