/*
 * Checks the phone login. The login screen starts the SMS code screen, which asks for a code when
 * it opens. The test reads that code from the server, submits it and confirms the new-user sex
 * dialog. It then checks the user cache, the account database and the intent to the main screen. A
 * second test shows that a bad phone number or an unticked box stops the login screen from
 * starting anything.
 */
package com.allaria.transplant.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.allaria.library.common.core.user.UserController
import com.allaria.library.widget.roundview.RoundTextView
import com.valroza.quasarpatientproject.widget.dialog.ChoiceSexDialog
import com.valroza.utils.db.DBManager
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log in with phone and SMS code through the login screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * Runs the main looper and sleeps 20 ms per round until done() is true or 5 seconds have
     * passed. It returns quietly on timeout, so the assertion after it is what reports the
     * failure.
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

    private inline fun <reified T : View> Activity.first(): T = all(window.decorView).filterIsInstance<T>().first()

    /**
     * Pops rather than peeks, so each call uses up one start. Returns null when neither the
     * activity nor the application has one queued.
     */
    private fun started(a: Activity): Intent? =
        shadowOf(a).nextStartedActivity ?: shadowOf(a.application).nextStartedActivity

    @Test
    fun phoneAndSmsCodeLogIn() {
        val server = TestSupport.server()
        val phone = "13900000010"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.first<EditText>().setText(phone)
        login.first<CheckBox>().isChecked = true
        login.first<RoundTextView>().performClick()
        // A start here means the valid phone and the ticked box passed the screen's checks.
        val toCode = started(login)!!
        assertEquals(LoginPhoneActivity::class.java.name, toCode.component!!.className)

        // The code screen sends the SMS when it opens.
        val code = Robolectric.buildActivity(LoginPhoneActivity::class.java, toCode).setup().get()
        idleUntil { server.lastSmsCode(phone) != null }
        code.first<EditText>().setText(server.lastSmsCode(phone))
        code.first<RoundTextView>().performClick()
        // A new user has no sex yet: the sex dialog asks for it before the login is kept.
        idleUntil { ShadowDialog.getLatestDialog() is ChoiceSexDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()

        assertEquals(phone, UserController.getInstance()!!.loginResultCache!!.phone)
        // single() also proves that no other account was saved.
        assertEquals(phone, DBManager.getInstance().allAccount.single().phone)
        val main = started(code)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // 女 is the choice the sex dialog holds when it is confirmed without a change.
        assertEquals("女", main.getStringExtra("sex"))
    }

    /** The consent box and the phone format are checked before any code is sent. */
    @Test
    fun consentAndPhoneFormatAreRequired() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Five digits is not a valid phone, and the box is still unticked, so the first tap is
        // refused.
        login.first<EditText>().setText("12345")
        login.first<RoundTextView>().performClick()
        // Ticking the box alone leaves the phone invalid, so the second tap is refused as well.
        login.first<CheckBox>().isChecked = true
        login.first<RoundTextView>().performClick()
        // Neither tap queued a start on the activity or the application.
        assertTrue(started(login) == null)
    }
}
