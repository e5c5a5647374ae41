/*
 * Shows the followed users in a pull-to-refresh list and opens a profile screen when one is
 * tapped. initView wires refresh and load-more to the view model's list request, and lazyLoadData
 * sends the first request. Results arrive through followListData and go to the adapter together
 * with the refresh layout. A tap reads that item's user_type to choose between the doctor advisory
 * screen and the personal home screen.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentCollectCourseBinding
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.adapter.me.FollowFriendsAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

class FollowFriendsFragment : BaseDbFragment<FollowCollectionViewModel, FragmentCollectCourseBinding>(),
    OnItemClickListener {
    //关注的好友列表适配器
    private val mFollowFriendsAdapter by lazy { FollowFriendsAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.listSmartRefresh.refresh {
            // Pull-to-refresh passes true, like the first load and the retry; load-more passes
            // false.
            mViewModel.getFollowFriendsList(true)
        }.loadMore {
            mViewModel.getFollowFriendsList(false)
        }
        mDataBind.listRecyclerView.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.colorDivider))
                setDivider(1, false)
                setMargin(80, 0, true)
                setStartVisible(true)
                // 设置底部间隔是否包含列表间距
                setIncludeVisible(true)
                setOrientation(DividerOrientation.VERTICAL)
            }
            adapter = mFollowFriendsAdapter
        }

        // Item taps on the adapter call back into this fragment's onItemClick.
        mFollowFriendsAdapter.setOnItemClickListener(this)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getFollowFriendsList(true)
    }

    override fun onRequestSuccess() {
        // The observer follows this fragment's lifecycle, and each new list is passed with the
        // refresh layout so both are updated together.
        mViewModel.followListData.observe(this, {
            mFollowFriendsAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures whose request code equals this exact path reach the adapter's error
        // handling, and any other code is ignored.
        when (loadStatus.requestCode) {
            "doctorlesson/getBoughtLesson" -> {
                mFollowFriendsAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        // Retrying from the status view requests the list again with an extra true flag.
        mViewModel.getFollowFriendsList(true, true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 用户类型 "1" 为医生，进入医生咨询页，否则进入个人主页
        if (mFollowFriendsAdapter.data[position].user_type == "1") {
            val bundle = Bundle()
            // The tapped user's user_id is sent as advisory_id.
            bundle.putString("advisory_id",mFollowFriendsAdapter.data[position].user_id)
            toStartActivity(AdvisoryDoctorActivity::class.java, bundle)
        }else{
            // Every user type other than "1" opens the personal home screen with this user_id and
            // 0.
            PersenalHomeActivity.actionStart(getContext(),mFollowFriendsAdapter.data[position].user_id, 0)
        }
    }
}
