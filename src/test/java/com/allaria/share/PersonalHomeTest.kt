/*
 * Checks PersenalHomeActivity as a visitor and as the owner. A visitor opening an author's page by
 * intent must see the post count, the friend-request button and the post, and following must store
 * one follows row. The owner reaches the page through the community tab's avatar. There the age
 * must come from the stored birthday, and an edited signature must reach both the view and the
 * server. Each test waits until the page's user loads, since its fields come from requests.
 */
package com.allaria.share

import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.home.adapter.ShareRecommendAdapter
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A person's page shows their posts; the visitor follows them. */
@RunWith(RobolectricTestRunner::class)
class PersonalHomeTest {
    @Test
    fun visitorSeesPostsAndFollows() {
        val server = TestSupport.server()
        val (author, _) = CommunityTestSupport.post("13800000941", "移植后第一次爬山")
        val visitor = CommunityTestSupport.login("13800000942")

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PersenalHomeActivity::class.java)
            .putExtra(PersenalHomeActivity.EXT_USER_ID, author)
            .putExtra(PersenalHomeActivity.EXT_USER_TYPE, 2)
        // The page is opened directly by intent with the author's id rather than through the feed.
        val activity = Robolectric.buildActivity(PersenalHomeActivity::class.java, intent).setup().visible().get()
        CommunityTestSupport.idleUntil { activity.user != null }
        // The author has exactly one post, made by post() above.
        assertEquals("1", activity.mDataBind.tvContentNum.text.toString())
        assertEquals("申请加为好友", activity.mDataBind.tvBottom.text.toString())
        // The list or its adapter may be absent until loading ends, so the null checks treat
        // either case as not ready.
        CommunityTestSupport.idleUntil {
            val list = activity.findViewById<RecyclerView>(R.id.rv_list)
            (list?.adapter as? ShareRecommendAdapter)?.data?.isNotEmpty() == true
        }
        val rows = (activity.findViewById<RecyclerView>(R.id.rv_list).adapter as ShareRecommendAdapter).data
        assertEquals("移植后第一次爬山", rows[0].dynamic_content)

        activity.mDataBind.ivCollect.performClick()
        CommunityTestSupport.idleUntil { activity.isFollow }
        assertTrue(activity.isFollow)
        // The visitor follows no one else, so there is exactly one follows row.
        assertEquals(author, server.stored(visitor, "follows").single()["friend_id"])
    }

    @Test
    fun myPageShowsMyAgeFromMyBirthday() {
        val server = TestSupport.server()
        val me = CommunityTestSupport.login("13800000943")
        // Thirty years tomorrow: still 29.
        val birthday = java.time.LocalDate.now().minusYears(30).plusDays(1).toString()
        // The birthday is stored through the app's user repository before the page opens, so the
        // page reads it on load.
        runBlocking { UserRepository.editUserDetail(mapOf("birthday" to birthday)).await() }
        // Launcher -> login -> the community tab's avatar: my own page.
        val (main, home) = CommunityTestSupport.community("13800000943")
        home.mDataBind.ivAvanta.performClick()
        val activity = Robolectric.buildActivity(PersenalHomeActivity::class.java, TestSupport.started(main)).setup().visible().get()
        CommunityTestSupport.idleUntil { activity.user != null }
        // The sex is read back from the server, so the check does not depend on how the account
        // was set up.
        assertEquals("${server.user(me)["sex"]} 29岁", activity.mDataBind.tvInfo.text.toString())
    }

    @Test
    fun ownerEditsSignature() {
        val server = TestSupport.server()
        // Launcher -> login -> the community tab's avatar: my own page.
        val (main, home) = CommunityTestSupport.community("13800000944")
        val me = server.userIdForPhone("13800000944")
        home.mDataBind.ivAvanta.performClick()
        val activity = Robolectric.buildActivity(PersenalHomeActivity::class.java, TestSupport.started(main)).setup().visible().get()
        CommunityTestSupport.idleUntil { activity.user != null }
        // A new text each run, so that a retry cannot find it already loaded with the page.
        val text = "按时服药${System.nanoTime()}"
        // tvEdit toggles editing: the first tap enters edit mode, and the second saves the text
        // typed into etDes.
        activity.mDataBind.tvEdit.performClick()
        activity.mDataBind.etDes.setText(text)
        activity.mDataBind.tvEdit.performClick()
        // sign changes only after the save request returns.
        CommunityTestSupport.idleUntil { activity.sign == text }
        assertEquals(text, activity.sign)
        // The shown text puts a label prefix before the signature itself.
        assertEquals("简介：$text", activity.mDataBind.tvDes.text.toString())
        assertEquals(text, server.user(me)["signature"])
    }
}
