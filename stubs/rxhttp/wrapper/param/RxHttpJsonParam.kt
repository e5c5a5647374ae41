// Stand-in for the RxHttpJsonParam class that rxhttp-compiler generates.
package rxhttp.wrapper.param

class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param)
