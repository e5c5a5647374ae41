/*
 * Logs a user in through TestSupport.login, then reads the user record once through UserRepository
 * and once through HttpModel. Each test checks that the answer belongs to the logged-in phone,
 * which shows that the stored login reached that client.
 */
package com.allaria.transplant

import android.os.Looper
import com.allaria.library.common.core.user.UserInfo
import com.allaria.transplant.data.repository.UserRepository
import com.google.gson.JsonElement
import com.valroza.quasarpatientproject.http.HttpModel
import com.valroza.utils.http.OnHttpChangeListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's two clients reach the stand-in server with the logged-in user's token. */
@RunWith(RobolectricTestRunner::class)
class StubServerLoginTest {
    @Test
    fun rxHttpRepositoryReadsTheLoggedInUser() {
        val user: UserInfo = TestSupport.login("13800000001")
        // await inside runBlocking holds the test thread until the call returns; !! fails the test
        // on a null body.
        val me = runBlocking { UserRepository.getUserDetail(user.id!!).await()!! }
        assertEquals(user.id, me.id)
        assertEquals("13800000001", me.phone)
    }

    @Test
    fun retrofitHttpModelReadsTheLoggedInUser() {
        TestSupport.login("13800000003")
        var answer: JsonElement? = null
        // Only onNext is overridden, so a failed call leaves answer null and the !! at the end
        // fails.
        HttpModel.requestData("https://patient-api.example/user/user", HashMap<String, Any>(),
            object : OnHttpChangeListener<JsonElement> {
                override fun onNext(t: JsonElement, msg: String) { answer = t }
            })
        // The same looper pumping as TestSupport.idleUntil, with a five-second limit.
        val end = System.currentTimeMillis() + 5000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("13800000003", answer!!.asJsonObject["phone"].asString)
    }
}
