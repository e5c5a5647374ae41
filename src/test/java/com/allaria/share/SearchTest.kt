package com.allaria.share

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.ConcatAdapter
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.search.PatientSearchActivity
import com.allaria.share.business.search.SearchPatientAllFragment
import com.allaria.share.business.search.adapter.SearchaArticleAdapter
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 107: the search screen finds articles by their words; an empty search is refused. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun keyboardSearchShowsMatchingArticles() {
        TestSupport.server()
        // Launcher -> login -> the community tab's search button.
        val (main, home) = CommunityTestSupport.community("13900090021")
        home.mDataBind.ivSearch.performClick()
        val activity = Robolectric.buildActivity(PatientSearchActivity::class.java, TestSupport.started(main)).setup().visible().get()
        val all = activity.fragments[0] as SearchPatientAllFragment
        CommunityTestSupport.idleUntil { all.isAdded && all.view != null }

        activity.mDataBind.etSearchKeys.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast())

        activity.mDataBind.etSearchKeys.setText("免疫抑制剂")
        activity.mDataBind.etSearchKeys.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = all.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search)
        val concat = list.adapter as ConcatAdapter
        CommunityTestSupport.idleUntil { concat.adapters.any { it is SearchaArticleAdapter } }
        val articles = concat.adapters.filterIsInstance<SearchaArticleAdapter>().single().data
        assertEquals(listOf("肾移植术后如何科学用药"), articles.map(ArticleBean::title))
        // The keyword reached no other group: only the article header and its list are shown.
        assertEquals(2, concat.adapters.size)
        assertNull(concat.adapters.firstOrNull { it.itemCount == 0 })
    }
}
