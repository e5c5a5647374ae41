/*
 * LiveData whose safeObserve drops all observers of the previous lifecycle owner before observing
 * with the new one.
 */
package com.allaria.transplant.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

/**
 * 解决思路：Fragment后创建的observer会移除先前创建的observer
 */
class SafeMutableLiveData<T> : MutableLiveData<T>() {
    private var lastLifecycleOwner: WeakReference<LifecycleOwner>? = null
    fun safeObserve(owner: LifecycleOwner, observer: Observer<T>) {
        // The owner is held weakly; if it was already collected, get() returns null and nothing is
        // removed.
        val mOwner = lastLifecycleOwner?.get()
        mOwner?.let {
            removeObservers(it)
        }
        lastLifecycleOwner = WeakReference(owner)
        this.observe(owner, observer)
    }
}
