/*
 * Shows a paged list of evaluations for the advisory id from the launching intent, filtered by a
 * rating label picked from six checkable tabs. Pull-to-refresh, load-more, the LoadSir retry
 * callback and each tab click all call MyCommentViewModel.getList with the current label. The view
 * model's listData then fills the list, the score text and the per-tab counts. The label field is
 * the shared state: a tab click overwrites it before reloading, and later refreshes and page loads
 * reuse it.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.text.TextUtils
import com.kingja.loadsir.core.LoadSir
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMyCommentBinding
import com.allaria.transplant.ui.adapter.consultant.EvaluateAdapter
import com.allaria.transplant.ui.adapter.user.EvaluateRadioAdapter
import com.allaria.transplant.ui.viewmodel.MyCommentViewModel

class MyCommentActivity : BaseDbActivity<MyCommentViewModel, ActivityMyCommentBinding>() {

    private val testAdapter: EvaluateAdapter by lazy { EvaluateAdapter() }
    private val mCheckAdapter: EvaluateRadioAdapter by lazy { EvaluateRadioAdapter() }
    /**
     * May be null if the intent has no "advisory_id" extra; it is read once on first access and
     * passed unchanged to every getList call.
     */
    private val mAdvisoryId by lazy { intent.getStringExtra("advisory_id") }
    /**
     * Current rating filter; the All tab sets it to the empty string, and it persists across
     * refresh and load-more until another tab is clicked.
     */
    private var label = ""

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("医生评价") {
            finish()
        }
        // Refresh passes true as the third argument while load-more passes false, so both gestures
        // keep the current label and differ only in that flag.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getList(
                mAdvisoryId,
                label,
                true
            )
        }.loadMore {
            mViewModel.getList(
                mAdvisoryId,
                label,
                false
            )
        }

        mDataBind.listRecyclerView.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.colorDivider))
                setDivider(1)
                setStartVisible(false)
                setIncludeVisible(false)
                setOrientation(DividerOrientation.VERTICAL)
                setMargin(12)
            }
            adapter = testAdapter
        }
        // The status layout wraps the refresh view; tapping retry on an error or empty page shows
        // loading and then reruns onLoadRetry.
        setUiStatusManger(
            LoadSir.getDefault().register(mDataBind.listSmartRefresh) {
                showLoadingUi()
                onLoadRetry()
            }
        )

        // The first load starts only after the LoadSir manager is registered, so the status layout
        // exists before any result or error arrives.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each emission replaces the adapter's whole list with it.appraise and rewrites the score
        // and count labels.
        mViewModel.listData.observe(this) {
            if (it.appraise.isNotEmpty()) {
                showSuccessUi()
                testAdapter.setList(it.appraise)
            } else {
                showEmptyUi()
                // Clearing the adapter keeps rows from a previously selected tab from staying
                // behind the empty page.
                testAdapter.setList(null)
            }

            // A null or empty praise_rate shows blank text.
            mDataBind.tvScore.text = if (TextUtils.isEmpty(it.praise_rate)) {
                ""
            } else {
                it.praise_rate
            }
            if (!TextUtils.isEmpty(it.appraise_count)) {
                // Comma-separated counts, one per rating filter tab
                val list = it.appraise_count.split(',')
                // Counts are applied only when there are at least six parts. For example,
                // "10,6,2,1,1,0" sets All to 10 and the last tab to 0, while "10,6" leaves all six
                // labels as they were. Parts beyond the sixth are ignored.
                if (list.size >= 6) {
                    mDataBind.tvAll.text = list[0]
                    mDataBind.tvFcmy.text = list[1]
                    mDataBind.tvMy.text = list[2]
                    mDataBind.tvYb.text = list[3]
                    mDataBind.tvC.text = list[4]
                    mDataBind.tvFcc.text = list[5]
                }

            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failure of the "user/getAppraise" request switches to the error page; any other
        // request code is ignored here.
        when (loadStatus.requestCode) {
            "user/getAppraise" -> showErrorUi(loadStatus.errorMessage)
        }

    }

    override fun showEmptyUi() {
        super.showEmptyUi()
        showEmptyImageRes(R.drawable.def_family_card)
    }

    override fun onLoadRetry() {
        // The four-argument call, with a final true, is used only here and on tab clicks, not on
        // pull-to-refresh or load-more.
        mViewModel.getList(mAdvisoryId, label, true, true)
    }

    override fun onBindViewClick() {
        // Each branch sets the label and checks exactly one of the six tabs, unchecking the other
        // five, before the shared reload below.
        setOnclickNoRepeat(
            mDataBind.tvAll,
            mDataBind.tvFcmy,
            mDataBind.tvMy,
            mDataBind.tvYb,
            mDataBind.tvC,
            mDataBind.tvFcc,
        ) {
            when (it.id) {
                R.id.tv_all -> {
                    label = ""
                    mDataBind.tvAll.isChecked = true
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_fcmy -> {
                    label = "非常满意"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = true
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_my -> {
                    label = "满意"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = true
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_yb -> {
                    label = "一般"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = true
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_c -> {
                    label = "差"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = true
                    mDataBind.tvFcc.isChecked = false
                }
                R.id.tv_fcc -> {
                    label = "非常差"
                    mDataBind.tvAll.isChecked = false
                    mDataBind.tvFcmy.isChecked = false
                    mDataBind.tvMy.isChecked = false
                    mDataBind.tvYb.isChecked = false
                    mDataBind.tvC.isChecked = false
                    mDataBind.tvFcc.isChecked = true
                }
            }
            // This runs after the when, so clicking the tab that is already selected still reloads
            // the first page.
            mViewModel.getList(mAdvisoryId, label, true, true)
        }
    }
}
