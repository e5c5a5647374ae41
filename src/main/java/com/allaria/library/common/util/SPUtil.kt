/*
 * Stores and reads simple values in one private preferences file.
 */
package com.allaria.library.common.util

import android.content.Context

/** Values kept in one SharedPreferences file; the default value's type picks the getter. */
object SPUtil {
    private const val FILE_NAME = "share_data"

    @JvmStatic
    fun put(context: Context, key: String, value: Any?) {
        val editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
        // Int, Boolean, Float and Long keep their type; anything else, including Double, is stored
        // as its toString() text.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() writes in the background, so the call returns before the value reaches disk.
        editor.apply()
    }

    @JvmStatic
    operator fun get(context: Context, key: String, default: Any?): Any? {
        val sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        // Read with a default of the same type used to store the value. A Long stored and then
        // read with an Int default makes SharedPreferences throw ClassCastException.
        return when (default) {
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            is Long -> sp.getLong(key, default)
            else -> sp.getString(key, default?.toString())
        }
    }
}
