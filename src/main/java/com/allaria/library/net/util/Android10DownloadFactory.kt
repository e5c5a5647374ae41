/*
 * Gives RxHttp the Uri to write a downloaded body into. insert answers a new MediaStore Downloads
 * entry on Android 10 (Q) and above, and a file Uri in the public Download directory before that.
 * The name is fixed at construction, and the response is never read.
 */
package com.allaria.library.net.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory
import java.io.File
import java.io.IOException

/**
 * Saves a download as [fileName] in the public Download folder: through MediaStore from Android 10
 * on, as a plain file before.
 */
class Android10DownloadFactory(context: Context, private val fileName: String) : UriFactory(context) {
    override fun insert(response: Response): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // The resolver answers null when it cannot make the entry; that becomes an
            // IOException, so the download fails instead of going nowhere.
            context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("cannot create $fileName")
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Creates the Download folder when it is absent; when it exists, this does nothing.
            dir.mkdirs()
            // On these versions, two downloads with the same name point at the same file.
            Uri.fromFile(File(dir, fileName))
        }
    }
}
