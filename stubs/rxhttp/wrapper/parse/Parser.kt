// Stand-in for RxHttp 2.x (rxhttp.wrapper.parse.Parser / TypeParser): turns a response into a value.
package rxhttp.wrapper.parse

import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface Parser<T> {
    fun onParse(response: Response): T
}

abstract class TypeParser<T> : Parser<T> {
    /** The T of the subclass, e.g. of `object : SomeParser<List<X>>() {}`. */
    @JvmField
    protected val type: Type

    protected constructor() {
        type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    constructor(type: Type) {
        this.type = type
    }
}
