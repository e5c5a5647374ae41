/*
 * Shows a course list in a pull-to-refresh, load-more recycler view and opens a course's detail
 * screen when a row is tapped. Pull-to-refresh calls getFollowCourseList(true), load-more calls it
 * with false, and onLoadRetry calls it with (true, true). Results come back through courseListData
 * and go to the adapter together with the refresh layout. The first load starts in lazyLoadData
 * and runs through onLoadRetry, so it takes the same path as a retry.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.course.ui.CourseInfoActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentFollowFriendsBinding
import com.allaria.transplant.ui.adapter.mine.CollectionCourseAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

class CollectionCourseFragment : BaseDbFragment<FollowCollectionViewModel, FragmentFollowFriendsBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    private var orderType = 0

    private val mAdapter by lazy { CollectionCourseAdapter() }

    /**
     * Builds a new fragment and sets orderType only as a field on that instance; the receiver's
     * own orderType is not changed.
     */
    fun getInstance(orderType: Int) =
        CollectionCourseFragment().apply {
            this.orderType = orderType
        }

    override fun initView(savedInstanceState: Bundle?) {

        // Both callbacks call the view model and leave the result handling to the courseListData
        // observer.
        mDataBind.listSmartRefresh
            .refresh { mViewModel.getFollowCourseList(true) }
            .loadMore { mViewModel.getFollowCourseList(false) }

        mDataBind.listRecyclerView.apply {
            vertical()
            // Adds 10dp dividers in color_F5F6F7 with all three visibility flags on, laid out
            // vertically.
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


        // The fragment is both the row listener and the child-view listener.
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun lazyLoadData() {
        // Runs the initial load through the retry path, so the first load and a retry send the
        // same request.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each emitted list goes to loadListSuccess along with the refresh layout, so that helper
        // can update the list and the refresh layout together.
        mViewModel.courseListData.observe(this) {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only an error whose requestCode is "order/getOrders" goes to the adapter and
        // uiStatusManger; an error with any other code is ignored here.
        when(loadStatus.requestCode) {
            "order/getOrders" ->
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getFollowCourseList(true, true)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If the fragment has no activity, the tap does nothing; otherwise the row's lesson_id is
        // read from mAdapter.data at the tapped position.
        activity?.let {
            CourseInfoActivity.actionStart(it, mAdapter.data[position].lesson_id)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


}
