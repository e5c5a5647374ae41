/*
 * Hosts two tabs, followed friends and collected articles, in a view pager. initView calls
 * initTab, which pairs mTitles with mFragments by index and passes both to MyPagerAdapter and to
 * the tab strip.
 */
package com.allaria.transplant.ui.activity.me

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityCouponBinding
import com.allaria.transplant.ui.adapter.order.MyPagerAdapter
import com.allaria.transplant.ui.fragment.CollectionArticlesFragment
import com.allaria.transplant.ui.fragment.FollowFriendsFragment
import com.allaria.transplant.ui.viewmodel.CouponViewModel

/**
 * 关注  收藏
 *
 */

class FollowCollectionActivity : BaseDbActivity<CouponViewModel, ActivityCouponBinding>() {

    private var mAdapter: MyPagerAdapter? = null

    /**
     * Index-aligned with mFragments: index 0 holds the follow-friends page and index 1 the
     * collected-articles page.
     */
    private val mTitles = arrayOf("关注好友", "收藏文章")
    private val mFragments: MutableList<Fragment> = ArrayList()

    override fun onLoadRetry() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

    }

    override fun onRequestSuccess() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("关注收藏") {
            finish()
        }
        initTab()
    }

    /**
     * Appends to mFragments without clearing it first, so it depends on running exactly once per
     * activity instance.
     */
    private fun initTab() {
        mFragments.add(FollowFriendsFragment())
        mFragments.add(CollectionArticlesFragment())

        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpOrder.adapter = mAdapter
        // The tab strip is bound after the pager already has its adapter, using the same titles
        // array.
        mDataBind.tbOrder.setViewPager(mDataBind.vpOrder, mTitles)
    }

}
