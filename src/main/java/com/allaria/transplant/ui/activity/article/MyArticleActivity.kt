/*
 * Shows the user's articles on two pages, published and drafts, in a view pager linked to a
 * sliding tab strip. initView sets the toolbar, binds ClickProxy for layout clicks, then calls
 * initTab. initTab builds the fragment list and adapter and selects the page given by the
 * "advisory_type" extra.
 */
package com.allaria.transplant.ui.activity.article

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.share.business.send.ui.SendArticleActivity
import com.allaria.transplant.databinding.ActivityMyArticleBinding
import com.allaria.transplant.ui.adapter.order.MyPagerAdapter
import com.allaria.transplant.ui.fragment.MyAritcleRighFragment
import com.allaria.transplant.ui.fragment.MyArticleLeftFragment
import com.allaria.transplant.ui.viewmodel.TestViewModel

class MyArticleActivity : BaseDbActivity<TestViewModel, ActivityMyArticleBinding>() {

    private val mTitles = arrayOf("已发布文章", "草稿箱")

    private var mAdapter: MyPagerAdapter? = null

    private val mFragments: ArrayList<Fragment> = ArrayList()

    /**
     * Defaults to 0, the first page, when the extra is missing, and is used as an index into the
     * tabs and pager pages.
     */
    private val mType: Int by lazy { intent.getIntExtra("advisory_type", 0) }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的文章") { finish() }
        mDataBind.click = ClickProxy()
        initTab()
    }

    private fun initTab() {
        // A fragment is added only when getInstance returns non-null.
        MyArticleLeftFragment().getInstance()?.let { mFragments.add(it) }
        MyAritcleRighFragment().getInstance()?.let { mFragments.add(it) }
        //viewpager加载adapter
        mAdapter = MyPagerAdapter(supportFragmentManager, mTitles, mFragments)
        mDataBind.vpMyArticle.adapter = mAdapter
        //tab——layout显示
        mDataBind.slideTablayout.setViewPager(mDataBind.vpMyArticle, mTitles)
        // Both the tab strip and the pager are set so that the highlighted tab matches the visible
        // page from the start.
        mDataBind.slideTablayout.setCurrentTab(mType)
        mDataBind.vpMyArticle.currentItem = mType
    }

    inner class ClickProxy {

        fun publishArticle() {
            // Opens the article editor with an empty string and 0 as its arguments.
            SendArticleActivity.actionStart(this@MyArticleActivity, "", 0)
        }

    }

}
