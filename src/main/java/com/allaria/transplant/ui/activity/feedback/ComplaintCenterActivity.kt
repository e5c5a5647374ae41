/*
 * Shows the complaint center: a view pager holds one complaint list fragment per tab title, and
 * the tabs and pages are linked by the same title array. initView sets the toolbar back action,
 * gives the binding a click proxy and then fills the pager. The proxy's button opens the complaint
 * form.
 */
package com.allaria.transplant.ui.activity.feedback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.valroza.quasarpatientproject.activity.ComplaintActivity
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityComplaintCenterBinding
import com.allaria.transplant.ui.adapter.order.MyPagerAdapter
import com.allaria.transplant.ui.fragment.ComplaintFragment
import com.allaria.transplant.ui.viewmodel.ListViewModel

/**
 * 投诉中心
 */
class ComplaintCenterActivity : BaseDbActivity<ListViewModel, ActivityComplaintCenterBinding>() {
    private lateinit var mAdapter: MyPagerAdapter

    /**
     * Tab titles. The array size sets how many fragments initAdapter asks for: here two, at
     * indices 0 and 1.
     */
    private val mTitles = arrayOf("待回复", "已回复")

    private val mFragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("投诉中心") {
            finish()
        }
        mDataBind.click = ClickProxy()
        initAdapter()
    }

    private fun initAdapter() {
        for (i in mTitles.indices) {
            // Each index i is passed to getInstance. A null result is skipped, so that title gets
            // no fragment in the list.
            ComplaintFragment().getInstance(i)?.let { mFragments.add(it) }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.viewPager.adapter = mAdapter
        // The tab layout is given the pager and the same titles, so tab i selects page i.
        mDataBind.tabLayout.setViewPager(mDataBind.viewPager, mTitles)
    }

    inner class ClickProxy {
        fun feedback() {
            // The layout calls this through the proxy bound as mDataBind.click.
            toStartActivity(ComplaintActivity::class.java)
        }
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this, Observer {

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" -> {

            }
        }

    }

    override fun onLoadRetry() {

    }
}
