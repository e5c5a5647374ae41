/*
 * Logs in against the fake server, builds the result screen and polls up to five seconds for the
 * result label to fill. It then checks the zero score and the not-yet-assessed label, taps
 * test-again, and checks that the questionnaire screen loads a URL containing entryMode=1.
 */
package com.allaria.transplant.ui.activity.banner

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Before any test the score is 0; "test again" opens the questionnaire page. */
@RunWith(RobolectricTestRunner::class)
class BannerResultActivityTest {
    @Test
    fun scoreShownAndQuizOpens() {
        TestSupport.server()
        TestSupport.login("13900000290")
        val screen = Robolectric.buildActivity(BannerResultActivity::class.java).setup().get()
        val result = screen.findViewById<TextView>(R.id.tv_score_result)
        // Polls on wall-clock time because the result arrives asynchronously; each pass runs the
        // main looper's posted work, and the short sleep gives background work time to progress.
        val end = System.currentTimeMillis() + 5000
        while (result.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("0", screen.findViewById<TextView>(R.id.tv_score).text.toString())
        assertEquals("暂未测评", result.text.toString())

        screen.findViewById<TextView>(R.id.tv_test_again).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BannerQuestionActivity::class.java.name, next.component!!.className)
        val quiz = Robolectric.buildActivity(BannerQuestionActivity::class.java, next).setup().get()
        // The shadow WebView records the last URL it was asked to load without fetching it.
        val url = shadowOf(quiz.findViewById<WebView>(R.id.wv_question)).lastLoadedUrl
        // The URL is also the failure message, so a mismatch shows the whole address.
        assertTrue(url, url.contains("entryMode=1"))
    }
}
