package com.allaria.transplant.util

import com.valroza.utils.db.SharedPerferenceManager

/** The message search history, newest first, without repeats: the chat search's stored history. */
object MessageSearchUtils {
    fun getSearchAllContentList(): MutableList<String> =
        SharedPerferenceManager.getInstance().searchHistory

    fun addSearchContent(content: String) {
        val list = getSearchAllContentList()
        list.remove(content)
        list.add(0, content)
        SharedPerferenceManager.getInstance().saveSearchHistory(list)
    }

    fun clearAllSearchContent() {
        SharedPerferenceManager.getInstance().saveSearchHistory(ArrayList())
    }
}
