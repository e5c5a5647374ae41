/*
 * Exercises ShareArticleInfoActivity against the stub server. Each test opens an article through
 * the community feed and acts through the screen's views, its view model or its web page bridge.
 * It then checks both the screen's state and the rows the server stored. Every wait goes through
 * CommunityTestSupport.idleUntil, because results reach the screen only as the main looper is
 * idled. The tip test calls the view model directly instead of going through a dialog, and the
 * consultant test reaches the page's JavaScript interface by reflection.
 */
package com.allaria.share

import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.share.business.home.viewmodel.ArticleInfoViewModel
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Reading an article, commenting, liking and collecting it; a tip needs coins;
 * The article's consultant button opens the consultation screen and the result goes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleInfoTest {
    /** Launcher -> login -> the community feed -> the article 30002's row. */
    private fun open(phone: String): ShareArticleInfoActivity = CommunityTestSupport.article(phone, "30002")

    @Test
    fun commentLikeAndCollect() {
        val server = TestSupport.server()
        val activity = open("13900090071")
        val me = com.allaria.share.common.USER_ID
        // This is checked before any action, so the later assertions start from a known count of
        // zero tips.
        assertEquals("0人已打赏", activity.mDataBind.tvDashangNum.text.toString())

        activity.mDataBind.tvComment.setText("受益匪浅")
        // Sending a comment is wired to the keyboard's send action rather than to a button, so the
        // test fires that action on the input.
        activity.mDataBind.tvComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The new comment is expected at index 0, so the list shows the newest comment first.
        CommunityTestSupport.idleUntil { activity.commentAdaptrer.data.isNotEmpty() }
        assertEquals("受益匪浅", activity.commentAdaptrer.data[0].content)
        assertTrue(server.stored("", "article_comment").any { it["user_id"] == me && it["content"] == "受益匪浅" })

        activity.mDataBind.ivBottomSupport.performClick()
        // isLike becomes 1 only after the like request returns, and the icon's selected state
        // follows it.
        CommunityTestSupport.idleUntil { activity.isLike == 1 }
        assertTrue(activity.mDataBind.ivBottomSupport.isSelected)
        // Collecting lives in the options menu, so the shadow clicks the menu item rather than a
        // view.
        shadowOf(activity).clickMenuItem(R.id.item_collect)
        CommunityTestSupport.idleUntil { activity.isCollection == 1 }
        assertTrue(server.stored("", "likes").any { it["user_id"] == me && it["liked_id"] == "30002" })
        assertTrue(server.stored("", "collection").any { it["user_id"] == me && it["collection_id"] == "30002" })
    }

    /** An article's comments list on opening (the list loads through its refresh). */
    @Test
    fun commentsListOnOpening() {
        // The comments are added before the article opens, through the app's own request layer as
        // the logged-in user. The page therefore has to load them on its first refresh.
        TestSupport.server()
        CommunityTestSupport.login("13900090074")
        // Awaiting each request inside runBlocking stores the first comment before the second,
        // which fixes their order on the server.
        runBlocking {
            ShareRespon.commentArticle("30001", "用药时间写得很清楚").await()
            ShareRespon.commentArticle("30001", "复查频率想再问问").await()
        }
        val activity = CommunityTestSupport.article("13900090074", "30001")
        CommunityTestSupport.idleUntil { activity.commentAdaptrer.data.size >= 2 }
        // The later comment comes first because the list is newest first. take(2) ignores any
        // comments that other tests left on 30001.
        assertEquals(listOf("复查频率想再问问", "用药时间写得很清楚"), activity.commentAdaptrer.data.take(2).map { it.content })
    }

    @Test
    fun tipWithoutCoinsIsRefused() {
        val server = TestSupport.server()
        val activity = open("13900090072")
        val me = com.allaria.share.common.USER_ID
        // The gift list loads asynchronously. Its first entry is the gift used by both the screen
        // and the reward request.
        CommunityTestSupport.idleUntil { activity.dashangData.isNotEmpty() }
        activity.mGiftId = activity.dashangData[0]
        // The reward goes straight through the screen's own view model, skipping the picker. The
        // account has no coins, so the server refuses the reward and the screen toasts.
        ViewModelProvider(activity)[ArticleInfoViewModel::class.java].toReward("30002", activity.dashangData[0].id)
        // any toast shown, not the latest: another screen's custom-view toast (no text) may come after it
        CommunityTestSupport.idleUntil { ShadowToast.showedToast("健康币余额不足，请先充值") }
        assertTrue(ShadowToast.showedToast("健康币余额不足，请先充值"))
        // This uses none rather than isEmpty because other users may have tipped in earlier tests;
        // only this user's row must be absent.
        assertTrue(server.stored("", "article_reward").none { it["user_id"] == me })
    }

    @Test
    fun buyHealthConsultantOpensTheConsultation() {
        TestSupport.server()
        val activity = open("13900090073")
        // The page's web view exposes a JavaScript interface under this name. Reflection with
        // isAccessible calls its method whatever its visibility, as the page's script would.
        val js = shadowOf(activity.mDataBind.webView).getJavascriptInterface("yizhi")
        js.javaClass.getDeclaredMethod("buyHealthConsultant", String::class.java).apply { isAccessible = true }
            .invoke(js, "20001")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity", next.component!!.className)
        // The consultant id passed from the script must end up inside the dcotor_info extra of the
        // consultation intent.
        assertTrue(next.getStringExtra("dcotor_info")!!.contains("20001"))

        // Posts the event the consultation flow sends with a result of 0. The article screen
        // answers by calling the page's callback with that value as a quoted string.
        EventBus.getDefault().post(BuyHealthConsultantEvent(0))
        // The script evaluation happens on the looper, so the test waits for any evaluated script
        // before checking its exact text.
        CommunityTestSupport.idleUntil { shadowOf(activity.mDataBind.webView).lastEvaluatedJavascript != null }
        assertEquals("javascript:cbBuyHealthConsultant('0')", shadowOf(activity.mDataBind.webView).lastEvaluatedJavascript)
    }
}
