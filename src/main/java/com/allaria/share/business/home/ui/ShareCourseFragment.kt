/*
 * Pages through courses with the shared list view model. Refresh and load-more both call load,
 * which hands PersonalListViewModel the row type, a request path and a lambda that fetches one
 * course page. Rows arrive through listData and go to the recommend adapter, which opens the
 * course on tap.
 */
package com.allaria.share.business.home.ui

import android.os.Bundle
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.share.business.home.adapter.ShareRecommendAdapter
import com.allaria.share.business.personal.viewmodel.PersonalListViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.TYPE_LIST_COURSE
import com.allaria.share.databinding.ShareFragmentListBinding
import com.allaria.share.http.ShareRespon

/** 医生讲堂: every published course, paged; a tap opens the course. */
class ShareCourseFragment : ShareBaseFragment<PersonalListViewModel, ShareFragmentListBinding>() {
    val adapter: ShareRecommendAdapter by lazy { ShareRecommendAdapter() }

    companion object {
        const val EXT_POSITION = "position"
        fun creatInstance(position: Int): ShareCourseFragment {
            val fragment = ShareCourseFragment()
            fragment.arguments = Bundle().apply { putInt(EXT_POSITION, position) }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.rvList.vertical().adapter = adapter
        // A pull refreshes from the start (true); reaching the end asks for the next page (false).
        mDataBind.refresh.refresh { load(true) }.loadMore { load(false) }
    }

    override fun lazyLoadData() {
        load(true)
    }

    private fun load(isRefresh: Boolean) {
        // TYPE_LIST_COURSE is the row type that the adapter's course branch matches; the lambda's
        // argument is passed straight to getHomeCourse.
        mViewModel.load(isRefresh, TYPE_LIST_COURSE, "/doctorlesson/page") { ShareRespon.getHomeCourse(it).await() }
    }

    override fun onRequestSuccess() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        mViewModel.listData.observe(viewLifecycleOwner) { adapter.loadListSuccess(it, mDataBind.refresh) }
    }
}
