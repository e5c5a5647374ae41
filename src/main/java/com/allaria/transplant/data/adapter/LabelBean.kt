/*
 * A label with a mutable isChecked; PatientConst builds fresh unchecked ones.
 */
package com.allaria.transplant.data.adapter

class LabelBean(var label: String, var isChecked: Boolean = false)
