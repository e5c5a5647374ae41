// Stand-in for RxHttp 2.x (rxhttp.wrapper.param.Param and its NoBody/Json/Form kinds): a request's
// url, method and params, built into an OkHttp Request.
package rxhttp.wrapper.param

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.source

abstract class Param<P : Param<P>>(var url: String, val method: Method) {
    protected val params = LinkedHashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun add(key: String, value: Any?): P {
        params[key] = value
        return this as P
    }

    @Suppress("UNCHECKED_CAST")
    fun addAll(map: Map<String, *>): P {
        params.putAll(map)
        return this as P
    }

    abstract fun buildRequest(): Request
}

/** GET: params go into the query. */
class NoBodyParam(url: String, method: Method) : Param<NoBodyParam>(url, method) {
    override fun buildRequest(): Request {
        val httpUrl = url.toHttpUrl().newBuilder()
        params.forEach { (k, v) -> httpUrl.addQueryParameter(k, v?.toString()) }
        return Request.Builder().url(httpUrl.build()).method(method.name, null).build()
    }
}

/** POST with the params as one JSON object. */
class JsonParam(url: String, method: Method) : Param<JsonParam>(url, method) {
    override fun buildRequest(): Request {
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
        return Request.Builder().url(url).method(method.name, body).build()
    }
}

/** POST as a form; multipart once a part is added. */
class FormParam(url: String, method: Method) : Param<FormParam>(url, method) {
    private val parts = ArrayList<MultipartBody.Part>()

    /** Called with (bytes written, total) while the body is sent. */
    var progressListener: ((Long, Long) -> Unit)? = null

    fun addPart(part: MultipartBody.Part): FormParam {
        parts.add(part)
        return this
    }

    /** A part named [key] with the content behind [uri]. */
    fun addPart(context: Context, key: String, uri: Uri): FormParam {
        val resolver = context.contentResolver
        val type = resolver.getType(uri)?.toMediaTypeOrNull()
        // This body gives no length, so OkHttp's default of -1 makes the whole multipart length
        // unknown and upload() reports only 0 percent, once. RxHttp's Uri body reports the
        // content's size.
        val body = object : RequestBody() {
            override fun contentType(): MediaType? = type
            override fun writeTo(sink: BufferedSink) {
                resolver.openInputStream(uri)!!.source().use { sink.writeAll(it) }
            }
        }
        return addPart(MultipartBody.Part.createFormData(key, uri.lastPathSegment ?: key, body))
    }

    override fun buildRequest(): Request {
        val body: RequestBody = if (parts.isEmpty()) {
            FormBody.Builder().apply { params.forEach { (k, v) -> if (v != null) add(k, v.toString()) } }.build()
        } else {
            MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (k, v) -> if (v != null) addFormDataPart(k, v.toString()) }
                parts.forEach { addPart(it) }
            }.build()
        }
        val listener = progressListener
        return Request.Builder().url(url)
            .method(method.name, if (listener == null) body else ProgressRequestBody(body, listener))
            .build()
    }

    private class ProgressRequestBody(val body: RequestBody, val listener: (Long, Long) -> Unit) : RequestBody() {
        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    listener(written, total)
                }
            }.buffer()
            body.writeTo(counting)
            counting.flush()
        }
    }
}
