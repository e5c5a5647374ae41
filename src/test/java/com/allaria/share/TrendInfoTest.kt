/*
 * Robolectric tests of the post detail screen against the stub server. Each test first writes a
 * post as one phone through CommunityTestSupport. It then opens that post as a second phone by
 * going through the community feed (open), so the reader is never the author. The checks read both
 * the screen and the server's stored rows: a like and a follow, the order of replies including one
 * sent from the keyboard, and a screen recreated while the comment box is up.
 */
package com.allaria.share

import android.view.inputmethod.EditorInfo
import com.allaria.share.business.trends.TrendInfoActivity
import com.allaria.share.common.KeyMapDailog
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.allaria.share.business.home.ui.ShareRecommendFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** A reader opens a short post with its replies, likes it, follows its author and replies. */
@RunWith(RobolectricTestRunner::class)
class TrendInfoTest {
    @Test
    fun readerLikesPostAndFollowsAuthor() {
        val server = TestSupport.server()
        // post gives back the author's user id and the new post's id, used below to find the row
        // and check the follow.
        val (author, trendId) = CommunityTestSupport.post("13900090041", "今天复查指标正常")

        val activity = open("13900090042", trendId).get()
        // Read only after open, because open's login is what sets USER_ID to the reader.
        val reader = com.allaria.share.common.USER_ID
        assertEquals("今天复查指标正常", activity.mDataBind.tvTrendContent.text.toString())

        activity.mDataBind.ivBottomSupport.performClick()
        // The tap is sent in the background; waiting on the count text makes sure the like round
        // trip finished before the next tap.
        CommunityTestSupport.idleUntil { activity.mDataBind.supprotNumText() == "1" }
        Thread.sleep(500) // the screen takes one tap each half second
        activity.mDataBind.tvTrendAttention.performClick()
        CommunityTestSupport.idleUntil { server.stored(reader, "follows").isNotEmpty() }

        assertEquals("1", activity.mDataBind.supprotNumText())
        // Filtering by both user_id and liked_id counts only this reader's like on this post;
        // exactly one shows the tap was not stored twice.
        assertEquals(1, server.stored("", "likes").count { it["user_id"] == reader && it["liked_id"] == trendId })
        assertEquals(author, server.stored(reader, "follows").single()["friend_id"])
    }

    /** A post's replies list on opening; a reply sent with the keyboard's send key shows on top. */
    @Test
    fun repliesListAndAKeyboardReplyShows() {
        val server = TestSupport.server()
        val (_, trendId) = CommunityTestSupport.post("13900090043", "移植后第一年复查记录")
        // Both replies are sent before the screen opens, so they come from its first load; await
        // keeps them in this order.
        runBlocking {
            ShareRespon.replyTrend(trendId, "恭喜恢复顺利").await()
            ShareRespon.replyTrend(trendId, "坚持按时复查").await()
        }

        val activity = open("13900090044", trendId).get()
        CommunityTestSupport.idleUntil { activity.replyAdapter.data.size == 2 }
        // Listed newest first: the second reply sent is on top.
        assertEquals(listOf("坚持按时复查", "恭喜恢复顺利"), activity.replyAdapter.data.map { it.content })

        activity.mDataBind.tvComment.setText("谢谢分享")
        // onEditorAction with the send action runs the field's own send handler as the keyboard's
        // key would, with no tap on a button.
        activity.mDataBind.tvComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        CommunityTestSupport.idleUntil { activity.replyAdapter.data.size == 3 }
        // The new reply is put at index 0, above the two loaded ones.
        assertEquals("谢谢分享", activity.replyAdapter.data[0].content)
        assertTrue(server.stored("", "trend_reply").any { it["content"] == "谢谢分享" })
    }

    /** The screen turned while the comment box is up comes back, without the box that lost its sender. */
    @Test
    fun turnedWithTheCommentBoxUp() {
        TestSupport.server()
        val (_, trendId) = CommunityTestSupport.post("13900090045", "移植后饮食注意什么")
        val screen = open("13900090046", trendId)
        // Tapping the comment field opens a KeyMapDailog; the wait below makes sure it is added
        // before the recreate.
        screen.get().mDataBind.tvComment.performClick()
        CommunityTestSupport.idleUntil { screen.get().supportFragmentManager.fragments.any { it is KeyMapDailog } }
        // The rebuilt KeyMapDailog has no listener, so its onCreate dismisses it; the wait on the
        // post text lets the new screen finish loading first.
        screen.recreate()
        CommunityTestSupport.idleUntil { screen.get().mDataBind.tvTrendContent.text.isNotEmpty() }
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is KeyMapDailog })
    }

    /** Launcher -> login -> the community tab's feed -> the post's row: the post, opened. */
    private fun open(phone: String, trendId: String): ActivityController<TrendInfoActivity> {
        val (main, home) = CommunityTestSupport.community(phone)
        // The community page holds several feed fragments; position 0 is the one where the new
        // post is expected.
        val feed = home.childFragmentManager.fragments.filterIsInstance<ShareRecommendFragment>().first { it.position == 0 }
        // The post's row index is looked up by id once it is in the feed, as other posts may come
        // before it.
        CommunityTestSupport.idleUntil { feed.adapter.data.any { it.id == trendId } }
        CommunityTestSupport.row(feed.requireView().findViewById(R.id.rv_list), feed.adapter.data.indexOfFirst { it.id == trendId }).performClick()
        // started returns the intent that the row tap sent, so the detail screen gets the post id
        // the app itself put in.
        val activity = Robolectric.buildActivity(TrendInfoActivity::class.java, TestSupport.started(main)).setup()
        CommunityTestSupport.idleUntil { activity.get().mDataBind.tvTrendContent.text.isNotEmpty() }
        return activity
    }

    /**
     * The like count as text, read in two places above.
     */
    private fun com.allaria.share.databinding.ShareActivityTrendInfoBinding.supprotNumText() = tvSupprotNum.text.toString()
}
