/*
 * Checks the daily check-in. From the home tab's sign-in button the test opens the check-in screen
 * and waits until its button offers 立即签到. It taps the button, then expects one stored sign record
 * for the user, the button showing 已签到 and disabled, and today's count showing +1.
 */
package com.allaria.transplant.ui.activity.sign

import android.os.Looper
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily check-in is stored once a day and the screen shows it as done. */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    /**
     * Runs the looper with 20 ms sleeps for up to 5 seconds and returns quietly on timeout; the
     * assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signInIsStoredAndShown() {
        val server = TestSupport.server()
        // Launcher -> login -> tab 0's home -> its sign-in button.
        val (main, home) = com.allaria.transplant.ui.Tabs.home("13900090201")
        val userId = com.allaria.library.common.core.user.UserController.getInstance()!!.user_id()!!
        home.requireView().findViewById<android.view.View>(R.id.btn_transplant_sign).performClick()
        // The screen is built from the intent the home button queued on the main activity.
        val screen = Robolectric.buildActivity(SignInActivity::class.java, TestSupport.started(main)).setup().get()
        val button = screen.findViewById<TextView>(R.id.btn_sign_commit)
        // Waits for the loaded state before tapping; the next assertion shows the actual text if
        // it never arrives.
        idleUntil { button.text.toString() == "立即签到" }
        assertEquals("立即签到", button.text.toString())

        button.performClick()
        idleUntil { button.text.toString() == "已签到" }
        // Exactly one record, so a single tap stores a single check-in.
        assertEquals(1, server.stored(userId, "sign").size)
        assertEquals("已签到", button.text.toString())
        assertFalse(button.isEnabled)
        assertEquals("+1", screen.findViewById<TextView>(R.id.tv_sign_today_num).text.toString())
    }
}
