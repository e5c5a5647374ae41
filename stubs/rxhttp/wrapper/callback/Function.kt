// Stand-in for RxHttp 2.x (rxhttp.wrapper.callback.Function).
package rxhttp.wrapper.callback

interface Function<T, R> {
    fun apply(t: T?): R
}
