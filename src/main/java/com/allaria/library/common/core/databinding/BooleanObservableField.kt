/*
 * Wraps ObservableField so that binding expressions and callers read false, not null, even after
 * set(null).
 */
package com.allaria.library.common.core.databinding

import androidx.databinding.ObservableField

/** An observable Boolean that never reads as null. */
class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean = super.get() ?: false
}
