/*
 * Drives the account screens end to end under Robolectric. Each test starts from a real launch
 * path and follows it screen by screen: it waits for the intent the current activity started,
 * checks the target class, and builds the next activity from that intent. At the end it checks
 * what the server, the user cache and the account database hold. addLogin carries a logged-in user
 * from the Me tab to the add-account screen with consent ticked, and enterCode finishes any SMS
 * code step, so both account tests share those paths.
 */
package com.allaria.transplant.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.Tabs
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.activity.SplashActivity
import com.allaria.transplant.ui.activity.user.SettingActivity
import com.allaria.transplant.ui.activity.user.SwitchAccountActivity
import com.umeng.socialize.UMShareAPI
import com.valroza.quasarpatientproject.activity.WebActivity
import com.valroza.quasarpatientproject.widget.dialog.ChoiceSexDialog
import com.valroza.utils.db.DBManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The login screens' agreement pages, third-party login and added accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountFromLauncherTest {
    /**
     * Pre-order walk: the view itself, then each child's subtree in child order. first() of a type
     * therefore returns the one that comes earliest in the layout tree, and a view that is not a
     * group yields a one-element list.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Reads the private mDataBind field declared on BaseDbActivity by reflection, so it works only
     * for activities that extend that class. The cast fails if the field does not hold a
     * ViewDataBinding.
     */
    private fun root(a: Activity): View =
        (BaseDbActivity::class.java.getDeclaredField("mDataBind").apply { isAccessible = true }.get(a) as ViewDataBinding).root

    /**
     * Searches from the binding root, not the window, so views in dialogs or the decor are not
     * found. Throws NoSuchElementException when the screen has no view of type T.
     */
    private inline fun <reified T : View> Activity.first(): T = all(root(this)).filterIsInstance<T>().first()

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Peeks at both the activity's queue and the application's queue, since a screen may start
        // the next one through either context.
        TestSupport.idleUntil { shadowOf(from).peekNextStartedActivity() != null || shadowOf(from.application).peekNextStartedActivity() != null }
        val intent: Intent = TestSupport.started(from)
        // The double-bang fails the test when the intent names no component.
        assertEquals(cls.name, intent.component!!.className)
        // setup() runs create, start and resume, so the new screen's own loading has begun when
        // this returns.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Launcher -> Me -> settings -> 切换账号 -> the add button: AddLoginActivity. */
    private fun addLogin(phone: String): AddLoginActivity {
        // Only the main activity is used from the pair.
        val (main, _) = Tabs.me(phone)
        main.findViewById<View>(R.id.btn_mine_setting).performClick()
        val setting = next(main, SettingActivity::class.java)
        // Data-binding taps count only after the clock's first 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The row is found by its visible text anywhere in the decor view, not by id.
        all(setting.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "切换账号" }.performClick()
        val switch = next(setting, SwitchAccountActivity::class.java)
        switch.findViewById<View>(R.id.btn_add).performClick()
        val add = next(switch, AddLoginActivity::class.java)
        // Ticks the first check box before any login button is pressed, so later taps on the add
        // screen pass the consent check.
        add.first<CheckBox>().isChecked = true
        return add
    }

    /** The SMS code screen: the code the server sent, then the sex dialog of a new user. */
    private fun enterCode(code: LoginPhoneActivity, phone: String): Intent? {
        val server = TestSupport.server()
        // Polls until the server has recorded a code for this phone; the code screen asks for it
        // on its own.
        TestSupport.idleUntil { server.lastSmsCode(phone) != null }
        code.first<EditText>().setText(server.lastSmsCode(phone))
        // Wall-clock time, not looper time, passes before the submit tap.
        Thread.sleep(500)
        code.first<RoundTextView>().performClick()
        TestSupport.idleUntil { ShadowDialog.getLatestDialog() is ChoiceSexDialog }
        // Confirms the sex dialog with its preset choice; LoginFlowTest shows this choice reaching
        // the main screen as sex 女.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()
        // The Me tab left the identity prompt in the queue before; the login's own is the last.
        return generateSequence { shadowOf(code).nextStartedActivity ?: shadowOf(code.application).nextStartedActivity }.lastOrNull()
    }

    /** The login screen the launcher shows opens the user agreement and the privacy policy. */
    @Test
    fun agreementPagesOpenFromTheLoginScreen() {
        // Called only for its side effect; the returned server is not used here.
        TestSupport.server()
        // No login kept by an earlier test of this JVM (as logging out leaves it).
        UserController.getInstance()?.saveLoginResultCache(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash shows a dialog first, and LoginActivity is started only after its confirm
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_btn).performClick()
        val login = next(splash, LoginActivity::class.java)
        // Each pair is a link view and the title its web page must carry.
        for ((view, title) in listOf(R.id.mTextViewUser to "用户协议", R.id.mTextViewPrivacy to "隐私政策")) {
            login.findViewById<View>(view).performClick()
            val page = next(login, WebActivity::class.java)
            assertEquals(title, page.intent.getStringExtra("WEB_TITLE"))
            // The URL the WebView loaded must equal the one in the intent, so the page loads
            // exactly what the link asked for.
            assertEquals(page.intent.getStringExtra("WEB_URL"), shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }

    /** A WeChat identity not yet bound is bound to a phone by SMS code, and logs in. */
    @Test
    fun thirdPartyLoginBindsAPhone() {
        val server = TestSupport.server()
        val add = addLogin("13900100401")
        // Queues the identity the share API hands back on the next authorization; its openid is
        // matched against the server's binding at the end.
        UMShareAPI.setNextIdentity(mapOf("openid" to "wx-13900100402", "unionid" to "u-13900100402", "name" to "微信用户", "iconurl" to "https://img.example/wx.png"))
        // Called only so the screen's views exist before the index-based lookup that follows.
        add.first<RoundTextView>()   // laid out
        // Index 1 among the image views in layout order is taken as the WeChat button, so adding
        // an image before it in the layout changes which button is tapped.
        all(root(add)).filterIsInstance<ImageView>()[1].performClick()   // the WeChat button
        TestSupport.idleUntil { shadowOf(add).peekNextStartedActivity() != null }
        val bind = next(add, BindPhoneActivity::class.java)
        bind.first<EditText>().setText("13900100402")
        // Moves the looper clock past the 500 ms tap guard before the send button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        bind.first<RoundTextView>().performClick()
        val verify = next(bind, TencentVerifyActivity::class.java)
        verify.first<RoundTextView>().performClick()
        // BindPhone, then TencentVerify, then the code screen; the intent enterCode returns must
        // lead to MainActivity.
        val main = enterCode(next(verify, LoginPhoneActivity::class.java), "13900100402")

        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        val user = UserController.getInstance()!!.loginResultCache!!
        assertEquals("13900100402", user.phone)
        // Reads every third_login record and requires exactly one with this openid, so a second
        // binding for the same identity fails the test.
        val binding = server.store().list("", "third_login") { true }.single { it.get("open_id").asString == "wx-13900100402" }
        // The binding must point at the user that is now logged in.
        assertEquals(user.id, binding.get("user").asString)
    }

    /** A second account is added beside the first, then a tap on the list switches back. */
    @Test
    fun accountIsAddedAndSwitched() {
        val add = addLogin("13900100701")
        // The phone is typed straight into the add screen, since addLogin has already ticked
        // consent.
        add.first<EditText>().setText("13900100702")
        Thread.sleep(500)
        add.first<RoundTextView>().performClick()
        // The intent is not checked; the finishing add screen below shows that the login
        // succeeded.
        enterCode(next(add, LoginPhoneActivity::class.java), "13900100702")
        // An added account closes the login screens and goes back to the running app.
        assertTrue(add.isFinishing)
        // Compared as sets, so the order of accounts in the database does not matter.
        assertEquals(setOf("13900100701", "13900100702"), DBManager.getInstance().allAccount.map { it.phone }.toSet())
        assertEquals("13900100702", UserController.getInstance()!!.loginResultCache!!.phone)

        val switch = Robolectric.buildActivity(SwitchAccountActivity::class.java).setup().get()
        val list = switch.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_recycler_view)
        // The row index comes from the database list, which the switch screen's list is expected
        // to follow.
        val first = DBManager.getInstance().allAccount.indexOfFirst { it.phone == "13900100701" }
        Tabs.row(list, first).performClick()
        assertEquals("13900100701", UserController.getInstance()!!.loginResultCache!!.phone)
    }
}
