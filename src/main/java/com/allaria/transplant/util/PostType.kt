/*
 * Builds a RequestBody for a file, with the media type taken from a fixed extension table.
 */
package com.allaria.transplant.util

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Request bodies for uploaded files, typed by the file's extension. */
object PostType {
    private val types = mapOf(
        "jpg" to "image/jpeg",
        "jpeg" to "image/jpeg",
        "png" to "image/png",
        "gif" to "image/gif",
        "pdf" to "application/pdf",
        "doc" to "application/msword",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xls" to "application/vnd.ms-excel",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "txt" to "text/plain"
    )

    /** Null when the file's type is not one that can be posted. */
    fun toFileRequestBody(file: File): RequestBody? {
        // The extension is lowercased first, so scan.JPG maps to image/jpeg. A file with no
        // extension, or with one not in the table, gets null.
        val type = types[file.extension.lowercase()] ?: return null
        return file.asRequestBody(type.toMediaTypeOrNull())
    }
}
