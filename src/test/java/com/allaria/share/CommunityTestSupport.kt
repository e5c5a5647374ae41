/*
 * Shared steps for the community tests. It covers logging in and refreshing the community's user
 * values, and seeding posts through the app's request layer. It also walks from the launcher to
 * the community tab and into an article, lays out a RecyclerView so its rows exist, and waits on
 * the main looper. article builds on community, which builds on TestSupport's launch and login.
 * Every helper that waits uses idleUntil, which runs queued main-thread work until a condition
 * holds or ten seconds pass.
 */
package com.allaria.share

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.http.ShareRespon
import kotlinx.coroutines.runBlocking
import com.allaria.share.business.home.ui.ShareHomeFragment
import com.allaria.share.business.home.ui.ShareRecommendFragment
import org.robolectric.Robolectric
import com.allaria.share.common.updateUser
import com.allaria.transplant.LauncherTest
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.MainActivity
import org.robolectric.Shadows.shadowOf

/** The community tests' login (the community's USER_* values follow it) and a wait for the network. */
object CommunityTestSupport {
    fun login(phone: String): String {
        val user = TestSupport.login(phone)
        // This must follow TestSupport.login so that the community's USER_* values name the
        // account that just logged in.
        updateUser()
        return user.id
    }

    /** A short post by phone (logged in for it) through the app's own request: the author's id and the post's id. */
    fun post(phone: String, text: String): Pair<String, String> {
        val author = login(phone)
        runBlocking { ShareRespon.addTrend(text, arrayOf()).await() }
        // The post's id comes from the newest stored trend row of this author, because addTrend's
        // own result is not used.
        return author to TestSupport.server().stored("", "trend").last { it["user_id"] == author }["id"] as String
    }

    /** The app started at its launcher, logged in as phone, on the community tab (tab 3). */
    fun community(phone: String): Pair<MainActivity, ShareHomeFragment> {
        val main = TestSupport.launch(phone)
        LauncherTest.tab(main, 3)
        // single() fails the test if the tab holds no ShareHomeFragment or more than one.
        return main to main.supportFragmentManager.fragments.filterIsInstance<ShareHomeFragment>().single()
    }

    /** The app from its launcher as phone: the community feed's row of the article id, tapped, and the article opened. */
    fun article(phone: String, id: String): ShareArticleInfoActivity {
        val (main, home) = community(phone)
        // The home fragment holds several ShareRecommendFragment pages, and position 0 is the
        // recommended feed.
        val feed = home.childFragmentManager.fragments.filterIsInstance<ShareRecommendFragment>().first { it.position == 0 }
        idleUntil { feed.adapter.data.any { it.id == id } }
        row(feed.requireView().findViewById(R.id.rv_list), feed.adapter.data.indexOfFirst { it.id == id }).performClick()
        // The row click only records the started intent. The article screen is built from that
        // intent and made visible so its views lay out.
        val activity = Robolectric.buildActivity(ShareArticleInfoActivity::class.java, TestSupport.started(main)).setup().visible().get()
        // The screen loads its article by request, so the helper waits until the loaded id matches
        // before returning the screen for assertions.
        idleUntil { activity.articleBean.id == id }
        return activity
    }

    /** The row at position of a list, laid out so that it can be tapped. */
    fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView creates no view holders until it is laid out. Measuring with unspecified
        // sizes and laying out a 1080 by 20000 box gives rows far down a feed a view.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        // The !! throws if the row lies beyond the laid-out height or the adapter does not hold
        // that position yet.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Runs the main looper until done() holds, for at most ten seconds. */
    fun idleUntil(done: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time from the call.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The sleep gives work running off the main thread time to post its results before the
            // next idle.
            Thread.sleep(20)
        }
        // On timeout the method runs one last idle and returns without failing, so the caller's
        // following assertion reports the failure.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
