// Stand-in for the RxHttpJsonParam class that rxhttp-compiler generates.
package rxhttp.wrapper.param

import com.google.gson.JsonParser

class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param) {
    /** Adds each field of the JSON object text. */
    fun addAll(jsonObject: String): RxHttpJsonParam {
        JsonParser.parseString(jsonObject).asJsonObject.entrySet().forEach { (k, v) -> param.add(k, v) }
        return this
    }
}
