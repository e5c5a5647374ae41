/*
 * Observable holder of a BFRChildInfo.
 */
package com.allaria.transplant.data.request

import androidx.databinding.ObservableField
import com.allaria.transplant.data.response.BFRChildInfo

class BFRChildInfoObservableField(value:BFRChildInfo? = null):ObservableField<BFRChildInfo>(value) {
    /**
     * Returns the held value as non-null and throws NullPointerException when empty, including
     * after construction with the default null.
     */
    override fun get(): BFRChildInfo{
        return super.get()!!
    }
}
