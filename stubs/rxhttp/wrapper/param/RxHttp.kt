// Stand-in for the RxHttp class that rxhttp-compiler generates (rxhttp.wrapper.param.RxHttp): the
// request entry points and the shared builder calls.
package rxhttp.wrapper.param

import com.allaria.library.net.api.NetUrl
import okhttp3.Request
import rxhttp.IRxHttp
import rxhttp.RxHttpPlugins

open class RxHttp<P : Param<P>, R : RxHttp<P, R>> protected constructor(val param: P) : IRxHttp() {

    @Suppress("UNCHECKED_CAST")
    private val self: R get() = this as R

    fun add(key: String, value: Any?): R {
        param.add(key, value)
        return self
    }

    fun addAll(map: Map<String, *>): R {
        param.addAll(map)
        return self
    }

    override fun buildRequest(): Request {
        RxHttpPlugins.onParamAssembly(param)
        param.url = addDefaultDomainIfAbsent(param.url)
        return param.buildRequest()
    }

    companion object {
        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) =
            RxHttpNoBodyParam(NoBodyParam(format(url, formatArgs), Method.GET))

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?) =
            RxHttpJsonParam(JsonParam(format(url, formatArgs), Method.POST))

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) =
            RxHttpFormParam(FormParam(format(url, formatArgs), Method.POST))

        private fun format(url: String, formatArgs: Array<out Any?>) =
            if (formatArgs.isEmpty()) url else String.format(url, *formatArgs)

        /** A path without scheme and host is joined to the default domain (@DefaultDomain NetUrl.DEV_URL). */
        private fun addDefaultDomainIfAbsent(url: String): String = when {
            url.startsWith("http://") || url.startsWith("https://") -> url
            url.startsWith("/") -> NetUrl.DEV_URL + url
            else -> NetUrl.DEV_URL + "/" + url
        }
    }
}
