/*
 * Shows the details of one chat questionnaire, identified by the "question_id" extra: a list of
 * text answers, a 3-column image grid and one button whose role depends on the questionnaire's
 * state. onLoadRetry asks QuestionViewModel for the details, and onRequestSuccess observes
 * questionInfoData to fill both adapters and label the button. ClickProxy.ask reads the same
 * questionInfoData value and branches on isReceive exactly as the label does: it either confirms
 * and cancels the questionnaire, or opens ChatActivity. A cancleData emission closes the screen,
 * and tapping an image opens a full-screen preview of the whole grid.
 */
package com.allaria.transplant.ui.activity.question

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.widget.dialog.HIntBottomDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.QuestionnaireInfo
import com.allaria.transplant.databinding.ActivityQuestionChatInfoBinding
import com.allaria.transplant.ui.adapter.question.QuestionInfoImageAdapter
import com.allaria.transplant.ui.adapter.question.QuestionInfoTextAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel

/**
 * 聊天问卷详情
 */
class QuestionChatInfoActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionChatInfoBinding>(),
        OnItemClickListener {

    private val mTextAdapter by lazy { QuestionInfoTextAdapter() }
    private val mImageAdapter by lazy { QuestionInfoImageAdapter() }
    /**
     * Can be null when the extra is missing; the same value is passed to both getQuesInfo and
     * cancleQues.
     */
    private val mQuestionId by lazy { intent.getStringExtra("question_id") }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("问答详情"){
            finish()
        }

        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()

        mDataBind.rvQuestionInfo.vertical().adapter = mTextAdapter
        mDataBind.rvQuestionImage.grid(3).divider {
            color = getColorExt(R.color.colorWhite)
            setDivider(6.dp)
            startVisible = true
            includeVisible = true
            orientation = DividerOrientation.GRID
        }.adapter = mImageAdapter

        // Triggers the first load through the same path the retry action uses, so the screen
        // starts in its loading state.
        onLoadRetry()
        // 图片点击事件
        mImageAdapter.setOnItemClickListener(this)

    }

    override fun onRequestSuccess() {
        // setList replaces the answers on each emission before the extra row is added, so repeated
        // emissions never stack extra rows.
        mViewModel.questionInfoData.observe(this, {
            showSuccessUi()
            mTextAdapter.setList(it.data)

            // The disease text is appended as a last row with the label "病情描述", so it appears
            // after every returned answer.
            val inputExtendUserBean = QuestionnaireInfo("", null, "病情描述", "", it.disease)
            mTextAdapter.addData(inputExtendUserBean)

            mImageAdapter.setList(it.url)
            // The label must match ask(), which uses the same isReceive check to decide between
            // cancelling and opening the chat.
            if (it.isReceive()){
                mDataBind.btnQuestionCancle.text = "聊天记录"
            }else{
                mDataBind.btnQuestionCancle.text = "取消本次问答"
            }
        })

        // Any emission closes the screen; the emitted value is not inspected.
        mViewModel.cancleData.observe(this, {
            finish()
        })

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failed detail request shows the error page; a failed cancel request leaves the UI
        // unchanged.
        when (loadStatus.requestCode) {
            "questionnaire/getQuesDetail" -> showErrorUi(loadStatus.errorMessage)
        }
    }

    override fun onLoadRetry() {
        super.onLoadRetry()
        showLoadingUi()
        mViewModel.getQuesInfo(mQuestionId)
    }

    inner class ClickProxy{

        fun ask() {
            // Requires the details to be loaded already, because value is dereferenced with !!.
            if (!mViewModel.questionInfoData.value!!.isReceive()){
                val dialog = HIntBottomDialog(this@QuestionChatInfoActivity)
                dialog.show()
                dialog.setBtn1Text("确认")
                dialog.setBtn2Text("暂无")
                dialog.setHintContent("您确定要取消本次问答吗？")
                dialog.setClickSureListener(object :HIntBottomDialog.ClickListener{
                    override fun onClick(id: Int) {
                        // Only id 0 sends the cancel request; any other id just dismisses the
                        // dialog.
                        if (id == 0){
                            mViewModel.cancleQues(mQuestionId)
                        }
                        dialog.cancel()
                    }
                })
            }else{
                val intent = Intent(this@QuestionChatInfoActivity, ChatActivity::class.java)
                // The chat is opened with the respondent's id and name from the loaded details.
                intent.putExtra("MESSAGE_ID", mViewModel.questionInfoData.value!!.respondent)
                intent.putExtra("MESSAGE_NAME", mViewModel.questionInfoData.value!!.respondent_name)
                intent.putExtra("intentType", "1");
                startActivity(intent)
            }
        }

    }

    /**
     * 图片点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Empty URLs are skipped, so the preview list can be shorter than the adapter data.
        val list = ArrayList<LocalMedia>()
        for (item in mImageAdapter.data) {
            val localMedia = LocalMedia()
            if (!TextUtils.isEmpty(item)) {
                localMedia.path = item
                list.add(localMedia)
            }
        }
        // The preview opens at the tapped position over every non-empty image.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .isOriginalImageControl(true)
                .openExternalPreview(position, list)
    }

}
