// Stand-in for RxHttp 2.x (rxhttp.wrapper.exception.ParseException): a reply the parser refuses.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

class ParseException(val errorCode: String, message: String?, val response: Response?) : IOException(message)
