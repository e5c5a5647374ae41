/*
 * Decompresses logged response bodies, gzip or zlib, fully into memory and decodes them with the
 * named charset.
 */
package com.allaria.library.net.interception.logging.util

import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream

object ZipHelper {
    /**
     * An unknown charset name throws from Charset.forName; corrupt data throws an IOException from
     * the stream.
     */
    @JvmStatic
    fun decompressForGzip(compressed: ByteArray, charsetName: String): String =
        String(GZIPInputStream(ByteArrayInputStream(compressed)).use { it.readBytes() }, Charset.forName(charsetName))

    @JvmStatic
    fun decompressToStringForZlib(compressed: ByteArray, charsetName: String): String =
        String(InflaterInputStream(ByteArrayInputStream(compressed)).use { it.readBytes() }, Charset.forName(charsetName))
}
