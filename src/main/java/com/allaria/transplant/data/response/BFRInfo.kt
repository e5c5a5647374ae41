/*
 * A named group of items. select_status lives in the body, starts at 0 and is left out of equals
 * and copy.
 */
package com.allaria.transplant.data.response

/**
 * A group of test items; select_status marks the chosen group (1) and its neighbours (2 above, 3 below).
 */
data class BFRInfo(
    val name: String,
    val list: List<BFRChildInfo>
) {
    private var select_status: Int = 0

    fun getSelect_status(): Int = select_status

    fun setSelect_status(select_status: Int) {
        this.select_status = select_status
    }
}
