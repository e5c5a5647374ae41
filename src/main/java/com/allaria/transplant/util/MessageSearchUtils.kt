/*
 * Stores the history as one JSON array string under a single key. Every add reads the whole list,
 * edits it and writes it back.
 */
package com.allaria.transplant.util

import android.content.Context
import com.allaria.library.common.base.appContext
import com.valroza.utils.GsonConvertUtil

/** The message search history, newest first, without repeats, kept in the app's preferences. */
object MessageSearchUtils {
    private const val KEY = "message_search_history"

    /**
     * The preferences file and the key inside it share the same name.
     */
    private fun prefs() = appContext.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    /**
     * Before anything is stored, the default "[]" gives an empty list.
     */
    fun getSearchAllContentList(): MutableList<String> =
        GsonConvertUtil.getInstance().strConvertArray(String::class.java, prefs().getString(KEY, "[]"))

    fun addSearchContent(content: String) {
        val list = getSearchAllContentList()
        // Removing the entry first keeps only one copy: with [a, b], adding b gives [b, a]. The
        // list has no size limit.
        list.remove(content)
        list.add(0, content)
        prefs().edit().putString(KEY, GsonConvertUtil.getInstance().beanConvertJson(list)).apply()
    }

    fun clearAllSearchContent() {
        // Removes the key, so the next read falls back to the empty list.
        prefs().edit().remove(KEY).apply()
    }
}
