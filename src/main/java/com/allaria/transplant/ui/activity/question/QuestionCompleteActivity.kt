/*
 * The screen shows the logged-in patient's name, sex and age, lists questionnaire items supplied
 * by QuestionViewModel, and opens two web pages in WebActivity. initView wires the binding and the
 * adapter, then starts the questionnaire request. The observers registered in onRequestSuccess
 * fill the list from questionnaireData and move to QuestionCommitSuccessActivity when saveData
 * emits an id. Errors are shown in a dialog only for the save request.
 */
package com.allaria.transplant.ui.activity.question

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.quasarpatientproject.activity.WebActivity
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.DateUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityQuestionCompleteBinding
import com.allaria.transplant.ui.adapter.question.QuestionnareAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel

class QuestionCompleteActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionCompleteBinding>(),
    OnItemClickListener {

    private val mDisease: String? by lazy { intent.getStringExtra("disease") }
    private val mDiseaseUrls: String? by lazy { intent.getStringExtra("pics") }

    private val mAdapter: QuestionnareAdapter by lazy { QuestionnareAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("寻医问答") { finish() }
        // The `!!` throws if UserController returns no instance. A null cached login result
        // instead leaves the name blank, and the templated sex shows the literal text null.
        val userInfo = UserController.getInstance()!!.loginResultCache
        mDataBind.mTextViewName.text = userInfo?.real_name
        mDataBind.mTextViewSexAge.text =
            "${userInfo?.sex} ${DateUtils.getAge(userInfo?.birthday)}岁"
        // Handing the view model and a ClickProxy to the binding lets the layout's data-binding
        // expressions reach them.
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()

        val rvQuestion: RecyclerView = mDataBind.rvQuestion
        rvQuestion.vertical()
        rvQuestion.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)

        // Its result arrives through questionnaireData, which is observed in onRequestSuccess.
        mViewModel.getQuestionnaire()
        getMDataBind().tvPrivate.setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(
                "WEB_URL", "https://static.example/WEB/SXPHiddenPolicy.html"
            )
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", "隐私政策")
            startActivity(intent)
        }
    }

    override fun onRequestSuccess() {
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        mViewModel.questionnaireData.observe(this, Observer {
            mAdapter.setList(it)
        })
        mViewModel.saveData.observe(this, Observer {
            // Each emitted saveData string is passed on as question_id, so the success screen
            // knows which submission it reports.
            val bundle = Bundle()
            bundle.putString("question_id", it)
            toStartActivity(QuestionCommitSuccessActivity::class.java, bundle)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the save request's error is shown; any other request code matches no branch and is
        // ignored.
        when (loadStatus.requestCode) {
            "questionnaire/saveQues" -> showDialogMessage(loadStatus.errorMessage)
        }
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mDataBind.btnQuestionComplete) {
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Used through the data binding; lookUserProto builds the same extras as the privacy-policy
     * link but with a different page and title.
     */
    inner class ClickProxy {
        fun lookUserProto() {
            val intent = Intent(this@QuestionCompleteActivity, WebActivity::class.java)
            intent.putExtra(
                "WEB_URL", "https://static.example/WEB/reminder-female.html"
            )
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", "病例隐私协议")
            startActivity(intent)
        }

    }
}
