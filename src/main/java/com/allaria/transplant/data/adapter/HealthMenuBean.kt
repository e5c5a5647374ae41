/*
 * Immutable menu entry holding a name, a title and an integer resId.
 */
package com.allaria.transplant.data.adapter

class HealthMenuBean(
    val name : String , val title : String, val resId:Int
)
