/*
 * Carries request states from a view model to its screen through the LiveData in UiLoadingChange,
 * and defines the entity and type codes those states use. A screen compares loadingType with
 * LoadingType to pick a dialog, the status view, or nothing, and isShow decides between show and
 * hide.
 */
package com.allaria.library.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.allaria.library.net.entity.base.LoadStatusEntity

/**
 * The base of the screens' view models. Requests started with rxHttpRequest report here what the
 * screen should show; BaseDbActivity and BaseDbFragment observe it.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Built on first access, one instance per view model, so the four LiveData fields are only
     * allocated once a screen or request touches them.
     */
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    class UiLoadingChange {
        /** Show or hide the loading dialog (type 1) or the loading status view (type 2). */
        val loading = MutableLiveData<LoadingEntity>()

        /** A request failed. */
        val showError = MutableLiveData<LoadStatusEntity>()

        /** A request with the loading status view failed: show the error view with this message. */
        val showErrorUi = MutableLiveData<String>()

        /** A request with the loading status view succeeded: show the content again. */
        val showSuccess = MutableLiveData<String>()
    }
}

/** What the screen shows while a request runs. */
data class LoadingEntity(
    val loadingType: Int,
    val loadingMessage: String,
    val isShow: Boolean,
    val requestCode: String
)

/** How a request shows that it runs: not at all, a dialog, or the status view over the content. */
object LoadingType {
    /**
     * The base screens do nothing for LOADING_NULL values.
     */
    const val LOADING_NULL = 0
    const val LOADING_DIALOG = 1
    const val LOADING_XML = 2
}
