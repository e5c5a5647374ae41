// Stand-in for RxHttp 2.x (rxhttp.wrapper.annotation.Parser): marks a parser rxhttp-compiler makes a toXxx() for.
package rxhttp.wrapper.annotation

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Parser(val name: String)
