package com.allaria.transplant

import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.data.repository.UserRepository
import com.valroza.utils.db.DBManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.allaria.library.widget.roundview.RoundTextView
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.activity.SplashActivity
import com.allaria.transplant.ui.activity.login.LoginActivity
import com.allaria.transplant.ui.activity.login.LoginPhoneActivity
import com.valroza.quasarpatientproject.service.ChatService
import com.valroza.quasarpatientproject.widget.dialog.ChoiceSexDialog
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager
import com.valroza.quasarpatientproject.widget.dialog.PrivateDialog
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer
import java.io.File

/**
 * Shared by the tests: the stand-in server (one per test JVM, the app pointed at it through the
 * app.server setting) and a login through the app's own UserRepository (RxHttp).
 */
object TestSupport {
    private var server: StubServer? = null
    private var lastApp: Any? = null
    private var lastChat: ChatService? = null

    @JvmStatic
    @Synchronized
    fun server(): StubServer {
        val s = server ?: StubServer.start(0, File(System.getProperty("stub.seed", "stubs/seed.json")))
        server = s
        // Each test has its own Application: the call log starts empty for it, and the chat service
        // an earlier test's launch started closes its socket (MainActivity's TYPE_CLOSE does the same on
        // the service's thread; here it is done before this test runs, so that nothing of it runs beside
        // this test; its receiver was registered in the earlier test's Application, hence the catch).
        val app = RuntimeEnvironment.getApplication()
        if (app !== lastApp) {
            s.clearCalls()
            runCatching { lastChat?.closeSocket() }
            lastChat = null
            // A loading dialog that an earlier test's screen left showing went with that test's
            // window: forget it, so that the next screen's show does not cancel it (which throws).
            LoadingManager::class.java.getDeclaredField("loadingDialog").apply { isAccessible = true }.set(null, null)
        }
        lastApp = app
        System.setProperty("app.server", s.baseUrl())
        System.setProperty("app.socket", s.socketUrl())
        return s
    }

    /**
     * Logs in with phone and SMS code (the code the server sent), and keeps the user as the
     * phone-login screen does: login cache, user table and account list.
     */
    @JvmStatic
    fun login(phone: String): UserInfo = runBlocking {
        val s = server()
        UserRepository.sendSms(phone).await()
        val user = UserRepository.login_sms(phone, s.lastSmsCode(phone)).await()
        val info = com.valroza.utils.db.table.UserInfo()
        info.userId = user.id
        info.token = user.token
        info.phone = user.phone
        info.status = user.status
        UserController.instance!!.saveLoginResultCache(user)
        DBManager.getInstance().saveUserInfo(info)
        DBManager.getInstance().saveAccountList(info)
        user
    }

    /**
     * Starts the app as a person does: the launcher (SplashActivity and its consent dialog), the
     * login screens (phone, SMS code, and the sex dialog for a new user), and returns the
     * MainActivity that the login opens, started.
     */
    @JvmStatic
    fun launch(phone: String): MainActivity {
        val s = server()
        // A fresh start: no login kept in memory from an earlier test (the app's log-out does the same).
        UserController.instance!!.saveLoginResultCache(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getShownDialogs().filterIsInstance<PrivateDialog>().last().findViewById<View>(R.id.sure_btn).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, started(splash)).setup().get()
        login.first<EditText>().setText(phone)
        login.first<CheckBox>().isChecked = true
        login.first<RoundTextView>().performClick()
        val code = Robolectric.buildActivity(LoginPhoneActivity::class.java, started(login)).setup().get()
        idleUntil { s.lastSmsCode(phone) != null }
        code.first<EditText>().setText(s.lastSmsCode(phone))
        code.first<RoundTextView>().performClick()
        idleUntil { ShadowDialog.getLatestDialog() is ChoiceSexDialog || shadowOf(code.application).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        (ShadowDialog.getLatestDialog() as? ChoiceSexDialog)?.findViewById<View>(R.id.sure_btn)?.performClick()
        // Robolectric binds services only to what a test names: MainActivity's chat service, which
        // loops a silent sound (the media stand-in needs its length). MainActivity also starts it
        // (its user comes from onStartCommand), which Robolectric does not run by itself.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val chat = Intent(code, ChatService::class.java)
        val service = Robolectric.buildService(ChatService::class.java, chat).create().startCommand(0, 1).get()
        val binder = service.onBind(chat)
        lastChat = service
        shadowOf(code.application).setComponentNameAndServiceForBindService(ComponentName(code, ChatService::class.java), binder)
        val main = Robolectric.buildActivity(MainActivity::class.java, started(code)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The activity that a screen started last (from the screen or from the application). */
    @JvmStatic
    fun started(a: Activity): Intent =
        shadowOf(a).nextStartedActivity ?: shadowOf(a.application).nextStartedActivity

    /** Runs the main looper until done, for at most ten seconds (background calls included). */
    @JvmStatic
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Rotates a pager screen once its page [page] is built, opens that page on the screen that comes
     * back and returns the page's list once [ready] holds for it.
     */
    fun pageListAfterRotation(controller: ActivityController<out FragmentActivity>, pagerId: Int, page: Int, ready: (RecyclerView) -> Boolean): RecyclerView {
        val tag = "android:switcher:$pagerId:$page"
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val activity = controller.recreate().get()
        activity.findViewById<ViewPager>(pagerId).currentItem = page
        lateinit var list: RecyclerView
        idleUntil {
            list = activity.supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById(R.id.listRecyclerView)
                ?: return@idleUntil false
            ready(list)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> Activity.first(): T = all(window.decorView).filterIsInstance<T>().first()
}
