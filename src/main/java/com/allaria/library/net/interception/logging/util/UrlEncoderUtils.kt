/*
 * Detects percent-escapes such as %2F: a percent sign followed by two hex digits.
 */
package com.allaria.library.net.interception.logging.util

object UrlEncoderUtils {
    private val ENCODED = Regex("%[0-9a-fA-F]{2}")

    /** Whether the text holds a %XX escape. */
    @JvmStatic
    fun hasUrlEncoded(str: String): Boolean = ENCODED.containsMatchIn(str)
}
