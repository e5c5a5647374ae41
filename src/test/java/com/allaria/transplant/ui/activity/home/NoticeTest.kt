package com.allaria.transplant.ui.activity.home

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.viewmodel.ListHintModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 23: the notices load newest first (HintListActivity waits for the compile cycle, so its
 * view model is driven here) and one opens in full on BillInfoActivity.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    @Test
    fun noticesLoadAndOneOpens() {
        TestSupport.server()
        TestSupport.login("13900000230")
        val model = ListHintModel()
        model.getHomeHintList(isFirst = true)
        val end = System.currentTimeMillis() + 5000
        while (model.listData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val first = model.listData.value!!.list[0]
        assertEquals("系统通知", first.title)

        val intent = Intent(RuntimeEnvironment.getApplication(), BillInfoActivity::class.java).putExtra("data", first)
        val screen = Robolectric.buildActivity(BillInfoActivity::class.java, intent).setup().get()
        assertEquals(first.content, screen.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
