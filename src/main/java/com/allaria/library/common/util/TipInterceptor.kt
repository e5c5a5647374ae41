/*
 * An OkHttp interceptor that lets each call proceed and then, for textual response bodies, reads a
 * copy of the body, decodes it by charset and content encoding, and parses it as an ApiResponse.
 * When the parsed code equals NetConstant.VEFITY_CODE or HEALTH_CODE it sends a broadcast with a
 * fixed action, and the response is returned unchanged either way. The companion's media-type
 * checks decide which bodies get read, and parseParams gives request bodies the same charset and
 * URL-decoding treatment.
 */
package com.allaria.library.common.util

import android.content.Intent
import android.util.Log

import com.allaria.library.common.base.BaseApplication
import com.allaria.library.net.NetConstant
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.interception.logging.DefaultFormatPrinter
import com.allaria.library.net.interception.logging.FormatPrinter
import com.allaria.library.net.interception.logging.util.CharacterHandler
import com.allaria.library.net.interception.logging.util.UrlEncoderUtils
import com.allaria.library.net.interception.logging.util.ZipHelper

import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class TipInterceptor : Interceptor {
    private val printLevel: Level = Level.ALL
    private val mPrinter: FormatPrinter = DefaultFormatPrinter()

    constructor()

    constructor(printLevel: Level)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val level = printLevel
        val request = chain.request()
        // True for ALL or RESPONSE and false for REQUEST or NONE; with printLevel fixed at ALL it
        // is true on every call.
        val logResponse = level == Level.ALL || level != Level.NONE && level == Level.RESPONSE
        if (logResponse) {
            System.nanoTime()
        }
        val response: Response
        // A failure from the rest of the chain is logged at debug level with its message and
        // rethrown unchanged, so no body parsing or broadcast happens for it.
        response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d("Http Error: %s", e.message)
            throw e
        }
        if (logResponse) {
            System.nanoTime()
        }
        val responseBody = response.body
        // The body is only read when its Content-Type passes isParseable; for example
        // application/json; charset=utf-8 qualifies through its json subtype, while image/png
        // matches no check and leaves result null.
        val result =
            if (responseBody != null && isParseable(responseBody.contentType())) printResult(
                request,
                response,
                logResponse
            ) else null
        val apiResponse: ApiResponse<*>? =
            GsonConvertUtil.getInstance()?.strConvertObj(ApiResponse::class.java, result)
        if (apiResponse != null) {
            // Only the two codes below trigger a broadcast, each an Intent carrying just an action
            // string and sent through BaseApplication.instance; every other code falls into the
            // empty branch.
            when (apiResponse.code) {
                NetConstant.VEFITY_CODE -> {
                    val intent = Intent()
                    intent.action = "com.allaria.transplant.ui.activity.MainActivity"
                    BaseApplication.instance.sendBroadcast(intent)
                }
                NetConstant.HEALTH_CODE -> {
                    val intent = Intent()
                    intent.action = "com.valroza.quasarpatientproject.activity.InspectionActivity"
                    BaseApplication.instance.sendBroadcast(intent)
                }
                else -> {}
            }
        }
        return response
    }

    private fun printResult(
        request: Request,
        response: Response,
        logResponse: Boolean
    ): String? {
        // Reached only after intercept has found a non-null body with a parseable type; an
        // IOException while buffering becomes a small JSON-style error string instead of
        // propagating.
        return try {
            val newResponse = response.newBuilder().build()
            val body = newResponse.body
            val source = body!!.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            // Reading from a clone of the buffer leaves the buffered bytes in place for whoever
            // consumes the response next.
            parseContent(body, response.headers["Content-Encoding"], buffer.clone())
        } catch (e: IOException) {
            e.printStackTrace()
            "{\"error\": \"" + e.message + "\"}"
        }
    }

    private fun parseContent(
        responseBody: ResponseBody,
        encoding: String?,
        clone: Buffer
    ): String {
        // UTF-8 is the fallback; a charset parameter in Content-Type, such as text/plain;
        // charset=GBK, overrides it.
        var charset = Charset.forName("UTF-8")
        val contentType = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        // The Content-Encoding header is matched case-insensitively, so GZIP and gzip both go to
        // ZipHelper; a missing header or any other value decodes the bytes directly.
        return if ("gzip".equals(encoding, ignoreCase = true)) {
            ZipHelper.decompressForGzip(clone.readByteArray(), convertCharset(charset))
        } else if ("zlib".equals(encoding, ignoreCase = true)) {
            ZipHelper.decompressToStringForZlib(clone.readByteArray(), convertCharset(charset))
        } else clone.readString(charset)
    }

    enum class Level {
        /**
         * no log
         */
        NONE,

        /**
         * request line
         */
        REQUEST,

        /**
         * response line
         */
        RESPONSE,

        /**
         * request line + response line
         */
        ALL;
    }

    companion object {
        /**
         * Writes the body of a request copy into a fresh Buffer, decodes it with the Content-Type
         * charset or UTF-8, URL-decodes it when UrlEncoderUtils reports encoding, then formats it;
         * no body gives an empty string.
         */
        fun parseParams(request: Request): String {
            return try {
                val copy =
                    request.newBuilder().build()
                val body = copy.body ?: return ""
                val requestBuffer = Buffer()
                body.writeTo(requestBuffer)
                var charset = Charset.forName("UTF-8")
                val contentType = body.contentType()
                if (contentType != null) {
                    charset = contentType.charset(charset)
                }
                var json = requestBuffer.readString(charset)
                if (UrlEncoderUtils.hasUrlEncoded(json)) {
                    json = URLDecoder.decode(json, convertCharset(charset))
                }
                CharacterHandler.jsonFormat(json)
            } catch (e: IOException) {
                e.printStackTrace()
                "{\"error\": \"" + e.message + "\"}"
            }
        }

        /**
         * Needs a non-null type plus any one check below; for example application/vnd.api+json
         * passes through isJson because its subtype contains json.
         */
        fun isParseable(mediaType: MediaType?): Boolean {
            return (mediaType?.type != null
                    && (isText(mediaType) || isPlain(mediaType) || isJson(mediaType) || isForm(
                mediaType
            ) || isHtml(mediaType) || isXml(mediaType)))
        }

        fun isText(mediaType: MediaType?): Boolean {
            if (mediaType?.type == null) return false
            return "text" == mediaType.type
        }

        fun isPlain(mediaType: MediaType?): Boolean {
            return mediaType?.subtype != null && mediaType.subtype.lowercase(Locale.getDefault())
                .contains("plain")
        }

        @JvmStatic
        fun isJson(mediaType: MediaType?): Boolean {
            return mediaType?.subtype != null && mediaType.subtype.lowercase(Locale.getDefault())
                .contains("json")
        }

        @JvmStatic
        fun isXml(mediaType: MediaType?): Boolean {
            return mediaType?.subtype != null && mediaType.subtype.lowercase(Locale.getDefault())
                .contains("xml")
        }

        fun isHtml(mediaType: MediaType?): Boolean {
            return mediaType?.subtype != null && mediaType.subtype.lowercase(Locale.getDefault())
                .contains("html")
        }

        fun isForm(mediaType: MediaType?): Boolean {
            return mediaType?.subtype != null && mediaType.subtype.lowercase(Locale.getDefault())
                .contains("x-www-form-urlencoded")
        }

        /**
         * When the string form contains a bracket, returns the text between the first [ and the
         * last character, so x[UTF-8] gives UTF-8; otherwise the whole string, and a null charset
         * gives null as text.
         */
        fun convertCharset(charset: Charset?): String {
            val s = charset.toString()
            val i = s.indexOf("[")
            return if (i == -1) s else s.substring(i + 1, s.length - 1)
        }
    }
}
