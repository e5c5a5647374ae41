/*
 * Shows the user's coupons in three tabs, each backed by a CouponFragment built for that tab's
 * index. initView sets up the toolbar and then calls initTab. initTab fills mFragments, wraps them
 * with the titles in a pager adapter, and binds the tab strip to the pager.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityCouponBinding
import com.allaria.transplant.ui.adapter.order.MyPagerAdapter
import com.allaria.transplant.ui.fragment.CouponFragment
import com.allaria.transplant.ui.viewmodel.CouponViewModel
import java.util.ArrayList

class CouponActivity : BaseDbActivity<CouponViewModel, ActivityCouponBinding>() {

    private var mAdapter: MyPagerAdapter? = null
    /**
     * The position of each title gives the index passed to CouponFragment.getInstance, so titles
     * and fragments line up by position.
     */
    private val mTitles = arrayOf("未使用", "已使用", "已过期")
    private val mFragments: MutableList<Fragment> =
        ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的优惠券"){
            finish()
        }
        initTab()
    }

    override fun onRequestSuccess() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }

    override fun onLoadRetry() {
    }

    /**
     * 初始化tab
     */
    private fun initTab() {
        for (i in mTitles.indices) {
            // getInstance is called on a new CouponFragment; a null result is skipped, which would
            // leave mFragments shorter than mTitles.
            CouponFragment().getInstance(i)?.let { mFragments.add(it) }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpOrder.adapter = mAdapter
        // The tab strip is bound after the adapter is attached and uses the same title array as
        // the adapter.
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles)
    }
}
