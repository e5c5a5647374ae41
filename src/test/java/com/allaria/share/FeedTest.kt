package com.allaria.share

import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 95: the recommended feed lists articles and posts; the followed feed only followed authors'. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private fun feed(position: Int): Pair<AppCompatActivity, ShareRecommendAdapter> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ShareRecommendFragment.creatInstance(position)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as ShareRecommendAdapter
        CommunityTestSupport.idleUntil { adapter.data.isNotEmpty() }
        return host to adapter
    }

    @Test
    fun recommendedAndFollowedFeeds() {
        TestSupport.server()
        val author = CommunityTestSupport.login("13800000921")
        runBlocking { ShareRespon.addTrend("透析第三年，分享一点经验", arrayOf()).await() }
        CommunityTestSupport.login("13800000922")

        val (host, recommended) = feed(0)
        assertTrue(recommended.data.any { it.dynamic_content == "透析第三年，分享一点经验" })
        assertTrue(recommended.data.any { it.title == "肾移植术后如何科学用药" })
        // A tap on an article row opens the article.
        val row = recommended.data.indexOfFirst { it.id == "30001" }
        val list = host.findViewById<RecyclerView>(R.id.rv_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertEquals(ShareArticleInfoActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        runBlocking { ShareRespon.followUser(author).await() }
        val (_, followed) = feed(1)
        assertTrue(followed.data.isNotEmpty())
        assertTrue(followed.data.all { it.user_id == author })
    }
}
