/*
 * Opens an article as a logged-in reader, opens its share sheet and taps the in-app friend target.
 * It then inspects the Intent that the article screen started: it must open RecentChatActivity and
 * carry a forwarded message of type "article" whose JSON content holds the article id, and the
 * sheet must be closed.
 */
package com.allaria.share

import android.content.Intent
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.transplant.TestSupport
import com.valroza.quasarpatientproject.activity.RecentChatActivity
import com.valroza.utils.db.table.MsgContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An article's share sheet sends the article to a recent chat as an "article" message. */
@RunWith(RobolectricTestRunner::class)
class ShareToChatTest {
    @Test
    fun shareArticleToChat() {
        TestSupport.server()
        // Launcher -> login -> the community feed -> the article's row.
        val activity = CommunityTestSupport.article("13900090081", "30002")

        activity.mDataBind.ivBottomShare.performClick()
        // The sheet is the latest dialog shown after the share tap.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.view.View>(R.id.iv_yizhi_friend).performClick()
        // nextStartedActivity consumes the recorded Intent, so a second read would not return it
        // again.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RecentChatActivity::class.java.name, next.component!!.className)
        val msg = next.getSerializableExtra("FORWARD_CHAT") as MsgContent.MessagesBean.MsgItemBean
        assertEquals("article", msg.message_type)
        // Only the presence of the id is checked, not the layout of the JSON.
        assertTrue(msg.json_message_content.contains("30002"))
        assertTrue(!sheet.isShowing)
    }
}
