/*
 * Shows the collected-article list. Pull-to-refresh and load-more both call getCollectArticleList
 * on the view model, which fills articleListData. The observer set in onRequestSuccess passes each
 * page to the adapter and the refresh layout. Errors for that request go to the same adapter.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.FragmentCollectArticlesBinding
import com.allaria.transplant.ui.adapter.me.CollectArticlesAdapter
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

/** The articles I collected, a page at a time. */
class CollectionArticlesFragment : BaseDbFragment<FollowCollectionViewModel, FragmentCollectArticlesBinding>() {
    val adapter: CollectArticlesAdapter by lazy { CollectArticlesAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // Passing true starts again at page 1. The load-more call passes false to ask for the page
        // after the last one loaded.
        mDataBind.listSmartRefresh.refresh { mViewModel.getCollectArticleList(true) }
            .loadMore { mViewModel.getCollectArticleList(false) }
        mDataBind.listRecyclerView.vertical().adapter = adapter
    }

    /**
     * The first time the fragment becomes visible, it loads page 1.
     */
    override fun lazyLoadData() {
        mViewModel.getCollectArticleList(true)
    }

    override fun onRequestSuccess() {
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and is not
        // added twice if the view is created again.
        mViewModel.articleListData.observe(viewLifecycleOwner) { adapter.loadListSuccess(it, mDataBind.listSmartRefresh) }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only this request code, the one that getCollectArticleList sets, drives the list's error
        // state.
        if (loadStatus.requestCode == "article/myCollcetion") {
            adapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }
}
