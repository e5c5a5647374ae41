// Stand-in for RxHttp 2.x (rxhttp.wrapper.callback.OutputStreamFactory / UriFactory): where a download is written.
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri
import okhttp3.Response
import java.io.IOException
import java.io.OutputStream

abstract class OutputStreamFactory<T> {
    /** The download's result and the stream its bytes go to. */
    abstract fun openOutputStream(response: Response): Pair<T, OutputStream>
}

abstract class UriFactory(val context: Context) : OutputStreamFactory<Uri>() {
    abstract fun insert(response: Response): Uri

    override fun openOutputStream(response: Response): Pair<Uri, OutputStream> {
        val uri = insert(response)
        val os = context.contentResolver.openOutputStream(uri) ?: throw IOException("cannot open $uri")
        return uri to os
    }
}
