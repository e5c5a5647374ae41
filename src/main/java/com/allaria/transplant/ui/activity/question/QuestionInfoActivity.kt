/*
 * Shows the detail of a single question, identified by the id in the launching intent. onLoadRetry
 * asks QuestionViewModel for the detail, and when questionInfoData emits, the text list and the
 * three-column image grid are filled from it. The bottom button, bound through ClickProxy, reads
 * the same questionInfoData: it offers a cancel when isReceive() is false and opens a chat with
 * the respondent otherwise. A successful cancel, reported through cancleData, closes the screen.
 */
package com.allaria.transplant.ui.activity.question

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.widget.dialog.HIntBottomDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionnaireInfo
import com.allaria.transplant.databinding.ActivityQuestionInfoBinding
import com.allaria.transplant.ui.adapter.question.QuestionInfoImageAdapter
import com.allaria.transplant.ui.adapter.question.QuestionInfoTextAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel

class QuestionInfoActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionInfoBinding>(),
    OnItemClickListener {

    private val mTextAdapter by lazy { QuestionInfoTextAdapter() }
    private val mImageAdapter by lazy { QuestionInfoImageAdapter() }
    /**
     * Read lazily on first use, so the intent is available by then; it is null if the extra is
     * missing. The key matches the one QuestionListActivity puts in its bundle.
     */
    private val mQuestionId by lazy { intent.getStringExtra("question_id") }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("问答详情") { finish() }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        mDataBind.rvQuestionInfo.vertical().adapter = mTextAdapter
        mDataBind.rvQuestionImage.grid(3).divider {
            setColor(getColorExt(R.color.colorWhite))
            setDivider(6.dp)
            setStartVisible(true)
            setIncludeVisible(true)
            orientation = DividerOrientation.GRID
        }.adapter = mImageAdapter
        // Starts the first load only after both lists have their adapters, so the first emission
        // has somewhere to render.
        onLoadRetry()
        mImageAdapter.setOnItemClickListener(this)
    }

    override fun onRequestSuccess() {
        // Each emission replaces the whole text list and the whole image list, so a reload never
        // leaves old rows behind.
        mViewModel.questionInfoData.observe(this, Observer {
            showSuccessUi()
            mTextAdapter.setList(it.data)
            // Adds one extra row built from the disease field after the entries from data, so it
            // always shows as the last row.
            val questionnaireInfo = QuestionnaireInfo("", null, "病情描述", "", it.disease)
            mTextAdapter.addData(questionnaireInfo)
            mImageAdapter.setList(it.url)
            // The label has to match what ask() will do, because both check the same isReceive()
            // result.
            if (it.isReceive()) {
                mDataBind.btnQuestionCancle.text = "聊天记录"
            } else mDataBind.btnQuestionCancle.text = "取消本次问答"
        })
        // Any emission of cancleData closes the screen; its value is not read.
        mViewModel.cancleData.observe(this, Observer {
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failed detail request switches to the error UI. Errors with other request codes,
        // such as the cancel call, are ignored here.
        when (loadStatus.requestCode) {
            "questionnaire/getQuesDetail" -> showErrorUi(loadStatus.errorMessage)
        }
    }

    override fun onLoadRetry() {
        super.onLoadRetry()
        showLoadingUi()
        mViewModel.getQuesInfo(mQuestionId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Empty URLs are skipped, so imgList can hold fewer entries than the adapter. The preview
        // still starts at the tapped adapter position.
        val imgList: MutableList<LocalMedia> = ArrayList()
        for (url in mImageAdapter.data) {
            val media = LocalMedia()
            if (!TextUtils.isEmpty(url)) {
                media.path = url
                imgList.add(media)
            }
        }
        PictureSelector.create(this)
            .themeStyle(R.style.picture_default_style)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isNotPreviewDownload(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .isOriginalImageControl(true)
            .openExternalPreview(position, imgList)
    }

    inner class ClickProxy {
        /**
         * Reads questionInfoData with !!, so it must only run after the detail has loaded. Both
         * branches use that same loaded value.
         */
        fun ask() {
            if (!mViewModel.questionInfoData.value!!.isReceive()) {
                val dialog = HIntBottomDialog(this@QuestionInfoActivity)
                dialog.show()
                dialog.setBtn1Text("确认")
                dialog.setBtn2Text("暂无")
                dialog.setHintContent("您确定要取消本次问答吗？")
                // The cancel request is sent only when the listener reports 0. The dialog is
                // dismissed whatever value comes back.
                dialog.setClickSureListener { it ->
                    if (it == 0) {
                        mViewModel.cancleQues(mQuestionId)
                    }
                    dialog.cancel()
                }

            } else {
                // Passes the respondent's id and name to ChatActivity, with intentType fixed to
                // "1".
                val intent = Intent(this@QuestionInfoActivity, ChatActivity::class.java).apply {
                    putExtra("MESSAGE_ID", mViewModel.questionInfoData.value!!.respondent)
                    putExtra(
                        "MESSAGE_NAME",
                        mViewModel.questionInfoData.value!!.respondent_name
                    )
                    putExtra("intentType", "1")
                }.also { startActivity(it) }
            }
        }
    }
}
