/*
 * Runs a local HttpServer on a free loopback port and points NetHttpClient at it through
 * SERVER_PROPERTY, so requests to any host land there. Each request is recorded as a Seen in a
 * blocking queue and answered with the current reply JSON, which a test can replace to act as a
 * different server answer. Tests poll the queue, waiting up to five seconds, to check the path,
 * headers and body the client sent. After each test the server stops, the property is cleared and
 * the login cache is emptied.
 */
package com.allaria.library.common.net

import android.os.Looper
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** NetHttpClient's client (also RxHttp's): the app.server setting, the token header, the tip broadcasts, the global params. */
@RunWith(RobolectricTestRunner::class)
class NetHttpClientTest {
    /**
     * One received request: path with query, the token and device headers, and the raw body.
     */
    private class Seen(val uri: String, val token: String?, val device: String?, val body: String)

    private lateinit var server: HttpServer
    private val seen = LinkedBlockingQueue<Seen>()
    /**
     * Envelope with code 0 by default; a test overwrites it before calling, and the handler reads
     * it anew for each request.
     */
    private var reply = """{"code":0,"msg":"","data":null}"""

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, read back later through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            seen.add(Seen(ex.requestURI.toString(), ex.requestHeaders.getFirst("token"), ex.requestHeaders.getFirst("device"), body))
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The exact byte length is sent as content length, so the client reads the whole body.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(NetHttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.address.port)
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty(NetHttpClient.SERVER_PROPERTY)
        // Drops the logged-in user, so a token set by one test is not sent in the next.
        UserController.instance!!.saveLoginResultCache(null)
    }

    /**
     * Builds a client from the default builder, runs the call synchronously and returns the body
     * text.
     */
    private fun call(url: String): String =
        NetHttpClient.getDefaultOkHttpClient().build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    @Test
    fun everyHostGoesToTheSetServerKeepingPathAndQuery() {
        // The host differs from the local server; only path and query reaching it shows the host
        // was replaced.
        call("https://patient-api.example/im/getMessage?page_num=2")
        assertEquals("/im/getMessage?page_num=2", seen.poll(5, TimeUnit.SECONDS)!!.uri)
    }

    @Test
    fun tokenHeaderCarriesTheLoggedInUsersToken() {
        // With user u1 logged in under token tk-1, the request must carry tk-1 in "token" and
        // "Android" in "device".
        UserController.instance!!.saveLoginResultCache(UserInfo(id = "u1", token = "tk-1"))
        call("https://backend.example/user/edit")
        val request = seen.poll(5, TimeUnit.SECONDS)!!
        assertEquals("tk-1", request.token)
        assertEquals("Android", request.device)
    }

    @Test
    fun code1001012BroadcastsRealNameVerificationAndKeepsTheReply() {
        // Code 1001012: the caller still gets the reply unchanged, and once the main looper idles
        // the application's sent broadcasts include the MainActivity action.
        reply = """{"code":1001012,"msg":"verify","data":null}"""
        assertEquals(reply, call("https://backend.example/order/add"))
        shadowOf(Looper.getMainLooper()).idle()
        val actions = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }
        assertTrue(actions.contains("com.allaria.transplant.ui.activity.MainActivity"))
    }

    @Test
    fun rxHttpRequestsCarryUserTypeAndTheUsersId() {
        UserController.instance!!.saveLoginResultCache(UserInfo(id = "u7", token = "tk-7"))
        reply = """{"code":0,"msg":"","data":"sent"}"""
        val answer = runBlocking {
            // The caller sends user_type "1", yet the body is expected to hold "2", plus user_id
            // "u7" of the logged-in user, with phone passed through as given.
            RxHttp.postJson("user/verifySms").add("user_type", "1").add("phone", "13800000000")
                .toResponse<String>().await()
        }
        assertEquals("sent", answer)
        val request = seen.poll(5, TimeUnit.SECONDS)!!
        assertEquals("/user/verifySms", request.uri)
        val body = JsonParser.parseString(request.body).asJsonObject
        assertEquals("2", body.get("user_type").asString)
        assertEquals("u7", body.get("user_id").asString)
        assertEquals("13800000000", body.get("phone").asString)
    }
}
