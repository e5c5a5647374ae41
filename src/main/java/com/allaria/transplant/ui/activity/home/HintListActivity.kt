/*
 * Lists the user's notices with pull-to-refresh and paging, and opens the screen that fits the
 * kind of notice tapped. ListHintModel loads data on request: a pull-down passes true, load-more
 * passes false, and the first load goes through onLoadRetry with the retry flag set. Results reach
 * the adapter through the listData LiveData after the base activity reports success. Failures of
 * the notice request switch the list into its error state through the status manager.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.HintListBean
import com.allaria.transplant.databinding.ActivityListHintBinding
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.adapter.home.HintListAdapter
import com.allaria.transplant.ui.viewmodel.ListHintModel

class HintListActivity : BaseDbActivity<ListHintModel, ActivityListHintBinding>(),
    OnItemChildClickListener,OnItemClickListener {
    private val hintListAdapter by lazy { HintListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(title = "通知") {
            finish()
        }
        getMDataBind().listSmartRefresh.refresh {
            // A pull-down and a load-more differ only in this isFirst flag.
            mViewModel.getHomeHintList(true)
        }.loadMore {
            mViewModel.getHomeHintList(false)
        }
        getMDataBind().listRecyclerView.vertical().adapter = hintListAdapter
        hintListAdapter.setOnItemClickListener(this)
        // This starts the first load directly from initView, with isRetry = true.
        onLoadRetry()

    }


    override fun onRequestSuccess() {
        // The observer is attached here rather than in initView, so list data is bound only after
        // a request has succeeded.
        mViewModel.listData.observe(this) {
            hintListAdapter.loadListSuccess(it, getMDataBind().listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Every failed request shows its message, but only "notice/getNotice" changes the list
        // state; other request codes only show the toast.
        toast(loadStatus.errorMessage)
        when (loadStatus.requestCode) {
            "notice/getNotice" -> {
                hintListAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    getMDataBind().listSmartRefresh
                )
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getHomeHintList(isFirst = true, isRetry = true)
    }
    /** RecyclerView的item子控件点击*/
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Item types 1, 3, 4 and 6 all open BillInfoActivity with the whole item under "data", and
        // type 2 opens the doctor page. Any other type, such as 5, does nothing on tap.
        when(hintListAdapter.getItem(position).itemType){
            1->{
                toStartActivity(BillInfoActivity::class.java,Bundle().apply {
                    putSerializable("data",hintListAdapter.getItem(position))
                })
            }
            2->{
                toStartActivity(AdvisoryDoctorActivity::class.java,Bundle().apply {
                    // The item's attribute string is parsed as JSON into
                    // HintListBean.OrderTimeOut, and only its doctor_id is passed on, under the
                    // key "advisory_id".
                    putString("advisory_id",GsonConvertUtil.instance!!.strConvertObj(HintListBean.OrderTimeOut::class.java,hintListAdapter.getItem(position).attribute).doctor_id)
                })
            }
            3->{
                toStartActivity(BillInfoActivity::class.java,Bundle().apply {
                    putSerializable("data",hintListAdapter.getItem(position))
                })
            }
            4->{
                //跳到订单详情
                toStartActivity(BillInfoActivity::class.java,Bundle().apply {
                    putSerializable("data",hintListAdapter.getItem(position))
                })
            }
            6->{
                toStartActivity(BillInfoActivity::class.java,Bundle().apply {
                    putSerializable("data",hintListAdapter.getItem(position))
                })
            }
        }
    }
}
