/*
 * Checks the side effects BaseClient.subscribe has for special reply codes. A 401 logs the user
 * out. A 1001012 broadcasts to MainActivity, which opens IDVerifyDialogActivity. A 1001013 shows a
 * prompt whose confirm button brings MainActivity to the front on tab 0. Each test feeds one
 * Gson-built HttpResult through deliver, which also checks that the code still reaches onNext as a
 * string, and then inspects UserController, the broadcasts or the started activities. logOut
 * clears the cached login after every test so that one test's user does not carry into the next.
 */
package com.valroza.utils.http

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.ui.activity.MainActivity
import com.flyco.tablayout.CommonTabLayout
import com.valroza.quasarpatientproject.RecordEntry
import com.valroza.quasarpatientproject.activity.InspectionActivity
import org.robolectric.shadows.ShadowDialog
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.TestSupport
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What BaseClient does with the reply's code besides handing it to onNext. */
@RunWith(RobolectricTestRunner::class)
class BaseClientTest {
    @After
    fun logOut() {
        UserController.instance!!.saveLoginResultCache(null)
    }

    /** Subscribes to one reply with [code] and waits for onComplete; answers the code onNext got. */
    private fun deliver(code: Int): String? {
        // Gson fills HttpResult from a literal reply whose data is null, so only the code varies
        // between tests; for example, 401 gives {"code":401,"msg":"m","data":null}.
        val result: HttpResult<JsonElement> = Gson().fromJson(
            """{"code":$code,"msg":"m","data":null}""",
            object : TypeToken<HttpResult<JsonElement>>() {}.type
        )
        // Written from the listener's callbacks, which Kotlin lets an anonymous object do with
        // local vars.
        var got: String? = null
        var done = false
        BaseClient.subscribe(Observable.just(result), object : OnHttpChangeListener<JsonElement> {
            override fun onNext(t: JsonElement?, code: String?) {
                got = code
            }

            override fun onComplete() {
                done = true
            }
        })
        // Idles the main looper every 10 ms so that posted work runs, until onComplete sets done
        // or 5 seconds pass; assertTrue then fails a delivery that timed out.
        val deadline = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done)
        return got
    }

    @Test
    fun code401LogsOut() {
        // Logs u1 in first, so a false isLogin afterwards can only come from handling the 401.
        UserController.instance!!.saveLoginResultCache(UserInfo(id = "u1", token = "tk-1"))
        assertEquals("401", deliver(401))
        assertFalse(UserController.instance!!.isLogin())
    }

    /** In the launched app, a reply with 1001012 makes the running MainActivity ask for verification. */
    @Test
    fun code1001012BroadcastsRealNameVerification() {
        val main = TestSupport.launch("13900011008")
        // nextStartedActivity removes each intent as it is read, so this drains the starts made by
        // the launch and the next read is the one caused by the reply.
        while (shadowOf(main).nextStartedActivity != null) Unit
        assertEquals("1001012", deliver(1001012))
        val actions = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }
        assertTrue(actions.contains("com.allaria.transplant.ui.activity.MainActivity"))
        // shadowOf(main) records what main itself started, so this shows MainActivity opened
        // IDVerifyDialogActivity after the broadcast.
        assertEquals(IDVerifyDialogActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** On a lab sheet, a reply with 1001013 asks for the health archive; 去完善 brings the main screen forward on its health tab. */
    @Test
    fun code1001013LeadsToTheHealthTab() {
        val main = RecordEntry.launch("13900011017")
        // Taps the health record button to open InspectionActivity; the reply is then delivered
        // while that sheet is in front.
        val sheet = RecordEntry.tap(main, R.id.btn_health_hyjl, InspectionActivity::class.java)
        try {
            // As above, this clears earlier starts so that the next read comes from the prompt's
            // button.
            while (shadowOf(main).nextStartedActivity != null) Unit
            assertEquals("1001013", deliver(1001013))
            // getLatestDialog is the last dialog shown, here the one raised while handling
            // 1001013.
            val prompt = ShadowDialog.getLatestDialog()
            assertEquals("请先完善您的健康信息", prompt.findViewById<TextView>(R.id.dialog_content).text.toString())
            prompt.findViewById<View>(R.id.sure_btn).performClick()
            // Idling runs the click's posted work before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle()
            val front = shadowOf(main).nextStartedActivity
            assertEquals(MainActivity::class.java.name, front.component!!.className)
            // The flag bit must be set among any others, so the existing MainActivity is moved
            // forward instead of a new one being stacked.
            assertTrue(front.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
            // Tab 0 of tab_layout is the tab the test expects the prompt to select.
            assertEquals(0, main.findViewById<CommonTabLayout>(R.id.tab_layout).currentTab)
        } finally {
            // Tears the sheet down even when an assert fails, so the activity does not outlive the
            // test.
            sheet.pause().stop().destroy()
        }
    }
}
