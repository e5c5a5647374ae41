/*
 * Opens the invite screen for a fresh login and pumps the main looper every 20 ms, for up to 5 s,
 * until the code view is filled from the server. The code must be the user's id prefixed with P,
 * and a new account's count must read 0.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Looper
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screen shows the user's invitation code, which the server keeps. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsActivityTest {
    @Test
    fun showsTheInvitationCode() {
        TestSupport.server()
        val userId = TestSupport.login("13900001110").id
        val screen = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        val code = screen.findViewById<TextView>(R.id.tv_title3)
        val end = System.currentTimeMillis() + 5000
        while (code.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("P$userId", code.text.toString())
        assertEquals("0", screen.findViewById<TextView>(R.id.tv_num).text.toString())
    }
}
