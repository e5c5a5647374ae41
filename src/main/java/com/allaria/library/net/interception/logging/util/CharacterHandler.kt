/*
 * Formats logged JSON for reading, and returns the input untouched when parsing throws.
 */
package com.allaria.library.net.interception.logging.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object CharacterHandler {
    /** JSON indented for reading; anything that is no JSON comes back as it is. */
    @JvmStatic
    fun jsonFormat(json: String): String = try {
        GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
    } catch (e: Exception) {
        json
    }
}
