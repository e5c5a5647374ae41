/*
 * Exercises the patient search screen, reached through the community tab's search button, by
 * firing the keyboard's search action on its key field. Results land in the first page's
 * RecyclerView as a ConcatAdapter whose member adapters are the result groups; tests find a group
 * by its adapter type and check its data or item count. The third test first creates its own
 * event, medicine and chat message through HttpModel via post, so that one keyword hits three
 * groups. It then lays the list out and gathers every TextView's text to check what a person would
 * see.
 */
package com.allaria.share

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.search.PatientSearchActivity
import com.allaria.share.business.search.SearchPatientAllFragment
import com.allaria.share.business.search.adapter.SearchEventAdapter
import com.allaria.share.business.search.adapter.SearchaArticleAdapter
import com.allaria.share.business.search.adapter.SearchaPrescriptionAdapter
import com.allaria.transplant.TestSupport
import com.valroza.quasarpatientproject.adapter.ChatSearchBaseAdapter
import com.valroza.quasarpatientproject.http.HttpModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The search screen finds articles, and my events, medicines and chats, by their words; an empty search is refused. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun keyboardSearchShowsMatchingArticles() {
        TestSupport.server()
        // Launcher -> login -> the community tab's search button.
        val (main, home) = CommunityTestSupport.community("13900090021")
        home.mDataBind.ivSearch.performClick()
        val activity = Robolectric.buildActivity(PatientSearchActivity::class.java, TestSupport.started(main)).setup().visible().get()
        // The screen's first page is the all-results fragment; its view can come later than the
        // activity's, hence the wait.
        val all = activity.fragments[0] as SearchPatientAllFragment
        CommunityTestSupport.idleUntil { all.isAdded && all.view != null }

        // The field is still empty here, so this search must be refused with only a toast.
        activity.mDataBind.etSearchKeys.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast())

        activity.mDataBind.etSearchKeys.setText("免疫抑制剂")
        activity.mDataBind.etSearchKeys.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = all.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search)
        val concat = list.adapter as ConcatAdapter
        // Group adapters are added when results arrive, so the article adapter's presence is the
        // sign that the search has answered.
        CommunityTestSupport.idleUntil { concat.adapters.any { it is SearchaArticleAdapter } }
        val articles = concat.adapters.filterIsInstance<SearchaArticleAdapter>().single().data
        assertEquals(listOf("肾移植术后如何科学用药"), articles.map(ArticleBean::title))
        // The keyword reached no other group: only the article header and its list are shown.
        assertEquals(2, concat.adapters.size)
        // firstOrNull gives null only when every member adapter has at least one item, so neither
        // of the two groups is empty.
        assertNull(concat.adapters.firstOrNull { it.itemCount == 0 })
    }

    /** After the screen is made again (a rotation), a search still fills the page that is shown. */
    @Test
    fun searchAfterRecreateShowsResults() {
        TestSupport.server()
        val (main, home) = CommunityTestSupport.community("13900090022")
        home.mDataBind.ivSearch.performClick()
        // The controller is kept so the same activity can be recreated below.
        val controller = Robolectric.buildActivity(PatientSearchActivity::class.java, TestSupport.started(main)).setup().visible()
        CommunityTestSupport.idleUntil { (controller.get().fragments[0] as SearchPatientAllFragment).view != null }
        // recreate() destroys and rebuilds the activity as a configuration change does; fragments
        // are read again from the new instance, because the earlier reference belongs to the
        // destroyed one.
        val activity = controller.recreate().get()
        val all = activity.fragments[0] as SearchPatientAllFragment
        CommunityTestSupport.idleUntil { all.isAdded && all.view != null }

        activity.mDataBind.etSearchKeys.setText("免疫抑制剂")
        activity.mDataBind.etSearchKeys.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The lookup is made on the recreated fragment's view, so the test passes only if results
        // reach the page that is now shown.
        val concat = all.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search).adapter as ConcatAdapter
        CommunityTestSupport.idleUntil { concat.adapters.any { it is SearchaArticleAdapter } }
        assertEquals(listOf("肾移植术后如何科学用药"), concat.adapters.filterIsInstance<SearchaArticleAdapter>().single().data.map(ArticleBean::title))
    }

    /** Posts over the app's own client, as the record and chat screens do. */
    private fun post(path: String, params: Map<String, Any>) {
        // The code stays null until the callback runs; any non-null code ends the wait, and its
        // value is not checked.
        var code: String? = null
        // The parameters are copied into a HashMap, the type this call is given here; the nested
        // maps and lists inside are passed as they are.
        HttpModel.requestDataNew("https://api.example/$path", HashMap(params)) { _, c -> code = c }
        CommunityTestSupport.idleUntil { code != null }
    }

    @Test
    fun searchFindsMyEventMedicineAndChat() {
        TestSupport.server()
        // This login goes straight through the repository, so the three posts below carry this
        // user's token before any screen starts.
        TestSupport.login("13900090023")
        // Each post waits for its answer, so all three records exist before the search runs.
        post("event/post", mapOf("event_date" to "2024-05-06", "title" to "他克莫司浓度偏高", "content" to "复查"))
        post("prescription/post", mapOf("prescription" to mapOf("mname" to "他克莫司胶囊", "status" to "1"), "use_detail" to listOf<Any>()))
        post("im/send", mapOf("receive_id" to "20001", "message_type" to "message", "message" to "他克莫司要减量吗"))
        // Launcher -> login -> the community tab's search button.
        val (main, home) = CommunityTestSupport.community("13900090023")
        // The same phone logs in again through the screens, so the search runs as the owner of the
        // posted records.
        home.mDataBind.ivSearch.performClick()
        val activity = Robolectric.buildActivity(PatientSearchActivity::class.java, TestSupport.started(main)).setup().visible().get()
        val all = activity.fragments[0] as SearchPatientAllFragment
        CommunityTestSupport.idleUntil { all.isAdded && all.view != null }

        activity.mDataBind.etSearchKeys.setText("他克莫司")
        activity.mDataBind.etSearchKeys.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = all.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search)
        val concat = list.adapter as ConcatAdapter
        // The event group's presence is the wait condition; the medicine and chat groups are then
        // expected to hold one row each.
        CommunityTestSupport.idleUntil { concat.adapters.any { it is SearchEventAdapter } }
        assertEquals(1, concat.adapters.filterIsInstance<SearchaPrescriptionAdapter>().single().itemCount)
        assertEquals(1, concat.adapters.filterIsInstance<ChatSearchBaseAdapter>().single().itemCount)
        // The rows as shown: the event, the medicine, and the chat with the number of messages found.
        list.measure(0, 0)
        // Layout binds the rows, so their TextViews exist for texts to read.
        list.layout(0, 0, 1080, 20000)
        val shown = texts(list)
        // containsAll ignores order and any other texts, so only these four must be present
        // somewhere in the list.
        assertTrue(shown.containsAll(listOf("事件 : 他克莫司浓度偏高", "他克莫司胶囊", "王建国", "1条相关信息")))
    }

    /**
     * Walks the tree depth first, taking each TextView's text before checking for ViewGroup;
     * visibility is not checked, and other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
