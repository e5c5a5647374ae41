/*
 * Shows one of the two community feeds, chosen by the position argument: 1 asks for the followed
 * authors, and anything else asks for recommendations. Refresh, load-more and the first lazy load
 * all go through getHomeList, and the pages arrive in feedData.
 */
package com.allaria.share.business.home.ui

import android.os.Bundle
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.share.business.home.adapter.ShareRecommendAdapter
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareFragmentListBinding

/** The community feed: position 0 recommends everything, position 1 shows followed authors. */
class ShareRecommendFragment : ShareBaseFragment<ShareHomeViewModel, ShareFragmentListBinding>() {
    /**
     * With no arguments, the fragment falls back to position 0, the recommended feed.
     */
    val position by lazy { arguments?.getInt(EXT_POSITION) ?: 0 }
    val adapter: ShareRecommendAdapter by lazy { ShareRecommendAdapter() }

    companion object {
        const val EXT_POSITION = "position"
        fun creatInstance(position: Int): ShareRecommendFragment {
            val fragment = ShareRecommendFragment()
            fragment.arguments = Bundle().apply { putInt(EXT_POSITION, position) }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.rvList.vertical().adapter = adapter
        // A pull sends isRefresh true, which resets the page counter to 1; load-more sends false
        // and keeps counting.
        mDataBind.refresh.refresh { mViewModel.getHomeList(position == 1, true) }
            .loadMore { mViewModel.getHomeList(position == 1, false) }
    }

    override fun lazyLoadData() {
        mViewModel.getHomeList(position == 1, true)
    }

    override fun onRequestSuccess() {
        mViewModel.feedData.observe(viewLifecycleOwner) { adapter.loadListSuccess(it, mDataBind.refresh) }
    }
}
