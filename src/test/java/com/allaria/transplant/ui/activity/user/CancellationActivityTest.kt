/*
 * Tests account cancellation. The first test reaches the cancellation screen through settings and
 * checks that the phone is shown. It asks for an SMS code, submits the code the server recorded,
 * and expects the success dialog and a termination value of 1 on the server's user. The second
 * test opens the screen directly for a logged-in user, submits a wrong code, and expects the
 * server's error text in a shown dialog and no termination value.
 */
package com.allaria.transplant.ui.activity.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.allaria.library.common.core.user.UserController
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.valroza.quasarpatientproject.widget.dialog.CancellationSuccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Cancel my account with the SMS code sent to my phone. */
@RunWith(RobolectricTestRunner::class)
class CancellationActivityTest {
    /**
     * Runs the looper with 20 ms sleeps for up to 5 seconds and returns quietly on timeout; the
     * assertions after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Texts of every TextView under v, in layout order.
     */
    private fun texts(v: View) = all(v).filterIsInstance<TextView>().map { it.text.toString() }

    private inline fun <reified T : View> Activity.first(): T = all(window.decorView).filterIsInstance<T>().first()

    /**
     * Reads the value straight from the server's user record; null means it was never set.
     */
    private fun termination(userId: String) = TestSupport.server().user(userId)["termination"]

    @Test
    fun smsCodeCancelsTheAccount() {
        val server = TestSupport.server()
        val phone = "13900090231"
        // Launcher -> login -> the Me tab's settings -> 注销账号.
        val (main, _) = com.allaria.transplant.ui.Tabs.me(phone)
        val userId = UserController.getInstance()!!.user_id()!!
        main.findViewById<View>(R.id.btn_mine_setting).performClick()
        val setting = Robolectric.buildActivity(SettingActivity::class.java, TestSupport.started(main)).setup().get()
        all(setting.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "注销账号" }.performClick()
        val screen = Robolectric.buildActivity(CancellationActivity::class.java, TestSupport.started(setting)).setup().get()
        // The screen must show the phone the account was logged in with.
        assertTrue(texts(screen.window.decorView).contains(phone))

        // No code exists until this view is tapped.
        screen.findViewById<TextView>(R.id.tv_timer).performClick()
        idleUntil { server.lastSmsCode(phone) != null }
        screen.first<EditText>().setText(server.lastSmsCode(phone))
        screen.first<RoundTextView>().performClick()
        idleUntil { ShadowDialog.getLatestDialog() is CancellationSuccessDialog }

        assertTrue(ShadowDialog.getLatestDialog() is CancellationSuccessDialog)
        assertEquals("1", termination(userId))
    }

    /** A wrong code is refused: the server's message is shown and nothing is stored. */
    @Test
    fun wrongCodeIsRefused() {
        val userId = TestSupport.login("13900000021").id
        val screen = Robolectric.buildActivity(CancellationActivity::class.java).setup().get()
        // No code was asked for on this phone, so any code entered is wrong.
        screen.first<EditText>().setText("000000")
        screen.first<RoundTextView>().performClick()
        // Gathers the texts of every dialog shown so far, so the message is found even if another
        // dialog opened after it.
        val shown = { ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) } }
        idleUntil { shown().contains("验证码错误") }

        assertTrue(shown().toString(), shown().contains("验证码错误"))
        // A refused code leaves the termination value unset.
        assertEquals(null, termination(userId))
    }
}
