/*
 * Gson helpers behind one lazily created shared instance: bean and JSON conversion, typed list
 * parsing, a JSON shape check and asset reading.
 */
package com.allaria.library.common.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/** JSON to beans and back with one shared Gson. */
class GsonConvertUtil private constructor() {
    private val gson = Gson()

    fun <T> strConvertObj(clazz: Class<T>, json: String?): T = gson.fromJson(json, clazz)

    fun <T> strConvertArray(clazz: Class<T>, json: String?): List<T> {
        // The parameterized ArrayList type makes Gson build elements of clazz rather than generic
        // maps. A null result, as for empty input, becomes an empty list.
        val type = TypeToken.getParameterized(ArrayList::class.java, clazz).type
        return gson.fromJson<ArrayList<T>>(json, type) ?: ArrayList()
    }

    fun beanConvertJson(bean: Any?): String = gson.toJson(bean)

    /** True when the text parses as a JSON object or array. */
    fun isJson(json: String?): Boolean {
        if (json.isNullOrEmpty()) return false
        return try {
            val element = JsonParser.parseString(json)
            // Primitives such as a bare number parse but give false; text that fails to parse also
            // gives false.
            element.isJsonObject || element.isJsonArray
        } catch (e: Exception) {
            false
        }
    }

    /** The text of an asset file. */
    fun getAssetsJson(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    companion object {
        /**
         * The JvmName keeps the property getter apart from getInstance(), which has the same JVM
         * signature.
         */
        @get:JvmName("instanceOrNull")
        val instance: GsonConvertUtil? by lazy { GsonConvertUtil() }

        fun getInstance(): GsonConvertUtil? = instance
    }
}
