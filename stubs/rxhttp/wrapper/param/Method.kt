// Stand-in for RxHttp 2.x (rxhttp.wrapper.param.Method).
package rxhttp.wrapper.param

/**
 * RxHttp also has HEAD, PUT, PATCH and DELETE, which this stub lacks.
 */
enum class Method {
    GET, POST
}
