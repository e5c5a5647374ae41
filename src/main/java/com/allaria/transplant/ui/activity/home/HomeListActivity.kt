/*
 * Hosts one of several list screens, chosen by the integer "type" extra from the launching intent.
 * initView gives the toolbar a title and a back action that finishes the activity. It then swaps
 * the matching shared fragment into fragment_container through one committed transaction. The
 * retry and request callbacks inherited from the base activity have empty bodies here.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.ui.ShareCourseFragment
import com.allaria.share.business.home.ui.ShareQaFragment
import com.allaria.share.business.home.ui.ShareRecommendFragment
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityHomeListBinding
import com.allaria.transplant.ui.viewmodel.ListViewModel

/**
 * 描述  首页-讨论区、医生讲堂等列表页（公用）
 */
class HomeListActivity : BaseDbActivity<ListViewModel,ActivityHomeListBinding>() {

    /**
     * Read lazily on first access, so the intent is consulted once; a missing extra yields 0.
     */
    private val mType: Int by lazy { intent.getIntExtra("type", 0) }
    override fun onLoadRetry() {

    }


    override fun initView(savedInstanceState: Bundle?) {
        // Only 2, 3 and 4 are handled; any other value, including the default 0, leaves the
        // toolbar untitled and the container empty.
        when(mType){
            2 -> {
                //讨论区
                mToolbar.initBack("讨论区") { finish() }
                val fts = supportFragmentManager.beginTransaction()
                fts.replace(R.id.fragment_container, ShareQaFragment.creatInstance(4))
                fts.commit()
            }
            3 -> { //医生讲堂
                mToolbar.initBack("医生讲堂") { finish() }
                val fts = supportFragmentManager.beginTransaction()
                fts.replace(R.id.fragment_container, ShareCourseFragment.creatInstance(3))
                fts.commit()
            }
            4 -> { //热门推荐
                mToolbar.initBack("热门推荐") { finish() }
                val fts = supportFragmentManager.beginTransaction()
                fts.replace(R.id.fragment_container, ShareRecommendFragment.creatInstance(0))
                fts.commit()
            }
        }
    }

    override fun onRequestSuccess() {

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {

        }
    }
}
