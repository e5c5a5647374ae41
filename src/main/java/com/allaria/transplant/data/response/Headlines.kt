/*
 * Holds two reassignable, non-null string lists: hotspot and recommend.
 */
package com.allaria.transplant.data.response

data class Headlines(
        var hotspot: List<String>,
        var recommend: List<String>
)
