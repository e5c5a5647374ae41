/*
 * Forms a recursive tree, since items nests further OfficeInfo values under each node.
 */
package com.allaria.transplant.data.response

data class OfficeInfo(var data: String, var id: Int, var PARENT_ID: Int, var items: List<OfficeInfo>)
