/*
 * Paged list reply. A page_num of 0 or 1 counts as the first page, and more pages follow while
 * page_num is below pages, so page 3 of 3 has none.
 */
package com.allaria.library.net.entity.base

/**
 * One page of a list: the data of a paged reply.
 */
class ApiPagerResponse<T>(
    var list: ArrayList<T> = arrayListOf(),
    var page_num: Int = 0,
    var page_size: Int = 0,
    var total: Int = 0,
    var pages: Int = 0
) {
    /** The first page. */
    fun isRefresh() = page_num <= 1

    fun isEmpty() = list.isEmpty()

    /** More pages follow this one. */
    fun hasMore() = page_num < pages
}
