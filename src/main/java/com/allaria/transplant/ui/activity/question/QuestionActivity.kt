/*
 * Shows the doctor Q&A home screen and registers itself with ActivityControl. onLoadRetry shows
 * the loading state and requests the question index; the questionListData observer then switches
 * to the success state, fills the dynamic list, renders the bold helps count and builds one digit
 * box per character of the online count. An error on the index request shows the error state with
 * its message. Between onStart and onStop, an Rx interval slowly scrolls the dynamic list forward
 * one position every two seconds. The ask action opens the question content screen and closes this
 * one.
 */
package com.allaria.transplant.ui.activity.question

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityQuestionBinding
import com.allaria.transplant.ui.adapter.question.DynamicAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 寻医问答
 */
class QuestionActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionBinding>() {

    var position = 0

    /**
     * 自动滚动显示
     */
    var mAutoTask: Disposable? = null

    private val mDynamicAdapter by lazy { DynamicAdapter() }

    /**
     * startAuto reuses this single scroller for every tick, so it must be assigned before the
     * first tick fires.
     */
    lateinit var mSmoothScroll: LinearSmoothScroller

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance()?.add(this)
        mToolbar.initBack("寻医问答") {
            finish()
        }
        // The speed is 3/density ms per pixel, so at density 3 scrolling takes 1 ms per pixel; a
        // snap preference of -1 aligns the target item with the top edge.
        mSmoothScroll = object : LinearSmoothScroller(this) {

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 3F / (displayMetrics?.density ?: 1f)
            }

            override fun getVerticalSnapPreference(): Int {
                return -1
            }
        }
        mDataBind.rvDynamic.run {
            layoutManager = scrollLayoutManager
            adapter = mDynamicAdapter
        }

        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()

        // Three empty placeholder rows fill the list until the real data arrives.
        mDynamicAdapter.setList(arrayListOf("", "", ""))

        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.questionListData.observe(this, {
            showSuccessUi()
            mDynamicAdapter.setList(it.quesDynamic)
            mDataBind.tvQuestionHelps.text =
                Html.fromHtml("已有<b>${it.helps}</b>名患者获得帮助")
            initCount(it.online)
        })
    }

    /**
     * For example "123" splits to ["", "1", "2", "3", ""], is trimmed to ["1", "2", "3"], and then
     * gets a leading "0", giving four boxes 0,1,2,3. Each call appends views to llQuestionCount
     * without removing earlier ones.
     */
    private fun initCount(count: String) {
        // Splitting on "" yields a leading and trailing empty entry; keep only the single characters
        val list = count.split("").subList(1, count.split("").size - 1).toMutableList()
        list.add(0, "0")
        list.forEach {
            TextView(this).apply {
                text = it
                setTextColor(getColorExt(R.color.color_006D35))
                setBackgroundResource(R.drawable.home_jswd_icon_djs)
                textSize = 19f
                gravity = Gravity.CENTER
                setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                mDataBind.llQuestionCount.addView(this)
            }
        }

    }

    /**
     * Only a failure of the "questionnaire/quesIndex" request changes the UI; errors with other
     * request codes are ignored here.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "questionnaire/quesIndex" -> {
                showErrorUi(loadStatus.errorMessage)
            }
        }
    }

    override fun onLoadRetry() {
        showLoadingUi()
        mViewModel.getQuestionIndex()
    }

    /**
     * Bound to the layout as its click handler; ask closes this screen after opening the content
     * screen.
     */
    inner class ClickProxy {
        fun ask() {
            toStartActivity(QuestionContenttActivity::class.java)
            finish()
        }
    }

    /**
     * Calls to smoothScrollToPosition get the same slow speed, but this scroller keeps the default
     * vertical snap.
     */
    private var scrollLayoutManager = object : LinearLayoutManager(this) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int
        ) {
            val linearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                    return 3F / (displayMetrics?.density ?: 1f)
                }
            }
            linearSmoothScroller.targetPosition = position
            this.startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * Disposing any live subscription first keeps at most one timer running. The first tick comes
     * after 1 s with value 0, then every 2 s with 1, 2, 3 and so on, and each value becomes the
     * scroll target position.
     */
    private fun startAuto() {
        if (mAutoTask?.isDisposed == false) {
            mAutoTask?.dispose()
        }
        mAutoTask = Observable.interval(1, 2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mSmoothScroll.targetPosition = it.toInt()
                (mDataBind.rvDynamic.layoutManager as LinearLayoutManager).startSmoothScroll(
                    mSmoothScroll
                )
            }
    }

    private fun stopAuto() {
        mAutoTask?.let {
            if (!it.isDisposed) {
                it.dispose()
                // The field is cleared only when a live subscription was actually disposed here.
                mAutoTask = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Auto-scrolling is tied to visibility: it starts here and stops in onStop.
        startAuto()
    }

    override fun onStop() {
        super.onStop()
        stopAuto()
    }
}
