/*
 * Checks the community tab's two feed pages against seeded data. One account posts, and a second
 * follows it through the request layer before opening the community tab. The recommended page at
 * position 0 must list both that post and a known article, and tapping an article row must start
 * the article screen. The followed page at position 1 loads when its tab title is tapped and must
 * hold only the followed author's posts. A second test checks that the header's member badge
 * reflects the account that logged in last.
 */
package com.allaria.share

import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.home.adapter.ShareRecommendAdapter
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.home.ui.ShareRecommendFragment
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recommended feed lists articles and posts; the followed feed only followed authors'. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    @Test
    fun recommendedAndFollowedFeeds() {
        TestSupport.server()
        // post() leaves the author logged in, so the follow that comes next needs a fresh login as
        // the follower.
        val (author, _) = CommunityTestSupport.post("13900090001", "透析第三年，分享一点经验")
        CommunityTestSupport.login("13900090002")
        runBlocking { ShareRespon.followUser(author).await() }

        // Launcher -> login -> the community tab, whose first page is the recommended feed.
        val (main, home) = CommunityTestSupport.community("13900090002")
        // This is a lambda rather than a list because pages can appear after the tab is first
        // shown, so each call re-reads the fragments.
        val pages = { home.childFragmentManager.fragments.filterIsInstance<ShareRecommendFragment>() }
        val recommended = pages().single { it.position == 0 }.adapter
        CommunityTestSupport.idleUntil { recommended.data.isNotEmpty() }
        assertTrue(recommended.data.any { it.dynamic_content == "透析第三年，分享一点经验" })
        assertTrue(recommended.data.any { it.title == "肾移植术后如何科学用药" })
        // A tap on an article row opens the article.
        val list = pages().single { it.position == 0 }.requireView().findViewById<RecyclerView>(R.id.rv_list)
        CommunityTestSupport.row(list, recommended.data.indexOfFirst { it.id == "30001" }).performClick()
        assertEquals(ShareArticleInfoActivity::class.java.name, TestSupport.started(main).component!!.className)

        // The second tab shows the followed feed.
        (home.mDataBind.tablayout.getTitleView(1).parent as android.view.View).performClick()
        // The tab title's parent is the clickable tab. The page at position 1 may not exist before
        // the click, so the wait covers both its creation and its data.
        CommunityTestSupport.idleUntil { pages().any { it.position == 1 && it.adapter.data.isNotEmpty() } }
        val followed: ShareRecommendAdapter = pages().single { it.position == 1 }.adapter
        assertTrue(followed.data.isNotEmpty())
        // This account follows only this author, so every row in the followed feed must be theirs.
        assertTrue(followed.data.all { it.user_id == author })
    }

    /** The member's badge on the community header follows the account that logged in last. */
    @Test
    fun memberBadgeFollowsTheLoggedInAccount() {
        val server = TestSupport.server()
        // A different account logs in first, so the badge must come from the second account and
        // not from values left by the first.
        CommunityTestSupport.login("13900090003")
        // login returns the user id, which setMember marks as a member until the given expiry.
        server.setMember(CommunityTestSupport.login("13900090004"), "2099-12-31")
        val (_, home) = CommunityTestSupport.community("13900090004")
        assertEquals(android.view.View.VISIBLE, home.mDataBind.ivSign.visibility)
    }
}
