/*
 * Lets the user pick one stage from PatientConst.HEALTH.list and continue to HealthInfoActivity.
 * Tapping an item highlights it through the adapter and stores its position. The data-bound
 * ClickProxy.next() requires a selection, then starts HealthInfoActivity for a result with request
 * code 1 and passes the position as "stage_type". When that screen returns RESULT_OK, this
 * activity also leaves through onBackPressed, so both screens close together.
 */
package com.allaria.transplant.ui.activity.information

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.databinding.ActivityChooseStageBinding
import com.allaria.transplant.ui.adapter.information.StageAdapter
import com.allaria.transplant.ui.viewmodel.HealthInformationViewModel

class ChooseStageActivity : BaseDbActivity<HealthInformationViewModel, ActivityChooseStageBinding>(),
    OnItemClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") { finish() }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        mDataBind.listRecyclerView.vertical().divider {
            color = getColorExt(R.color.colorWhite)
            setDivider(12.getDp())
            includeVisible = false
            orientation = DividerOrientation.VERTICAL
        }.adapter = mAdapter
        onLoadRetry()
        mAdapter.setList(PatientConst.HEALTH.list)
        mAdapter.setOnItemClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used in ClickProxy.next(). A cancelled or other result
        // leaves the user here to choose again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onBackPressed()
        }
    }

    override fun onRequestSuccess() {

    }

    /**
     * Only these two request codes show their error message. Errors for any other request code are
     * ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/login" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
            "user/sendSms" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    private val mAdapter: StageAdapter by lazy { StageAdapter() }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mAdapter.changePos(position)
        // The list position itself serves as the stage value. For example, tapping the third item
        // stores 2, and 2 is what reaches HealthInfoActivity.
        mSelectType = position
    }

    /**
     * Null means nothing has been tapped yet. next() checks this before leaving the screen.
     */
    private var mSelectType: Int? = null

    inner class ClickProxy {
        fun next() {
            if (mSelectType == null) {
                showDialogMessage("请选择您当前状态")
            } else {
                val intent = Intent(applicationContext, HealthInfoActivity::class.java)
                // The value is non-null here because the null case is handled in the branch above.
                intent.putExtra("stage_type",mSelectType!!)
                startActivityForResult(intent,1)
            }
        }
    }
}
