/*
 * Opens the publish screen from the community tab and taps send with no content, checking that the
 * screen refuses and stays open. It then chooses the question type, enters text and sends, and
 * reads the stored question back from the stub server under the logged-in user.
 */
package com.allaria.share

import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.allaria.share.business.send.ui.ShareSendActivity
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A question is posted to the board; blank text is refused. */
@RunWith(RobolectricTestRunner::class)
class ShareSendTest {
    @Test
    fun postsAQuestionAndRefusesBlankText() {
        val server = TestSupport.server()
        // Launcher -> login -> the community tab's publish button.
        val (main, home) = CommunityTestSupport.community("13900090011")
        // USER_ID is read after the login set it; the stored question must carry it as
        // questions_user.
        val me = com.allaria.share.common.USER_ID
        home.mDataBind.ivRelease.performClick()
        val activity = Robolectric.buildActivity(ShareSendActivity::class.java, TestSupport.started(main)).setup().get()
        val send = activity.findViewById<TextView>(R.id.tv_send)

        send.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // The screen has not finished, so the blank send was refused before any post.
        assertFalse(activity.isFinishing)

        // Checking rb_qa makes the post a question, which the server stores under "question".
        activity.findViewById<RadioButton>(R.id.rb_qa).isChecked = true
        activity.findViewById<EditText>(R.id.et_content).setText("术后多久可以运动？")
        send.performClick()
        // The screen finishes only once the post is done, so waiting on isFinishing places the
        // server read after the post.
        CommunityTestSupport.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val q = server.stored("", "question").last { it["questions_user"] == me }
        assertEquals("术后多久可以运动？", q["content"])
    }
}
