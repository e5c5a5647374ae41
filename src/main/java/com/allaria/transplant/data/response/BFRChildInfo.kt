/*
 * One test item. _last sits outside the constructor, so equals, hashCode and copy ignore it, and a
 * copy starts with false.
 */
package com.allaria.transplant.data.response

/**
 * One test item. has_add_cart and count follow the cart; _last marks the last item of its group.
 */
data class BFRChildInfo(
    val subId: String,
    val itemName: String,
    val itemPrice: Double,
    var has_add_cart: Boolean,
    var count: Int
) {
    private var _last: Boolean = false

    fun get_last(): Boolean = _last

    fun set_last(last: Boolean) {
        _last = last
    }
}
