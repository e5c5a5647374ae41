/*
 * Reads as the empty string wherever the stored value is null, including after set(null).
 */
package com.allaria.library.common.core.databinding

import androidx.databinding.ObservableField

/** An observable String that never reads as null. */
class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
