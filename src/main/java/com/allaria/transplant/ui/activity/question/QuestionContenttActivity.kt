/*
 * Lets the user describe an illness in text and attach pictures before moving on to the completion
 * screen. Pictures chosen in the gallery come back in onActivityResult, and each compressed file
 * is uploaded through the shared COS transfer manager. Each successful upload inserts its access
 * URL at the front of the adapter list, and an item with an empty url at the end serves as the add
 * tile. Tapping a tile opens the gallery or previews the uploaded pictures, the text watcher
 * updates the remaining-character hint, and ClickProxy.clear checks the text before passing it and
 * the picture list on. After each change to the list, the grid switches between one and three
 * columns.
 */
package com.allaria.transplant.ui.activity.question

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kongzue.dialog.v3.TipDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valroza.quasarpatientproject.CosFileManager
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.valroza.utils.SpannableUtil
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.visible
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityQuestionContentBinding
import com.allaria.transplant.ui.activity.information.ChooseStageActivity
import com.allaria.transplant.ui.adapter.question.QuestionImageAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel
import com.allaria.transplant.widget.SolveEditTextScrollClash

/**
 * 问医生内容
 */
class QuestionContenttActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionContentBinding>(),
    OnItemClickListener, TextWatcher, OnItemChildClickListener {
    /**
     * Holds the uploaded pictures followed by the add tile, which the click handlers recognise by
     * its empty url.
     */
    private val mAdapter by lazy { QuestionImageAdapter() }
    private var mUrls: MutableList<BaseFileUploadBean>? = null

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("寻医问答") {
            finish()
        }
        //标红
        val mTextViewDiscription: TextView = mDataBind.mTextViewDiscription
        // Characters at index 5 and 6 (end exclusive) are coloured red, so the layout text must be
        // at least 7 characters long or setSpan throws.
        val ss = SpannableStringBuilder(mTextViewDiscription.text.toString())
        val foregroundColorSpan = ForegroundColorSpan(Color.RED)
        ss.setSpan(foregroundColorSpan, 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTextViewDiscription.text = ss

        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        mUrls = ArrayList()
        // Adapter初始化
        mDataBind.rvQuestionPic.grid(1)
        mDataBind.rvQuestionPic.addItemDecoration(SpaceItemDecoration(10.dp, 10.dp))
        mDataBind.rvQuestionPic.adapter = mAdapter
        // A bean with no url is the add tile; onItemClick opens the gallery for it instead of a
        // preview.
        mAdapter.addData(BaseFileUploadBean())

        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)

        //  健康信息
        mDataBind.mTextViewHealthinfo.setOnClickListener {
            val intent = Intent(this@QuestionContenttActivity, ChooseStageActivity::class.java)
            startActivity(intent)
        }
        //  输入监听
        mDataBind.edtQuestionDisease.addTextChangedListener(this)
        mDataBind.edtQuestionDisease.setOnTouchListener(
            SolveEditTextScrollClash(mDataBind.edtQuestionDisease)
        )

        // Starts with the right container shown and the two picture hint texts hidden, matching
        // the state with no pictures.
        changeHintDescShow(true)
    }

    /**
     * 改变提示文字  以及 右侧按钮的可见性
     */
    fun changeHintDescShow(showRight: Boolean) {
        // showRight =true  显示右边， 否则显示提示问题
        mDataBind.llRightContaienr.visibleOrGone(showRight)
        // The two picture texts always take the opposite visibility of the right container.
        mDataBind.tvQuestionPic.visibleOrGone(!showRight)
        mDataBind.tvQuestionPicDesc.visibleOrGone(!showRight)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks do nothing; only the gallery request code is handled.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (media in selectList) {
                        Log.i(
                            "TAG", "是否压缩:" + media.isCompressed
                        )
                        Log.i(
                            "TAG", "压缩:" + media.compressPath
                        )
                        Log.i("TAG", "原图:" + media.path)
                        Log.i(
                            "TAG", "绝对路径:" + media.realPath
                        )
                        Log.i("TAG", "是否裁剪:" + media.isCut)
                        Log.i(
                            "TAG", "裁剪:" + media.cutPath
                        )
                        Log.i("TAG", "是否开启原图:" + media.isOriginal)
                        Log.i(
                            "TAG", "原图路径:" + media.originalPath
                        )
                    }
                    // 上传压缩后的图片
                    for (media in selectList) {
                        // The compressed path is used because the gallery is opened with
                        // compression on; each picture starts its own upload, so they may finish
                        // in any order.
                        val paths = media.compressPath
                        uploadFile(paths)
                    }
                }
            }
        }
    }

    /**
     * 上传文件
     */
    private fun uploadFile(paths: String) {
        // The object key is derived from the local path by CosFileManager.
        val fileUrl = CosFileManager.getFileName(paths)
        // Starts as null so the transfer manager begins a new upload; the state listener later
        // stores the task's upload id in it.
        var uploadId: String? = null
        val cosXMLTask = BaseApplication.transferManager.upload("transportation-APPID_PLACEHOLDER", fileUrl, paths, uploadId)
        cosXMLTask.setCosXmlProgressListener { complete, target ->  }
        cosXMLTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The upload task result carries the public access URL that is stored in the
                // adapter.
                val result = result as COSXMLUploadTask.COSXMLUploadTaskResult
                val maps: MutableMap<String, String> = HashMap()
                maps["icon"] = result.accessUrl
                // The adapter list and views are only changed inside runOnUiThread, because the
                // result listener may run off the main thread.
                runOnUiThread {
                // Inserting at index 0 keeps the add tile last, e.g. [tile] becomes [url1, tile],
                // and the newest upload comes first.
                mAdapter.data.add(0,BaseFileUploadBean(result.accessUrl))
                // Nine pictures fill the grid, so the add tile is dropped.
                if (mAdapter.data.size > 9 && TextUtils.isEmpty(mAdapter.data[mAdapter.data.size - 1].url)) {
                    mAdapter.data.removeAt(mAdapter.data.size - 1)
                }
                // More than one item means at least one picture beside the tile, e.g. after the
                // first upload itemCount is 2, so the grid gets three columns and the right
                // container hides.
                if (mAdapter.itemCount>1){
                    // The re-layout is posted 50 ms later on the handler field. The list was
                    // edited directly through data, so notifyDataSetChanged is needed to redraw
                    // it.
                    handler.postDelayed(Runnable {
                        changeHintDescShow(false)
                        mDataBind.rvQuestionPic.grid(3)
                        mAdapter.notifyDataSetChanged()
                    },50)
                }else{
                    handler.postDelayed(Runnable {
                        changeHintDescShow(true)
                        mDataBind.rvQuestionPic.grid(1)
                        mAdapter.notifyDataSetChanged()
                    },50)
                }
                }

            }

            // A failed upload only shows a toast; nothing is added to the list and the grid is
            // left unchanged.
            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                "UPLOAD SERVER NOT WORKING...".showToast()
            }
        })

        //任务状态回调中记录 uploadId
        cosXMLTask.setTransferStateListener { state -> uploadId = cosXMLTask.uploadId }
    }


    /**
     * 请求失败
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/login" -> {
            }
        }
    }

    override fun onRequestSuccess() {

    }

    /**
     * 打开相册或预览图片
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // An empty url marks the add tile, so only that tile opens the gallery.
        if (TextUtils.isEmpty(mAdapter.getItem(position).url)) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .isCompress(true)
                .maxSelectNum(10 - mAdapter.itemCount)
                .theme(R.style.PictureStyle)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            // The add tile is left out of the preview list. Because it sits last, a picture's
            // adapter position equals its index here, so position can go straight to
            // openExternalPreview.
            val localMedia: MutableList<LocalMedia> = ArrayList()
            for (bean in  mAdapter.data) {
                val localMedia1 = LocalMedia()
                if (!TextUtils.isEmpty(bean.url)){
                    localMedia1.path = bean.url
                    localMedia.add(localMedia1)
                }
            }
            PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style1)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, localMedia)
        }

    }

    /**
     * 点击事件
     */
    inner class ClickProxy {
        /**
         * 提交
         */
        fun clear() {
            // 病情描述不能为空
            if (mDataBind.edtQuestionDisease.text.toString().isNullOrEmpty()) {
                // An empty description stops submission with a warning dialog.
                TipDialog.show(this@QuestionContenttActivity, getString(R.string.question_input_dis), TipDialog.TYPE.WARNING)
                return
            } else if (mDataBind.edtQuestionDisease.text.toString().isNotEmpty()) {
                // Text shorter than 10 characters is rejected too, e.g. 7 characters shows the
                // count warning and returns.
                if (mDataBind.edtQuestionDisease.text.toString().length < 10) {
                    TipDialog.show(this@QuestionContenttActivity, getString(R.string.quesation_10_count), TipDialog.TYPE.WARNING)
                    return
                }
            }
            val bundle = Bundle()
            bundle.putString("disease", mDataBind.edtQuestionDisease.text.toString())
            // The whole adapter list is serialized as JSON, including the empty add tile when it
            // is present.
            bundle.putString("pics", GsonConvertUtil.getInstance()?.beanConvertJson(mAdapter.data))
            toStartActivity(QuestionCompleteActivity::class.java, bundle)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Reads the current text from the EditText instead of s. At 10 or more characters the hint is
     * hidden; below that it is rebuilt, replacing the red text set in initView.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        val string = mDataBind.edtQuestionDisease.text.toString()
        if (string.length >= 10) {
            mDataBind.mTextViewDiscription.gone()
        } else {
            SpannableUtil.append("还需要描述", ContextCompat.getColor(this, R.color.colorTextGray))
            // The remaining count is shown in red, e.g. 4 characters typed gives 10 - 4 = 6.
            SpannableUtil.append("${10 - string.length}", ContextCompat.getColor(this, R.color.colorRed))
            SpannableUtil.append("个字", ContextCompat.getColor(this, R.color.colorTextGray))
            mDataBind.mTextViewDiscription.text = SpannableUtil.build()
            mDataBind.mTextViewDiscription.visible()

        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Nine items is the case where the upload handler may have dropped the tile: 9 pictures
        // plus the tile made 10, which is over 9, so the tile went.
        if (mAdapter.itemCount==9){
            // 最后一个不是添加按钮时，删除后补回添加按钮
            if (mAdapter.getItem(mAdapter.itemCount - 1) != null && !TextUtils.isEmpty(
                    mAdapter.getItem(
                        mAdapter.itemCount - 1
                    ).url
                )
            ) {
                // With nine pictures and no tile, removing one leaves 8, and adding an empty bean
                // restores the tile, giving 9 items again.
                mAdapter.removeAt(position)
                mAdapter.addData(BaseFileUploadBean())
                mAdapter.notifyDataSetChanged()
            } else {
                // The last item is already the tile, so the picture is just removed.
                mAdapter.removeAt(position)
            }
        }else{
            mAdapter.removeAt(position)
        }

        // After a removal, for example deleting the only picture leaves just the tile (itemCount
        // 1), which restores one column and shows the right container.
        if (mAdapter.itemCount>1){
           changeHintDescShow(false)
            mDataBind.rvQuestionPic.grid(3)
        }else{
            changeHintDescShow(true)
            mDataBind.rvQuestionPic.grid(1)
        }

    }

    /**
     * Created when the activity is constructed and bound to that thread's looper, so the delayed
     * layout updates posted to it run there.
     */
    val handler = Handler()
}
