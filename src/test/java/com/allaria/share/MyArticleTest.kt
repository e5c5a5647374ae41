/*
 * Writes an article from the Me tab's article screen and follows it into review.
 * SendArticleActivity gets a title, text, the first offered label and a new label of the user's
 * own. Publishing must finish the screen, show the review toast, and store the article with status
 * 1 and both labels. A fresh MyArticleActivity then shows the article on its second page with the
 * in-review status. Tapping it must only toast that it cannot be edited.
 */
package com.allaria.share

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.allaria.share.business.send.ui.SendArticleActivity
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.article.MyArticleActivity
import com.allaria.transplant.ui.adapter.MyArticleRightAdapter
import com.allaria.transplant.ui.fragment.MyAritcleRighFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * From my articles, an article is written with a label and sent for review; it is listed
 * under the drafts tab as in review and cannot be edited there.
 */
@RunWith(RobolectricTestRunner::class)
class MyArticleTest {
    @Test
    fun writtenArticleIsListedInReview() {
        val server = TestSupport.server()
        // Launcher -> login -> the Me tab's 我的文章.
        val (main, _) = com.allaria.transplant.ui.Tabs.me("13900090111")
        val me = com.allaria.share.common.USER_ID
        main.findViewById<android.view.View>(com.allaria.transplant.R.id.tv_home_myarticle).performClick()
        val mine = Robolectric.buildActivity(MyArticleActivity::class.java, com.allaria.transplant.TestSupport.started(main)).setup().get()
        mine.findViewById<TextView>(com.allaria.transplant.R.id.tv_create_article).performClick()
        val toSend = shadowOf(mine).nextStartedActivity
        assertEquals(SendArticleActivity::class.java.name, toSend.component!!.className)

        val send = Robolectric.buildActivity(SendArticleActivity::class.java, toSend).setup().get()
        val labels = send.findViewById<LinearLayout>(R.id.ll_labels)
        // The offered labels arrive by request and are added as CheckBox children of ll_labels.
        CommunityTestSupport.idleUntil { labels.childCount > 0 }
        send.findViewById<EditText>(R.id.et_title).setText("我的移植十年")
        send.findViewById<EditText>(R.id.et_content).setText("坚持服药，按时复查。")
        (labels.getChildAt(0) as CheckBox).isChecked = true
        // A label of my own is added, listed and checked.
        send.findViewById<EditText>(R.id.et_label).setText("术后康复")
        send.findViewById<TextView>(R.id.tv_add_label).performClick()
        // Five children after adding means the four offered labels plus the new one, which is
        // appended last at index 4.
        CommunityTestSupport.idleUntil { labels.childCount == 5 }
        assertTrue((labels.getChildAt(4) as CheckBox).let { it.text == "术后康复" && it.isChecked })
        // The added label is also stored for this user on the server, not only shown.
        assertEquals("术后康复", server.stored(me, "label").single()["label"])
        send.findViewById<TextView>(R.id.tv_publish).performClick()
        CommunityTestSupport.idleUntil { send.isFinishing }
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast())
        val stored = server.stored("", "article").last { it["user_id"] == me }
        assertEquals("我的移植十年", stored["title"])
        assertEquals(1, (stored["status"] as Number).toInt())
        // The checked offered label is stored before the new one, in the order they appear.
        assertEquals(listOf("肾移植", "术后康复"), stored["label"])

        // Built with no intent, this new screen loads the article list afresh from the server.
        val again = Robolectric.buildActivity(MyArticleActivity::class.java).setup().get()
        // The page 1 fragment is looked up after selecting the page, once the pager has created
        // it.
        again.mDataBind.vpMyArticle.currentItem = 1
        val right = again.supportFragmentManager.fragments.filterIsInstance<MyAritcleRighFragment>().single()
        val adapter = right.mDatabind.listRecyclerView.adapter as MyArticleRightAdapter
        CommunityTestSupport.idleUntil { adapter.data.isNotEmpty() }
        assertEquals("我的移植十年", adapter.data.single().title)
        // map turns the status code into its label, and the stored status 1 must map to the
        // in-review text.
        assertEquals("审核中", adapter.map[adapter.data.single().status])
        // onItemClick is called directly rather than through a tap. An in-review article only
        // toasts and starts no editor.
        right.onItemClick(adapter, right.mDatabind.listRecyclerView, 0)
        assertEquals("审核中，无法编辑", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(again).nextStartedActivity == null)
    }
}
