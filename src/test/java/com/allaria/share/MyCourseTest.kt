/*
 * Takes the free course 70001 through the request layer, then checks that asking for 70002 the
 * same way is refused with the server's message. It then opens the Me tab's course screen, where
 * only the free course must be listed and exactly one lesson order stored.
 */
package com.allaria.share

import com.allaria.share.http.ShareRespon
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.me.MyCourseActivity
import com.allaria.transplant.ui.adapter.mine.CollectionCourseAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A free course taken shows under my courses; a priced one cannot be taken free. */
@RunWith(RobolectricTestRunner::class)
class MyCourseTest {
    @Test
    fun takenFreeCourseIsListed() {
        val server = TestSupport.server()
        val me = CommunityTestSupport.login("13900090121")
        runBlocking { ShareRespon.creatFreeLessonOrder("70001").await() }
        // runCatching turns the refused request's exception into a value, so its message can be
        // compared.
        val refused = runCatching { runBlocking { ShareRespon.creatFreeLessonOrder("70002").await() } }
        assertEquals("该课程需要购买", refused.exceptionOrNull()?.message)

        // Launcher -> login -> the Me tab's 我的课程.
        val (main, _) = com.allaria.transplant.ui.Tabs.me("13900090121")
        main.findViewById<android.view.View>(com.allaria.transplant.R.id.tv_my_course).performClick()
        val activity = Robolectric.buildActivity(MyCourseActivity::class.java, TestSupport.started(main)).setup().get()
        val adapter = activity.mDataBind.listRecyclerView.adapter as CollectionCourseAdapter
        CommunityTestSupport.idleUntil { adapter.data.isNotEmpty() }
        assertEquals("肾移植术后自我管理", adapter.data.single().lesson_title)
        // There is one order because the refused request stored none.
        assertEquals(1, server.stored(me, "lesson_order").size)
    }
}
