package com.allaria.transplant

import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.net.parser.ResponseParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/** The app's RxHttp client reaches the stand-in server, with the token of the logged-in user. */
@RunWith(RobolectricTestRunner::class)
class StubServerLoginTest {
    @Test
    fun loggedInRequestIsAnsweredForThatUser() {
        val user = TestSupport.login("13800000001")
        val me = runBlocking {
            RxHttp.postJson("user/user").toParser(object : ResponseParser<UserInfo>() {}).await()
        }
        assertEquals(user.id, me.id)
        assertEquals("13800000001", me.phone)
    }
}
