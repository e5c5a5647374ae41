package com.allaria.share.business.home.ui

import android.os.Bundle
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareFragmentListBinding
import com.allaria.transplant.ui.adapter.home.HomeCourseAdapter

/** The doctors' lectures: every published course, as the home tab's course cards. */
class ShareCourseFragment : ShareBaseFragment<ShareHomeViewModel, ShareFragmentListBinding>() {
    val adapter: HomeCourseAdapter by lazy { HomeCourseAdapter() }

    companion object {
        const val EXT_POSITION = "position"
        fun creatInstance(position: Int): ShareCourseFragment {
            val fragment = ShareCourseFragment()
            fragment.arguments = Bundle().apply { putInt(EXT_POSITION, position) }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.rvList.grid(2).adapter = adapter
        mDataBind.refresh.refresh { mViewModel.getCourseList(true) }.loadMore { mViewModel.getCourseList(false) }
    }

    override fun lazyLoadData() {
        mViewModel.getCourseList(true)
    }

    override fun onRequestSuccess() {
        mViewModel.courseData.observe(viewLifecycleOwner) { adapter.loadListSuccess(it, mDataBind.refresh) }
    }
}
