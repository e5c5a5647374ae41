/*
 * Shows entries loaded by FeedbackViewModel.getList in a pull-to-refresh, load-more list, and
 * opens FeedInfoActivity with the tapped entry's id. orderType is passed to every getList call:
 * true on refresh, false on load-more, and (true, true) on retry. The list loads again each time
 * the fragment resumes, and results come back through listData to the adapter. orderType is taken
 * from the fragment's arguments in initView, so a value set by getInstance is still there when the
 * arguments are restored.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.quasarpatientproject.activity.FeedInfoActivity
import com.valroza.quasarpatientproject.adapter.ComplaintAdapter
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentOrderBinding
import com.allaria.transplant.ui.viewmodel.FeedbackViewModel

class ComplaintFragment : BaseDbFragment<FeedbackViewModel, FragmentOrderBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    private var orderType = 0

    private val mAdapter by lazy { ComplaintAdapter() }

    /**
     * Returns a new fragment and sets orderType on it, and in its arguments so that it survives
     * recreation, before it is attached; the receiver's own orderType is not changed.
     */
    fun getInstance(orderType: Int) =
        ComplaintFragment().apply {
            this.orderType = orderType
            arguments = Bundle().apply { putInt("orderType", orderType) }
        }

    override fun initView(savedInstanceState: Bundle?) {
        // Uses the argument when it is present and otherwise keeps the current field. For example,
        // getInstance(2) stores 2, so orderType becomes 2; with no arguments it stays 0.
        orderType = arguments?.getInt("orderType", orderType) ?: orderType

        // The lambdas read orderType when they run, so they use the value set just above.
        mDataBind.listSmartRefresh
            .refresh { mViewModel.getList(orderType, true) }
            .loadMore { mViewModel.getList(orderType, false) }

        mDataBind.listRecyclerView.apply {
            vertical()
            divider {
                color = getColorExt(R.color.color_F5F6F7)
                setDivider(10.dp)
                startVisible = true
                includeVisible = true
                endVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter
        }


        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    /**
     * Reloads on every resume, including the first one and any return from FeedInfoActivity.
     */
    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each emitted list goes to loadListSuccess along with the refresh layout.
        mViewModel.listData.observe(this) {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors with requestCode "order/getOrders" are passed to the adapter; any other code
        // is ignored.
        when(loadStatus.requestCode) {
            "order/getOrders" ->
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(orderType, true, true)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // The entry's id is passed under the key "id".
        bundle.putString("id", mAdapter.getItem(position).id)
        toStartActivity(FeedInfoActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }


}
