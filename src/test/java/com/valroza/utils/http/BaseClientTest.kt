package com.valroza.utils.http

import android.os.Looper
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
        val result: HttpResult<JsonElement> = Gson().fromJson(
            """{"code":$code,"msg":"m","data":null}""",
            object : TypeToken<HttpResult<JsonElement>>() {}.type
        )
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
        UserController.instance!!.saveLoginResultCache(UserInfo(id = "u1", token = "tk-1"))
        assertEquals("401", deliver(401))
        assertFalse(UserController.instance!!.isLogin())
    }

    /** Job 118: in the launched app, a reply with 1001012 makes the running MainActivity ask for verification. */
    @Test
    fun code1001012BroadcastsRealNameVerification() {
        val main = TestSupport.launch("13900011008")
        while (shadowOf(main).nextStartedActivity != null) Unit
        assertEquals("1001012", deliver(1001012))
        val actions = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }
        assertTrue(actions.contains("com.allaria.transplant.ui.activity.MainActivity"))
        assertEquals(IDVerifyDialogActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
