/*
 * A title paired with a mutable isChecked that starts false.
 */
package com.allaria.transplant.data.adapter

class CheckBean(var title: String, var isChecked: Boolean = false)
