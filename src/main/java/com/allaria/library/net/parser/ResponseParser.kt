/*
 * Turns an HTTP response whose body is a JSON object with code, msg and data into a value of T.
 * onParse reads the whole body, checks code against the success value, and then either builds a
 * String answer itself or hands data to Gson with the type that TypeParser holds.
 */
package com.allaria.library.net.parser

import com.allaria.library.net.NetConstant
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import java.lang.reflect.Type

/**
 * Unwraps the {code, msg, data} envelope and answers data as T. A code other than
 * NetConstant.SUCCESS_CODE throws ParseException carrying the code and msg.
 * Used as `toParser(object : ResponseParser<T>() {})` or `toResponse<T>()`.
 */
@Parser(name = "Response")
open class ResponseParser<T> : TypeParser<T> {
    constructor() : super()

    constructor(type: Type) : super(type)

    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        // The body is read once, in full, here. A body that is not a JSON object makes
        // asJsonObject throw before any code check.
        val envelope = JsonParser.parseString(response.body!!.string()).asJsonObject
        // A missing or JSON-null code reads as -1, and a missing or null msg reads as the empty
        // string.
        val code = envelope.get("code")?.takeIf { !it.isJsonNull }?.asInt ?: -1
        val msg = envelope.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: ""
        if (code != NetConstant.SUCCESS_CODE) {
            throw ParseException(code.toString(), msg, response)
        }
        val data = envelope.get("data")
        if (type == String::class.java) {
            // A String answer takes a bare string as it is, other JSON as text, and msg when there is no data.
            return when {
                data == null || data.isJsonNull -> msg
                data.isJsonPrimitive -> data.asString
                else -> data.toString()
            } as T
        }
        // Every other T is built by a new default Gson from the data element alone, so code and
        // msg are not part of the result.
        return Gson().fromJson<T>(data, type)
    }
}
