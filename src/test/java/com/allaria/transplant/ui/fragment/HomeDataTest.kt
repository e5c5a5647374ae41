package com.allaria.transplant.ui.fragment

import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.HomeRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 24 (server side, until TransplantFragment compiles): headlines and the home page carry the
 * published articles and the courses, as TransplantViewModel reads them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDataTest {
    @Test
    fun homeHeadlinesAndPageListPublishedArticles() = runBlocking {
        TestSupport.login("13800001003")
        val news = HomeRepository.getHeadNews().await()
        assertTrue(news.recommend.any { it.title == "肾移植术后如何科学用药" })
        assertTrue(news.hotspot.isNotEmpty())
        val page = HomeRepository.fontpage_patientpage().await()
        assertTrue(page.recommend.any { it.id == "30001" })
        assertTrue(page.lession.isNotEmpty())
        assertEquals("0", page.new_notice)
    }
}
