/*
 * Walks the phone-change flow under Robolectric against the TestSupport server, pumping the main
 * looper until replies arrive. The first test reaches the phone screen from the Me tab's settings
 * and asks for a code for a new number. It reads that code back from the server, submits it, and
 * expects the screen to finish with the server record and the cached login both holding the new
 * number. The second test opens the screen for a second login, uses the first login's number, and
 * expects the server to keep the old phone.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Change the account's phone with the new number and the SMS code sent to it. */
@RunWith(RobolectricTestRunner::class)
class EditPhoneActivityTest {
    /**
     * Idles the main looper every 20 ms until done holds or about 5 s pass, which is at most some
     * 250 rounds. It returns quietly on timeout and leaves the failure to the assertions that
     * follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Flattens a view tree depth-first, with each parent before its children, so widgets come out
     * in layout order for first() and destructuring.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun newPhoneWithItsCodeIsKept() {
        val server = TestSupport.server()
        // Launcher -> login -> the Me tab's settings -> 账号与安全 -> the phone row.
        val (main, _) = com.allaria.transplant.ui.Tabs.me("13900090221")
        // The id is taken before the change so the server record can still be found after the
        // phone moves.
        val userId = UserController.getInstance()!!.user_id()!!
        val newPhone = "13900090222"
        main.findViewById<View>(R.id.btn_mine_setting).performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, TestSupport.started(main)).setup().get()
        all(setting.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "账号与安全" }.performClick()
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java, TestSupport.started(setting)).setup().get()
        all(security.window.decorView).filterIsInstance<com.allaria.library.widget.lineview.ItemDataView>().first().performClick()
        val screen = Robolectric.buildActivity(EditPhoneActivity::class.java, TestSupport.started(security)).setup().get()
        // The first two EditTexts in tree order are taken as the phone field and then the code
        // field.
        val (phoneField, codeField) = all(screen.window.decorView).filterIsInstance<EditText>()

        phoneField.setText(newPhone)
        screen.findViewById<TextView>(R.id.tv_timer).performClick()
        // The code only exists on the server once the tap has sent the request, so the test waits
        // for it before typing it.
        idleUntil { server.lastSmsCode(newPhone) != null }
        codeField.setText(server.lastSmsCode(newPhone))
        all(screen.window.decorView).filterIsInstance<RoundTextView>().first().performClick()
        idleUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        assertEquals(newPhone, server.user(userId)["phone"])
        assertEquals(newPhone, UserController.getInstance()!!.loginResultCache!!.phone)
    }

    /** A number another account uses is refused. */
    @Test
    fun phoneOfAnotherAccountIsRefused() {
        val server = TestSupport.server()
        TestSupport.login("13900000032")
        val userId = TestSupport.login("13900000033").id
        val screen = Robolectric.buildActivity(EditPhoneActivity::class.java).setup().get()
        val (phoneField, codeField) = all(screen.window.decorView).filterIsInstance<EditText>()
        phoneField.setText("13900000032")
        screen.findViewById<TextView>(R.id.tv_timer).performClick()
        idleUntil { server.lastSmsCode("13900000032") != null }
        codeField.setText(server.lastSmsCode("13900000032"))
        all(screen.window.decorView).filterIsInstance<RoundTextView>().first().performClick()
        // The condition never holds, so this always waits the full 5 s and gives a refusal reply
        // time to land before the phone is checked.
        idleUntil { false }

        assertEquals("13900000033", server.user(userId)["phone"])
    }
}
