/*
 * Shows the signed-in user's doctors in a pull-to-refresh list and sends taps to different screens
 * depending on the "jump_type" extra. initView sets up the toolbar, refresh layout and recycler
 * view, then asks VipViewModel for the list. Results come back through onRequestSuccess, which
 * observes listData and replaces the adapter's contents. onRequestError empties the list for the
 * "user/vipDoctors" request. A row tap opens a doctor detail screen chosen by mType, and a tap on
 * a child view opens a chat with that row's doctor.
 */
package com.allaria.transplant.ui.activity.advisory

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityVipListBinding
import com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity
import com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity
import com.allaria.transplant.ui.adapter.advisory.VipAdapter
import com.allaria.transplant.ui.viewmodel.VipViewModel

/**
 * <pre>
 *     @desc   vip list
 * </pre>
 */
class VIPListActivity : BaseDbActivity<VipViewModel, ActivityVipListBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    private val mAdapter: VipAdapter by lazy { VipAdapter() }

    /**
     * Read lazily from the launching intent and null when the extra is missing; only "zzj" and
     * "jkgw" lead anywhere in the menu and row-tap handlers.
     */
    private val mType: String? by lazy { intent.getStringExtra("jump_type") }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的医生") { finish() }
        mToolbar.setMenuTitle("其他医生")
        // Any other mType, including null, leaves the menu click without effect.
        mToolbar.setOnMenuClickListener {
            if (mType == "zzj") {
                toStartActivity(AdvisoryListActivity::class.java)
            } else if (mType == "jkgw"){
                toStartActivity(ConsultantIndexNewActivity::class.java)
            }
        }

        mDataBind.listSmartRefresh.run {
            refresh { mViewModel.getList() }
            // Load-more is registered but disabled, so only the first call and pull-to-refresh
            // reach getList, and each reply replaces the whole list rather than appending.
            loadMore { mViewModel.getList() }.setEnableLoadMore(false)
        }

        mDataBind.listRecyclerView.run {
            vertical()
            divider {
                color = getColorExt(R.color.colorDivider)
                setDivider(1)
                startVisible = true
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener(this)
        mViewModel.getList()
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun onRequestSuccess() {
        // Each emission stops the refresh spinner and hands the full emitted list to setList, so
        // the shown rows always match the latest reply.
        mViewModel.listData.observe(this, Observer {
            mDataBind.listSmartRefresh.finishRefresh()
            mAdapter.setList(it)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the doctor-list request is handled here; setList(null) leaves the adapter empty and
        // the spinner is stopped so the page does not stay in the refreshing state.
        when (loadStatus.requestCode) {
            "user/vipDoctors" -> {
                mDataBind.listSmartRefresh.finishRefresh()
                mAdapter.setList(null)
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(mType == "zzj"){
            val bundle = Bundle()
            // The tapped row's friend_id travels as "advisory_id" to both detail screens.
            bundle.putString("advisory_id", mAdapter.getItem(position).friend_id)
            toStartActivity(AdvisoryDoctorActivity::class.java, bundle)
        }else if (mType == "jkgw"){
            val bundle = Bundle()
            bundle.putString("advisory_id", mAdapter.getItem(position).friend_id)
            toStartActivity(ConsultantDoctorActivity::class.java, bundle)
        }


    }

    /**
     * No view id is checked, so a click on any child view registered by VipAdapter opens the chat,
     * passing friend_id, real_name and the fixed intentType "1".
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("MESSAGE_ID", mAdapter.getItem(position).friend_id)
        intent.putExtra("MESSAGE_NAME", mAdapter.getItem(position).real_name)
        intent.putExtra("intentType", "1")
        startActivity(intent)
    }

}
