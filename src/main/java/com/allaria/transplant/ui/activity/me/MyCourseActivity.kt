/*
 * Shows the user's bought courses as a pull-to-refresh, load-more list. initView wires the refresh
 * layout and recycler view, then calls onLoadRetry to start the first load. Refresh and retry ask
 * the view model for the list with true, and load-more asks with false. onRequestSuccess observes
 * the view model's listData and passes each result to the adapter along with the refresh layout.
 * Failures of the bought-lesson request go to the adapter's error handler together with the status
 * manager.
 */
package com.allaria.transplant.ui.activity.me

import android.os.Bundle
import androidx.lifecycle.Observer
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentCollectCourseBinding
import com.allaria.transplant.ui.adapter.me.CollectCourseAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

/**
 * @Description 我的课程
 */
class MyCourseActivity :BaseDbActivity<FollowCollectionViewModel, FragmentCollectCourseBinding>(){

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的课程") { finish() }
        mDataBind.listSmartRefresh.refresh {
            //刷新
            mViewModel.getList(true)
        }.loadMore {
            //加载更多
            mViewModel.getList(false)
        }

        mDataBind.listRecyclerView.run {
            vertical()
            // White 1dp divider lines drawn between the vertical rows.
            divider {
                color = getColorExt(R.color.colorWhite)
                setDivider(1.dp)
                startVisible = true
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mCollectCourseAdapter
        }

        showEmptyImageRes(R.drawable.def_event_no_lesson)

        onLoadRetry()
    }


    /**
     * Created on first access, which happens inside initView when it is set as the recycler view's
     * adapter, so declaring it below initView changes nothing.
     */
    private val mCollectCourseAdapter: CollectCourseAdapter by lazy { CollectCourseAdapter()}

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this, Observer { resultData->
            mCollectCourseAdapter.loadListSuccess(resultData,  mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures with this request code are shown in the list; any other code is ignored
        // here.
        when(loadStatus.requestCode){
            "doctorlesson/getBoughtLesson" -> mCollectCourseAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.listSmartRefresh)
        }
    }

    /**
     * Also serves as the first load from initView, so the first load and a retry both fetch from
     * the start.
     */
    override fun onLoadRetry(){
        mViewModel.getList(true)  //网络请求
    }

}
