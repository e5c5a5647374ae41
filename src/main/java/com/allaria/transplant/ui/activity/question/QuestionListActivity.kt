/*
 * Shows the user's question records as a paged list with pull-to-refresh and load-more. Each list
 * emission is handed to loadListSuccess together with the refresh layout. Tapping a row opens
 * QuestionInfoActivity for that row's id. Tapping a row's child view asks for confirmation and
 * then sends a cancel request; a successful cancel reloads the list through onLoadRetry.
 */
package com.allaria.transplant.ui.activity.question

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.quasarpatientproject.widget.dialog.HIntBottomDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityQuestionListBinding
import com.allaria.transplant.ui.adapter.question.QuestionListAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel

/**
 * 问答记录
 */
class QuestionListActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionListBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    private val mAdapter by lazy { QuestionListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("问答记录") { finish() }
        // A pull-to-refresh calls getList(true) and a load-more calls getList(false). onLoadRetry
        // adds a second true argument.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getList(true)
        }.loadMore {
            mViewModel.getList(false)
        }
        mDataBind.listRecyclerView.vertical().adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart rather than only once in initView refreshes the list each time the
        // screen becomes visible again. For example, a question cancelled in QuestionInfoActivity
        // no longer shows after returning here.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.quesListData.observe(this, Observer {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
        // The list is reloaded from the start instead of removing the single row, so its paging
        // stays in step with the server.
        mViewModel.cancleData.observe(this, Observer {
            onLoadRetry()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" -> mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            "questionnaire/saveQues" -> showDialogMessage(loadStatus.errorMessage)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(true, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle().apply {
            // Uses the "question_id" key that QuestionInfoActivity reads.
            putString("question_id", mAdapter.getItem(position).id)
        }
        toStartActivity(QuestionInfoActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every child click opens the cancel dialog, whichever child view was tapped.
        val dialog = HIntBottomDialog(this)
        dialog.show()
        dialog.setBtn1Text("确认")
        dialog.setBtn2Text("暂无")
        dialog.setHintContent("您确定要取消本次问答吗？")
        dialog.setClickSureListener { it ->
            if (it == 0) {
                // getItem(position) runs only when the dialog reports 0, so the row is looked up
                // at confirm time rather than when the dialog opens.
                mViewModel.cancleQues(mAdapter.getItem(position).id)
            }
            dialog.cancel()
        }
    }
}
