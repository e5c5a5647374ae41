/*
 * Lets the user pick up to four images into a four-column grid and preview them. Tapping the
 * adapter's add tile opens the gallery picker with the current images pre-checked. The picked list
 * returns through onActivityResult and replaces the adapter's data. Tapping an image opens a
 * full-screen preview of the list at that position. Both listeners dereference the adapter with
 * !!, so they rely on initView having created it first.
 */
package com.allaria.transplant.ui.activity.feedback

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityFeedbackBinding
import com.allaria.transplant.ui.adapter.feedback.GridImageDelAdapter
import com.allaria.transplant.ui.viewmodel.ListViewModel

/**
 * 测试页面
 */
class TestActivity : BaseDbActivity<ListViewModel, ActivityFeedbackBinding>() {
    private var mAdapter: GridImageDelAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("意见反馈") {
            finish()
        }
        initAdapter()
    }

    private fun initAdapter() {
        // onAddPicClickListener is a property declared further down. Property initializers run
        // when the activity is constructed, before initView, so it is already set here.
        mAdapter = GridImageDelAdapter(this, onAddPicClickListener)
        // The limit of 4 matches maxSelectNum(4) in the picker and the four grid columns.
        mAdapter!!.setSelectMax(4)
        mDataBind.rvFeedPic.apply {
            grid(4)
            // White dividers 10dp wide separate the image cells in grid orientation.
            divider {
                color = getColorExt(R.color.colorWhite)
                setDivider(10.dp)
                orientation = DividerOrientation.GRID
            }
            adapter = mAdapter
        }
        // Taps on image tiles go to itemPreview, which opens the preview at the tapped position.
        mAdapter!!.setOnItemClickListener(itemPreview)
    }


    /**
     * The adapter calls this when its add tile is tapped. It only opens the gallery and does not
     * change the list itself.
     */
    private val onAddPicClickListener = object : GridImageDelAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // selectionData passes the images already shown, so they open pre-checked. The result
            // comes back through onActivityResult under request code CHOOSE_REQUEST.
            PictureSelector.create(this@TestActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.PictureStyle)
                    .isMaxSelectEnabledMask(true)//选择数到了最大阈值列表是否启用蒙层效果
                    .maxSelectNum(4)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .imageFormat("image/png")// 加载格式
                    .isAndroidQTransform(true)//是否需要处理Android Q 拷贝至应用沙盒的操作
                    .isReturnEmpty(false)//在点击确定按钮，未选择图片时是否按original返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(true)// 显示原图按钮
                    .selectionMode(PictureConfig.MULTIPLE)//多选or单选
                    .isPreviewImage(true)// 是否可预览
                    .isCamera(false)// 显示拍照
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(false)
                    .selectionData(mAdapter!!.getData())
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .isOriginalImageControl(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick with request code CHOOSE_REQUEST changes the grid. A cancelled
        // picker leaves the current images as they are.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // obtainMultipleResult reads the chosen LocalMedia items from the result
                    // intent.
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    // Each item's compression, crop and original-image flags and paths are logged
                    // under the tag TAG. The loop does not change the list.
                    for (media in selectList) {
                        Log.i("TAG", "是否压缩:" + media.isCompressed)
                        Log.i("TAG", "压缩:" + media.compressPath)
                        Log.i("TAG", "原图:" + media.path)
                        Log.i("TAG", "绝对路径:" + media.realPath)
                        Log.i("TAG", "是否裁剪:" + media.isCut)
                        Log.i("TAG", "裁剪:" + media.cutPath)
                        Log.i("TAG", "是否开启原图:" + media.isOriginal)
                        Log.i("TAG", "原图路径:" + media.originalPath);
                    }
                    // The current images were passed as selectionData, so the returned list is the
                    // full new selection and replaces the grid's data rather than being appended.
                    // For example, two old images plus one new pick come back as three items.
                    mAdapter?.setList(selectList)
                    mAdapter?.notifyDataSetChanged()
                }

            }
        }
    }


    /**
     * position is the tapped index in the adapter data and becomes the preview's starting page.
     */
    private val itemPreview = OnItemClickListener { v, position ->
        val list: List<LocalMedia> = mAdapter!!.getData()
        // With no images there is nothing to preview, so the tap is ignored.
        if (list.isNotEmpty()) {
            // 预览图片
            PictureSelector.create(this@TestActivity)
                    .themeStyle(R.style.picture_default_style1)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isOriginalImageControl(true)
                    .openExternalPreview(position, list)
        }
    }


    override fun onRequestSuccess() {
        mViewModel.listData.observe(this, Observer {

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" -> {

            }
        }

    }

    override fun onLoadRetry() {

    }

    /**
     * Opens the complaint center when a layout click calls it through this proxy.
     */
    inner class ClickProxy {
        fun complaints() {
            toStartActivity(ComplaintCenterActivity::class.java)
        }
    }
}
