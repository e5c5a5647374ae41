/*
 * Shows the refund details for the order whose id arrives in the "order_id" extra. onLoadRetry
 * asks the view model for that order's detail, and the detailData observer copies the result into
 * the view model's bindable fields and into a four-column image grid. Refund status 4 hides the
 * refund container and status 5 shows it together with the fee. Tapping a thumbnail opens a
 * full-screen preview of every non-empty image URL, starting at the tapped position.
 */
package com.allaria.transplant.ui.activity.order

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityRefundDetailBinding
import com.allaria.transplant.ui.adapter.question.QuestionInfoImageAdapter
import com.allaria.transplant.ui.viewmodel.RefundDetailModel

/**
 * 退款详情
 */
class RefundDetailActivity : BaseDbActivity<RefundDetailModel, ActivityRefundDetailBinding>(),
    OnItemClickListener {

    /**
     * Read lazily from the launching intent; it is null if the extra is absent and is passed to
     * getOrderDetail as it is.
     */
    private val mOrderId by lazy { intent.getStringExtra("order_id") }

    private val mImageAdapter by lazy { QuestionInfoImageAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.viewModel = mViewModel
        mToolbar.initBack("退款详情") {
            finish()
        }
        // Thumbnails sit in four columns separated by 5dp white gaps, and each image is a
        // QuestionInfoImageAdapter item.
        mDataBind.rvRefundList.run {
            grid(4)
            divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(5.dp)
                setStartVisible(false)
                setIncludeVisible(true)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = mImageAdapter
        }
        // Item clicks are routed to this activity's onItemClick.
        onLoadRetry()
        mImageAdapter.setOnItemClickListener(this)
    }

    override fun onRequestSuccess() {
        mViewModel.detailData.observe(this, {

            // A blank reason or refund number leaves the earlier field value in place, whereas
            // refundTime is overwritten on every emission, even with null.
            if (!TextUtils.isEmpty(it.refund_reason)) {
                mViewModel.refundReasonData.set(it.refund_reason)
            }
            if (!TextUtils.isEmpty(it.refund_num)) {
                mViewModel.refundNo.set(it.refund_num)
            }
            mViewModel.refundTime.set(it.update_datetime)
            // Statuses other than 4 and 5 change neither the status text nor the container's
            // visibility.
            when (it.status) {
                4 -> {
                    mViewModel.orderStautsData.set("您的退款申请正在审核中")
                    mDataBind.llRefundContainer.gone()
                }
                5 -> {
                    mViewModel.orderStautsData.set("退款成功，已退至您的账户，请注意查收")
                    mDataBind.llRefundContainer.visible()
                    // A null fee clears the price text; a fee of 12.5 would display as "¥12.5".
                    if (it.refund_fee == null) {
                        mViewModel.refundPrice.set("")
                    } else {
                        mViewModel.refundPrice.set("¥${it.refund_fee}")
                    }
                }
            }
            val refundUrls = it.refund_pic
            // The refund_pic string is converted into a list of URL strings, and that list
            // replaces the grid's contents.
            mImageAdapter.setList(GsonConvertUtil.instance!!.strConvertArray(String::class.java, refundUrls) as ArrayList<String>)
        })
    }

    override fun onStart() {
        super.onStart()
        // The detail is requested again each time the screen returns to the foreground.
        onLoadRetry()
    }

    override fun onLoadRetry() {
        mViewModel.getOrderDetail(mOrderId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val selectList: ArrayList<LocalMedia> = arrayListOf()
        // Empty URLs are skipped, so only real images reach the preview list.
        for (url in mImageAdapter.data) {
            val info = LocalMedia()
            if (TextUtils.isEmpty(url)) {
                continue
            }
            info.path = url
            selectList.add(info)
        }
        // The preview opens at the tapped adapter position and loads its images through the shared
        // Glide engine.
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isNotPreviewDownload(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .isOriginalImageControl(true)
            .openExternalPreview(position, selectList)
    }
}
