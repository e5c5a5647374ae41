/*
 * Checks, under Robolectric, two paths of BaseDbActivity: a failed rxHttpRequest reaching the
 * screen, and the need-verify broadcast opening the verify dialog. ScreenActivity pairs a view
 * model whose request always throws with a binding that has no layout. The first test idles the
 * main looper, then reads the recorded LoadStatusEntity and the texts shown in the load layout.
 * The second sends the broadcast and reads the next started activity.
 */
package com.allaria.library.common.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import rxhttp.wrapper.exception.ParseException

@RunWith(RobolectricTestRunner::class)
class BaseDbActivityTest {

    class PlainBinding(root: View) : ViewDataBinding(null as DataBindingComponent?, root, 0) {
        override fun executeBindings() {}
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

        companion object {
            @JvmStatic
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
                PlainBinding(FrameLayout(inflater.context))
        }
    }

    class RefusedViewModel : BaseViewModel() {
        /**
         * onRequest throws before any network call, so every load fails with error code "1004021"
         * and the given message; "order/add" is the request code the test expects back.
         */
        fun load() = rxHttpRequest {
            onRequest = { throw ParseException("1004021", "已有订单,42", null) }
            loadingType = LoadingType.LOADING_XML
            requestCode = "order/add"
        }
    }

    class ScreenActivity : BaseDbActivity<RefusedViewModel, PlainBinding>() {
        /**
         * Keeps the last failure handed to onRequestError, so the test can compare it.
         */
        var failure: LoadStatusEntity? = null
        override fun initView(savedInstanceState: Bundle?) {
            mViewModel.load()
        }

        override fun onRequestError(loadStatus: LoadStatusEntity) {
            failure = loadStatus
        }
    }

    /**
     * Collects the text of every TextView under view, depth first, so a message can be found
     * anywhere in the load layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A refused request reaches onRequestError with the server's code and message, and its message covers the content. */
    @Test
    fun refusedRequestReachesTheScreen() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        // Runs pending main-looper work so the request's failure has been delivered before the
        // checks.
        ShadowLooper.idleMainLooper()

        // The string code "1004021" arrives as the Int 1004021, beside the unchanged request code
        // and message.
        assertEquals(LoadStatusEntity("order/add", 1004021, "已有订单,42"), activity.failure)
        assertTrue(texts(activity.uiStatusManger.loadLayout).contains("已有订单,42"))
    }

    /** The server's verify-first broadcast opens the verify dialog over the screen in front. */
    @Test
    fun verifyBroadcastOpensTheVerifyDialog() {
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        // The broadcast is sent from the screen itself; idling afterwards lets its receiver run
        // and start the dialog activity.
        activity.sendBroadcast(Intent(BaseDbActivity.ACTION_NEED_VERIFY))
        ShadowLooper.idleMainLooper()

        val next = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(IDVerifyDialogActivity::class.java.name, next.component?.className)
    }
}
