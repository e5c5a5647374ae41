/*
 * Tests the Me tab's follow-and-collection screen from the launcher. One account posts, and a
 * second follows it and collects article 30001. The screen's two tab pages are then checked for
 * those entries. The follow list's first row opens the author's page, where unfollowing must leave
 * the follower with no stored follows. A local recursive search finds each page's RecyclerView
 * through its view tree.
 */
package com.allaria.share

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.common.COLLECT_ARTICLE
import com.allaria.share.common.updateUser
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.Tabs
import com.allaria.transplant.ui.activity.me.FollowCollectionActivity
import com.allaria.transplant.ui.fragment.CollectionArticlesFragment
import com.allaria.transplant.ui.fragment.FollowFriendsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the launcher: Me -> 跟踪收藏 lists whom I follow and what I collected; a followed person's page. */
@RunWith(RobolectricTestRunner::class)
class FollowCollectionTest {
    @Test
    fun followsAndCollectionsLeadToThePersonsPage() {
        val server = TestSupport.server()
        val (author, _) = CommunityTestSupport.post("13800000951", "移植后第一次爬山")
        // Tabs.me returns on the Me tab with this account logged in. updateUser then makes the
        // community's USER_* values, and so the requests below, act as this account.
        val (main, _) = Tabs.me("13800000952")
        updateUser()
        runBlocking {
            ShareRespon.followUser(author).await()
            ShareRespon.collect("30001", COLLECT_ARTICLE).await()
        }

        main.findViewById<View>(R.id.tv_follow_collection).performClick()
        val screen = Robolectric.buildActivity(FollowCollectionActivity::class.java, TestSupport.started(main)).setup().visible().get()
        // A depth-first search that returns the first RecyclerView in a view tree, or null when
        // there is none.
        fun list(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val follows = screen.supportFragmentManager.fragments.filterIsInstance<FollowFriendsFragment>().single()
        val collected = screen.supportFragmentManager.fragments.filterIsInstance<CollectionArticlesFragment>().single()
        // The test waits on the adapter's item count, read through the list found in the follow
        // page's view.
        CommunityTestSupport.idleUntil { list(follows.requireView())!!.adapter!!.itemCount > 0 }
        // The collected page is checked after its tab is selected. Tab 0 is selected again before
        // the follow row is tapped.
        screen.mDataBind.tbOrder.currentTab = 1
        CommunityTestSupport.idleUntil { collected.adapter.data.isNotEmpty() }
        // Exactly one entry is expected, since this account collected only 30001.
        assertEquals(1, collected.adapter.data.size)
        screen.mDataBind.tbOrder.currentTab = 0

        // A followed patient's row opens their page: their post, and unfollowing there.
        Tabs.row(list(follows.requireView())!!, 0).performClick()
        val page = Robolectric.buildActivity(PersenalHomeActivity::class.java, TestSupport.started(screen)).setup().visible().get()
        // Both the profile and the follow state come from requests. Waiting for isFollow to be
        // true confirms the page sees the follow before it is undone.
        CommunityTestSupport.idleUntil { page.user != null && page.isFollow }
        // The count is the author's single post, made by post() above.
        assertEquals("1", page.mDataBind.tvContentNum.text.toString())
        // On this page ivCollect is the follow toggle, and here it turns the follow off.
        page.mDataBind.ivCollect.performClick()
        CommunityTestSupport.idleUntil { !page.isFollow }
        // The follower had exactly one follow, so after unfollowing none is stored.
        assertTrue(server.stored(com.allaria.share.common.USER_ID, "follows").isEmpty())
    }
}
