/*
 * Shows the Q&A board through ShareHomeViewModel: the first lazy load and every pull ask getQaList
 * for page one, load-more asks for the next page, and each page arrives in feedData.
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

/** The Q&A board: every question, newest first; a tap opens the question. */
class ShareQaFragment : ShareBaseFragment<ShareHomeViewModel, ShareFragmentListBinding>() {
    val adapter: ShareRecommendAdapter by lazy { ShareRecommendAdapter() }

    companion object {
        const val EXT_POSITION = "position"
        fun creatInstance(position: Int): ShareQaFragment {
            val fragment = ShareQaFragment()
            fragment.arguments = Bundle().apply { putInt(EXT_POSITION, position) }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.rvList.vertical().adapter = adapter
        // getQaList(true) resets the view model's page counter to 1; false continues from it.
        mDataBind.refresh.refresh { mViewModel.getQaList(true) }.loadMore { mViewModel.getQaList(false) }
    }

    override fun lazyLoadData() {
        mViewModel.getQaList(true)
    }

    override fun onRequestSuccess() {
        // feedData carries question rows already tagged TYPE_LIST_QA, so the adapter binds them
        // with reply counts and opens QAInfoActivity on tap.
        mViewModel.feedData.observe(viewLifecycleOwner) { adapter.loadListSuccess(it, mDataBind.refresh) }
    }
}
