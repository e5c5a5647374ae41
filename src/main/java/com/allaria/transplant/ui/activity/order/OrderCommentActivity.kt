/*
 * Lets a patient rate a health order's doctor on three star bars, pick labels, add text and submit
 * the evaluation. Each rating listener stores its value, shows a word for the star count, and
 * calls initStar, which sums the three ratings, shows or hides the label section, and switches
 * label sets when the sum passes 11. The menu click checks that all three ratings and at least one
 * label are chosen, then sends the order, doctor, total, text and comma-joined labels to the view
 * model. A successful result closes the screen, and an "order/evaluate" error shows a dialog.
 */
package com.allaria.transplant.ui.activity.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.valroza.utils.GlideUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.StringUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.data.adapter.CommentStarBean
import com.allaria.transplant.data.response.HealthOrderInfo
import com.allaria.transplant.databinding.ActivityOrderCommentBinding
import com.allaria.transplant.ui.adapter.order.LabelAdapter
import com.allaria.transplant.ui.viewmodel.OrderViewModel

class OrderCommentActivity : BaseDbActivity<OrderViewModel, ActivityOrderCommentBinding>(),
    View.OnClickListener {
    /**
     * Each of the three ratings holds the last value from its bar. Zero means unrated, and onClick
     * refuses to submit until all three are nonzero.
     */
    var ratingService: Float = 0f
    var ratingEffect: Float = 0f
    var ratingProcess: Float = 0f
    /**
     * Sum of the three ratings, recomputed by initStar and sent as the order's score, for example
     * 4 + 5 + 3 = 12.
     */
    var ratingTotal: Float = 0f
    var currentToatal: Float = 0f
    private val mOrderInfo: HealthOrderInfo by lazy {
        // The cast throws if the "info" extra is absent or is not a HealthOrderInfo.
        intent.getSerializableExtra("info") as HealthOrderInfo
    }

    private val mLabelAdapter: LabelAdapter by lazy {
        LabelAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.run {
            initBack("评价") { finish() }
            setMenuTitle("提交")
            // The menu title acts as the submit button, because its clicks go to this activity's
            // onClick.
            setOnMenuClickListener(this@OrderCommentActivity)
        }
        initEvent()
        initAdapter()
    }

    private fun initEvent() {
        mOrderInfo.run {
            this@OrderCommentActivity.mDataBind.run {
                GlideUtil.loadPic(ptIvCommentDoctorAvatar, icon)
                ptTvCommentDoctorName.text = real_name
                // Shows officed and position on one line, separated by a tab.
                ptTvCommentTime.text = officed + "\t" + position
                ptRbService.setOnRatingChangeListener { ratingCount ->
                    ratingService = ratingCount
                    ptTvCommentService.text = getStar(ratingCount)
                    initStar()
                }
                ptRbEffect.setOnRatingChangeListener { ratingCount ->
                    ratingEffect = ratingCount
                    ptTvCommentEffect.text = getStar(ratingCount)
                    initStar()
                }
                ptRbProcess.setOnRatingChangeListener { ratingCount ->
                    ratingProcess = ratingCount
                    ptTvCommentProcess.text = getStar(ratingCount)
                    initStar()

                }
            }
        }
    }

    /**
     * Picks the label section from the summed rating. For example, 3 + 4 + 4 = 11 keeps the first
     * set, 4 + 4 + 4 = 12 switches to labels2, and a sum of 0 hides the section.
     */
    private fun initStar() {
        ratingTotal = ratingService + ratingEffect + ratingProcess
        if (ratingTotal <= 11 && ratingTotal > 0) {
            if (mLabelAdapter.data.isNotEmpty()) {

                // Reads the first label's text for a marker character to tell which set is on
                // screen. The list is replaced only when the set must change, so the user's
                // checked labels survive other rating changes.
                val labels = mLabelAdapter.getItem(0).label
                if (!labels.contains("态"))
                    mLabelAdapter.setList(PatientConst.ADVISORY.labels)
            }

            mDataBind.ptRlCommentDoctor.visibility = View.VISIBLE
        } else if (ratingTotal > 11) {
            mDataBind.ptRlCommentDoctor.visibility = View.VISIBLE
            if (mLabelAdapter.data.isNotEmpty()) {
                val labels = mLabelAdapter.getItem(0).label
                if (!labels.contains("热"))
                    mLabelAdapter.setList(PatientConst.ADVISORY.labels2)
            }

        } else {
            mDataBind.ptRlCommentDoctor.visibility = View.GONE
        }
    }

    private fun initAdapter() {
        // Lays the labels out in four columns.
        mDataBind.ptRvCommentLabel.layoutManager = GridLayoutManager(this, 4)
        mDataBind.ptRvCommentLabel.adapter = mLabelAdapter
        mLabelAdapter.setList(PatientConst.ADVISORY.labels)
        // Tapping a label toggles its checked flag, and setData rebinds that row so the change
        // shows.
        mLabelAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mLabelAdapter.getItem(position)
            item.isChecked = !item.isChecked
            mLabelAdapter.setData(position, item)
        }
    }

    override fun onRequestSuccess() {
        // Registers the observer. Each emitted comment result shows a toast and closes the
        // activity.
        mViewModel.commentResultData.observe(this, Observer {
            showToast("评价成功")
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors with the "order/evaluate" request code are shown; any other code is ignored
        // here.
        when (loadStatus.requestCode) {
            "order/evaluate" -> showDialogMessage(loadStatus.errorMessage)
        }
    }

    override fun onLoadRetry() {
    }

    override fun onClick(v: View?) {
        val starBeans = ArrayList<CommentStarBean>()
        // Checks run in a fixed order: service, effect, process, then labels. The first failure
        // shows its toast and stops the submit.
        if (ratingService == 0f) {
            showToast("请选择服务态度评分"); return
        }
        if (ratingEffect == 0f) {
            showToast("请选择治疗效果评分"); return
        }
        if (ratingProcess == 0f) {
            showToast("请选择服务流程评分"); return
        }
        val arrayList: ArrayList<String> = arrayListOf()
        mLabelAdapter.data.forEach {
            if (it.isChecked) {
                arrayList.add(it.label)
            }
        }
        if (arrayList.isEmpty()) {
            showToast("请选择标签")
            return
        }
        starBeans.add(
            CommentStarBean(
                "服务态度",
                ratingService.toString(),
                mDataBind.ptTvCommentService.text.toString()
            )
        )
        starBeans.add(
            CommentStarBean(
                "治疗效果",
                ratingEffect.toString(),
                mDataBind.ptTvCommentEffect.text.toString()
            )
        )
        starBeans.add(
            CommentStarBean(
                "服务流程",
                ratingProcess.toString(),
                mDataBind.ptTvCommentProcess.text.toString()
            )
        )
        // Joins the checked labels with commas. If listToString returns null, the request is not
        // sent.
        StringUtils.listToString(arrayList, ',')?.let { labels ->
            mOrderInfo.run {
                mViewModel.commentOrder(
                    id,
                    doctor_id,
                    ratingTotal,
                    mDataBind.ptEdtCommentDoctor.text.toString(),
                    labels
                )
            }

        }
    }

    private fun getStar(ratingCount: Float): String {
        // toInt truncates the value, so 3.5 maps to the text for 3. A value of 0 or above 5 yields
        // an empty string.
        val star = when (ratingCount.toInt()) {
            1 -> "非常差"
            2 -> "差"
            3 -> "一般"
            4 -> "满意"
            5 -> "非常满意"
            else -> ""
        }
        return star
    }
}
