/*
 * Runs the forward flow end to end under Robolectric. The article screen's forward button starts
 * the forward screen, and that screen's send button creates a short post that the stub server
 * stores. The test then reads back the newest stored post by the logged-in user. It checks the
 * post's text, its forward type, and that its forward info carries the article's id.
 */
package com.allaria.share

import android.widget.EditText
import android.widget.TextView
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.ui.ArticleForwardActviity
import com.allaria.transplant.TestSupport
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Forwarding an article makes a short post of the reader's carrying the article. */
@RunWith(RobolectricTestRunner::class)
class ArticleForwardTest {
    @Test
    fun forwardPostsTheArticleAsAShortPost() {
        val server = TestSupport.server()
        // Launcher -> login -> the community feed -> the article -> its forward button.
        val article = CommunityTestSupport.article("13900090091", "30001")
        // This is read after the helper has logged in, and the community's USER_* values follow
        // that login, so it holds this test's account id.
        val me = com.allaria.share.common.USER_ID
        article.mDataBind.ivBottomZf.performClick()
        // Under Robolectric the forward button only records the intent it started. The next line
        // builds the forward screen from that intent by hand.
        val intent = org.robolectric.Shadows.shadowOf(article).nextStartedActivity
        val activity = Robolectric.buildActivity(ArticleForwardActviity::class.java, intent).setup().get()
        assertEquals("肾移植术后如何科学用药", activity.findViewById<TextView>(R.id.tv_title).text.toString())

        activity.findViewById<EditText>(R.id.et_content).setText("值得一读")
        activity.findViewById<TextView>(R.id.tv_send).performClick()
        // Sending is asynchronous, so the test waits until the screen is finishing. That signals
        // the post request has returned.
        CommunityTestSupport.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // last takes the newest row by this user, so posts left in the store by other tests or
        // users do not affect the checks.
        val post = server.stored("", "trend").last { it["user_id"] == me }
        assertEquals("值得一读", post["dynamic_content"])
        assertEquals("1", post["forward_type"])
        assertTrue((post["forwardInfo"] as String).contains("30001"))
    }
}
