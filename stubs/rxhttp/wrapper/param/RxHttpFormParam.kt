// Stand-in for the RxHttpFormParam class and the upload extension that rxhttp-compiler generates.
package rxhttp.wrapper.param

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import rxhttp.wrapper.entity.Progress

class RxHttpFormParam(param: FormParam) : RxHttp<FormParam, RxHttpFormParam>(param) {
    fun addPart(part: MultipartBody.Part): RxHttpFormParam {
        param.addPart(part)
        return this
    }

    fun addPart(context: Context, key: String, uri: Uri): RxHttpFormParam {
        param.addPart(context, key, uri)
        return this
    }
}

/** Reports upload progress into [coroutine] each time the percentage grows. */
fun RxHttpFormParam.upload(coroutine: CoroutineScope, progress: suspend (Progress) -> Unit): RxHttpFormParam {
    var lastPercent = -1
    param.progressListener = { written, total ->
        val percent = if (total > 0) (written * 100 / total).toInt() else 0
        if (percent > lastPercent) {
            lastPercent = percent
            coroutine.launch { progress(Progress(percent, written, total)) }
        }
    }
    return this
}
