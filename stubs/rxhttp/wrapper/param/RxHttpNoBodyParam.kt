// Stand-in for the RxHttpNoBodyParam class that rxhttp-compiler generates.
package rxhttp.wrapper.param

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)
