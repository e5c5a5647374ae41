// Stand-in for RxHttp 2.x (rxhttp.IRxHttp and its await extensions): runs a built request on OkHttp.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import rxhttp.wrapper.callback.OutputStreamFactory
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class IRxHttp {
    abstract fun buildRequest(): Request

    /** Sends the request on an IO thread and hands the response to [block]; a non-2xx status fails. */
    suspend fun <T> execute(block: suspend (Response) -> T): T = withContext(Dispatchers.IO) {
        // A non-2xx reply fails with a plain IOException in this stub, while RxHttp throws its
        // HttpStatusCodeException, which carries the status code and the body.
        RxHttpPlugins.getOkHttpClient().newCall(buildRequest()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + " " + response.request.url)
            block(response)
        }
    }
}

fun <T> IRxHttp.toParser(parser: Parser<T>): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = execute { parser.onParse(it) }
}

/** The response body as it is. */
suspend fun IRxHttp.awaitString(): String = execute { it.body!!.string() }

/** Streams the body into what [osFactory] opens; [progress] runs on [context] as the percentage grows. */
fun <T> IRxHttp.toDownload(
    osFactory: OutputStreamFactory<T>,
    context: CoroutineContext? = null,
    progress: (suspend (ProgressT<T>) -> Unit)? = null
): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = execute { response ->
        val body = response.body!!
        val total = body.contentLength()
        val (result, out) = osFactory.openOutputStream(response)
        var current = 0L
        var lastPercent = -1
        out.use { os ->
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n == -1) break
                    os.write(buffer, 0, n)
                    current += n
                    val percent = if (total > 0) (current * 100 / total).toInt() else 0
                    if (progress != null && percent != lastPercent) {
                        lastPercent = percent
                        withContext(context ?: EmptyCoroutineContext) { progress(ProgressT(percent, current, total)) }
                    }
                }
            }
        }
        if (progress != null) {
            withContext(context ?: EmptyCoroutineContext) { progress(ProgressT(100, current, total, result)) }
        }
        result
    }
}
