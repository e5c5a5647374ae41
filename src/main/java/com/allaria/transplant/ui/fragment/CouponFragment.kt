/*
 * Shows one coupon tab whose type is set through getInstance. Refresh, load-more and retry all
 * call getList with that type. The observer on listData passes each page to the adapter and the
 * refresh layout.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.FragmentCouponBinding
import com.allaria.transplant.ui.adapter.order.OrderAdapter
import com.allaria.transplant.ui.viewmodel.CouponViewModel

/** One coupon tab (unused, used, expired): the list its view model pages in by tab type. */
class CouponFragment : BaseDbFragment<CouponViewModel, FragmentCouponBinding>() {

    private var couponType = 0
    private val mAdapter: OrderAdapter by lazy { OrderAdapter() }

    /** The type is kept on the field and in the arguments, as OrderFragment does. */
    fun getInstance(couponType: Int): CouponFragment {
        // Builds a fresh fragment; the instance that getInstance is called on is left untouched.
        val fragment = CouponFragment()
        fragment.couponType = couponType
        fragment.arguments = Bundle().apply { putInt("couponType", couponType) }
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The arguments survive recreation by the system while the field resets to 0, so the
        // argument wins and the field is only a fallback.
        couponType = arguments?.getInt("couponType", couponType) ?: couponType
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getList(couponType, true)
        }.loadMore {
            mViewModel.getList(couponType, false)
        }
        mDataBind.listRecyclerView.vertical().adapter = mAdapter
    }

    override fun lazyLoadData() {
        // The first load makes the same call as a retry.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this) {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors with any other request code leave the list unchanged.
        when (loadStatus.requestCode) {
            "order/getOrders" -> mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        // Asks for page 1 with a third flag set to true, which the refresh call leaves out.
        mViewModel.getList(couponType, true, true)
    }
}
