/*
 * Runs view-model requests described by a small DSL and reports their progress through the view
 * model's loadingChange fields. rxHttpRequest applies the block to a fresh HttpRequestDsl and
 * launches onRequest in viewModelScope. Unless loadingType is LOADING_NULL, it sends loading on
 * before the request and off after it. A failure goes to onError if set; otherwise toLoadStatus
 * turns it into a LoadStatusEntity for showError, and toast can display that entity's message.
 */
package com.allaria.library.common.ext

import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.LoadingEntity
import com.allaria.library.common.base.LoadingType
import com.allaria.library.net.entity.base.LoadStatusEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.wrapper.exception.ParseException
import java.io.IOException

/** How one request runs: its body, how it shows loading, and the code its outcome carries. */
class HttpRequestDsl {
    /** The request; runs on the main thread in the view model's scope. */
    var onRequest: suspend CoroutineScope.() -> Unit = {}

    /** Set to handle a failure here instead of passing it to the screen's onRequestError. */
    var onError: ((Throwable) -> Unit)? = null

    var loadingMessage: String = "请求网络中..."

    /** LoadingType: 0 none, 1 dialog, 2 status view. */
    var loadingType: Int = LoadingType.LOADING_DIALOG

    /** Names the request in LoadStatusEntity, usually its path. */
    var requestCode: String = ""

    /** True for the first page of a list. */
    var refreshRequest: Boolean = false

    /**
     * Alias of refreshRequest; the JvmName accessors give Java callers getIsRefreshRequest and
     * setIsRefreshRequest.
     */
    var isRefreshRequest: Boolean
        @JvmName("getIsRefreshRequest") get() = refreshRequest
        @JvmName("setIsRefreshRequest") set(value) {
            refreshRequest = value
        }
}

/**
 * Runs the request set up by requestDslClass in the view model's scope. Loading is shown and
 * hidden as loadingType says; a failure goes to onError or, as a LoadStatusEntity, to the screen.
 */
fun BaseViewModel.rxHttpRequest(requestDslClass: HttpRequestDsl.() -> Unit): Job {
    val dsl = HttpRequestDsl().apply(requestDslClass)
    return viewModelScope.launch {
        val showLoading = dsl.loadingType != LoadingType.LOADING_NULL
        if (showLoading) {
            loadingChange.loading.value = LoadingEntity(dsl.loadingType, dsl.loadingMessage, true, dsl.requestCode)
        }
        try {
            dsl.onRequest(this)
            // Only LOADING_XML requests send showSuccess, and only when onRequest returned without
            // throwing.
            if (dsl.loadingType == LoadingType.LOADING_XML) loadingChange.showSuccess.value = dsl.requestCode
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine ends as cancelled; the finally block still
            // hides loading.
            if (e is CancellationException) throw e
            val onError = dsl.onError
            // A set onError takes the failure alone: no LoadStatusEntity is built, and showErrorUi
            // and showError stay silent.
            if (onError != null) {
                onError(e)
            } else {
                // A ParseException keeps its errorCode when it is numeric ("401" gives 401,
                // anything else -1); an IOException gets a fixed network message; any other
                // failure keeps its own message.
                val loadStatus = e.toLoadStatus(dsl)
                if (dsl.loadingType == LoadingType.LOADING_XML) loadingChange.showErrorUi.value = loadStatus.errorMessage
                loadingChange.showError.value = loadStatus
            }
        } finally {
            // Pairs every loading-on event with a loading-off one for the same requestCode,
            // whatever the outcome.
            if (showLoading) {
                loadingChange.loading.value = LoadingEntity(dsl.loadingType, dsl.loadingMessage, false, dsl.requestCode)
            }
        }
    }
}

/**
 * Java-facing form. The JvmName avoids a clash with the extension, which compiles to the same
 * parameter list.
 */
@JvmName("rxHttpRequestOf")
fun rxHttpRequest(viewModel: BaseViewModel, requestDslClass: HttpRequestDsl.() -> Unit): Job =
    viewModel.rxHttpRequest(requestDslClass)

/** The server's code and msg for a refused reply, else -1 and what went wrong. */
private fun Throwable.toLoadStatus(dsl: HttpRequestDsl): LoadStatusEntity = when (this) {
    is ParseException -> LoadStatusEntity(dsl.requestCode, errorCode.toIntOrNull() ?: -1, message ?: "请求失败")
    is IOException -> LoadStatusEntity(dsl.requestCode, -1, "网络连接失败，请稍后重试")
    else -> LoadStatusEntity(dsl.requestCode, -1, message ?: "请求失败")
}

/** Shows the failure's message. */
fun toast(loadStatus: LoadStatusEntity) {
    ToastUtils.show(loadStatus.errorMessage)
}
