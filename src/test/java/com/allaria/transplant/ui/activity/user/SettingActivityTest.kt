/*
 * Checks the settings screen, both when reached from the Me tab and when opened directly. The
 * first test waits for the view model's notify setting, taps the switch, and waits until the
 * server's sign_setting record has undisturbed_mode 1. It then taps 退出登录, which must clear the
 * login and finish the screen at once. The second test taps two rows and reads each started intent
 * from the shadow activity.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The do-not-disturb switch is kept by the server, and logging out clears the login. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * Idles the main looper every 20 ms for up to about 5 s. It returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Flattens a view tree depth-first, with the parent before its children.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Finds a row by its exact label. first() throws when no TextView matches, so a renamed label
     * fails the test at once.
     */
    private fun row(screen: SettingActivity, text: String) =
        all(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }

    @Test
    fun notifySwitchIsStoredAndLogoutClearsTheLogin() {
        val server = TestSupport.server()
        // Launcher -> login -> the Me tab's settings.
        val (main, _) = com.allaria.transplant.ui.Tabs.me("13900090291")
        val userId = UserController.getInstance()!!.user_id()!!
        main.findViewById<View>(R.id.btn_mine_setting).performClick()
        val screen = Robolectric.buildActivity(SettingActivity::class.java, TestSupport.started(main)).setup().get()
        val switch = screen.findViewById<SwitchCompat>(R.id.sw_notify)
        // The switch listens once the stored setting has reached the screen (the server stores it
        // before the reply arrives: waiting on the server alone lost the tap once the JVM was warm).
        idleUntil { screen.mViewModel.notifyInfo.value != null }
        // A new account starts with the switch off, so the single click below turns it on.
        assertFalse(switch.isChecked)

        switch.performClick()
        // Only the first stored sign_setting record is read.
        idleUntil { server.stored(userId, "sign_setting")[0]["undisturbed_mode"] == "1" }
        assertEquals("1", server.stored(userId, "sign_setting")[0]["undisturbed_mode"])

        row(screen, "退出登录").performClick()
        // This is checked without idling, so the logout must take effect within the click itself.
        assertFalse(UserController.getInstance()!!.isLogin())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rowsOpenTheAccountScreens() {
        TestSupport.login("13900000041")
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        row(screen, "账号与安全").performClick()
        // nextStartedActivity takes the oldest unread start, so each check has to follow its own
        // click.
        assertEquals(AccountSecurityActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        row(screen, "注销账号").performClick()
        assertEquals(CancellationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
