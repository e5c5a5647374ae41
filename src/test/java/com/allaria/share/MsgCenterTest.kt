/*
 * One account posts, a second likes that post through the request layer, and the first then opens
 * the message center from the community tab. The likes counter must read 1. Tapping it must list
 * the like, bring the counter to 0, and store one read mark with message type 1.
 */
package com.allaria.share

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.msg.ui.MsgCenterActivity
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A like on my post shows as an unread like; opening likes lists it and clears the count. */
@RunWith(RobolectricTestRunner::class)
class MsgCenterTest {
    @Test
    fun likeShowsThenIsRead() {
        val server = TestSupport.server()
        val (me, trendId) = CommunityTestSupport.post("13900090031", "我的第一条动态")
        CommunityTestSupport.login("13900090032")
        runBlocking { ShareRespon.like(trendId, 2).await() }

        // Launcher -> login -> the community tab's message button.
        val (main, home) = CommunityTestSupport.community("13900090031")
        home.mDataBind.ivMsg.performClick()
        val activity = Robolectric.buildActivity(MsgCenterActivity::class.java, TestSupport.started(main)).setup().get()
        val likes = activity.findViewById<TextView>(R.id.tv_likes)
        // The counter is filled by a request after the screen opens, so the test waits for it to
        // read 1.
        CommunityTestSupport.idleUntil { likes.text == "1" }
        assertEquals("1", likes.text.toString())

        likes.performClick()
        // The count and the list are awaited together, so neither check runs before both have
        // updated.
        CommunityTestSupport.idleUntil { likes.text == "0" && activity.adapter.data.size == 1 }
        assertEquals("0", likes.text.toString())
        assertEquals("赞了你", activity.adapter.data[0].content)
        assertEquals(1, server.stored(me, "msg_read").count { it["msg_type"] == "1" })
    }
}
