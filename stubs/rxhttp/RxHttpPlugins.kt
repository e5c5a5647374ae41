// Stand-in for RxHttp 2.x (rxhttp.RxHttpPlugins): the shared OkHttpClient and the param-assembly hook.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    private var client: OkHttpClient? = null
    private var paramAssembly: Function<Param<*>, Param<*>>? = null

    /** Sets the client every RxHttp request runs on. */
    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        client = okHttpClient
        return this
    }

    /** Hook run on every request's params just before it is sent. */
    fun setOnParamAssembly(function: Function<Param<*>, Param<*>>?): RxHttpPlugins {
        paramAssembly = function
        return this
    }

    /** The client set by init, else a plain one. */
    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }

    /**
     * This stub runs the hook on every request, while RxHttp skips requests whose assembly was
     * turned off with setAssemblyEnabled(false).
     */
    @JvmStatic
    fun onParamAssembly(param: Param<*>): Param<*> = paramAssembly?.apply(param) ?: param
}
