/*
 * Feeds ResponseParser a hand-built okhttp Response holding a JSON envelope and checks both
 * outcomes: with code 0 the data is parsed into the type argument, with another code a
 * ParseException is thrown. Each test fixes that type argument through an anonymous subclass,
 * List<Item> in one and Item in the other.
 */
package com.allaria.library.net.parser

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.exception.ParseException

/** The envelope rule: code 0 answers data, any other code fails with the code and msg. */
@RunWith(RobolectricTestRunner::class)
class ResponseParserTest {
    class Item {
        var name: String? = null
    }

    /**
     * Wraps json as the body of a 200 response; the request URL only fills a field the builder
     * requires.
     */
    private fun reply(json: String): Response = Response.Builder()
        .request(Request.Builder().url("http://localhost/x").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(json.toResponseBody("application/json".toMediaType()))
        .build()

    @Test
    fun successCodeUnwrapsData() {
        val items = object : ResponseParser<List<Item>>() {}
            .onParse(reply("""{"code":0,"msg":"ok","data":[{"name":"a"},{"name":"b"}]}"""))
        assertEquals(listOf("a", "b"), items.map { it.name })
    }

    @Test
    fun otherCodeThrowsWithCodeAndMsg() {
        val e = assertThrows(ParseException::class.java) {
            object : ResponseParser<Item>() {}
                .onParse(reply("""{"code":1004021,"msg":"order exists,42","data":null}"""))
        }
        // The numeric code comes back as the string "1004021", and msg becomes the exception
        // message.
        assertEquals("1004021", e.errorCode)
        assertEquals("order exists,42", e.message)
    }
}
