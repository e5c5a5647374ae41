/*
 * Shows an order list split into four pages, one BFROrderFragment per title, with a tab strip and
 * a ViewPager bound to each other. initView sets up the back toolbar and then calls initTab, which
 * builds the fragments, hands them to MyPagerAdapter and selects the first page from the
 * "advisory_type" extra. The request callbacks are empty, so the activity itself loads no data.
 */
package com.allaria.transplant.ui.activity.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityOrderBinding
import com.allaria.transplant.ui.adapter.order.MyPagerAdapter
import com.allaria.transplant.ui.fragment.BFROrderFragment
import com.allaria.transplant.ui.viewmodel.BFRViewModel

class BFROrderActivity : BaseDbActivity<BFRViewModel, ActivityOrderBinding>() {

    /**
     * Defaults to 0 when the extra is absent. It is used as a page index, so meaningful values are
     * 0..3, the indices of mTitles.
     */
    private val mType: Int by lazy { intent.getIntExtra("advisory_type",0) }
    private val mTitles = arrayOf("全部", "待付款", "进行中", "已完成")
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Filled by initTab in title order, so fragment i pairs with mTitles[i] in the adapter.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("检验项目"){
            finish()
        }
        initTab()
    }

    private fun initTab() {
        val length: Int = mTitles.size
        for (i in 0 until length) {
            // Each fragment gets its own index i. A null result adds nothing for that index.
            BFROrderFragment().getInstance(i)?.let { mFragments.add(it) }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpOrder.adapter = mAdapter
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles)
        // The tab and the page are both set to mType so the highlight matches the page shown; for
        // example, advisory_type 2 opens the third page.
        mDataBind.tbOrder.currentTab = mType
        mDataBind.vpOrder.currentItem = mType
    }

    override fun onRequestSuccess() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }

    override fun onLoadRetry() {
    }
}
