/*
 * Lists my approved articles. Refresh, load-more and retry all ask the view model for
 * STATE_ARTICLE_APPROVED articles of USER_ID, and articleData feeds the adapter. A tap on a row's
 * child view sends likeArticle. When likeData arrives, the list is loaded again from page 1.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.common.STATE_ARTICLE_APPROVED
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.FragmentMyArticleBinding
import com.allaria.transplant.ui.adapter.article.MyArticleLeftAdapter
import com.allaria.transplant.ui.viewmodel.MyAticleViewModel

/**
 * My published articles (the left tab of MyArticleActivity), with pull-to-refresh and load-more.
 * A tap opens the article; a tap on its like count likes it or takes the like back.
 */
class MyArticleLeftFragment : BaseDbFragment<MyAticleViewModel, FragmentMyArticleBinding>(),
    OnItemClickListener {

    /**
     * The adapter is built on first use with requireContext(), which throws if the fragment is not
     * attached by then. initView is where it is first used.
     */
    private val mAdapter: MyArticleLeftAdapter by lazy { MyArticleLeftAdapter(requireContext()) }

    /** A new fragment for the tab. */
    fun getInstance(): MyArticleLeftFragment = MyArticleLeftFragment()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.listSmartRefresh.refresh {
            // The last argument is true for a refresh, which starts at the first page, and false
            // for load-more.
            mViewModel.getArticleDatas(STATE_ARTICLE_APPROVED.toString(), USER_ID, true)
        }.loadMore {
            mViewModel.getArticleDatas(STATE_ARTICLE_APPROVED.toString(), USER_ID, false)
        }
        mDatabind.listRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mDatabind.listRecyclerView.adapter = mAdapter
        // The fragment itself is the item click listener; taps are handled in onItemClick.
        mAdapter.setOnItemClickListener(this)
        // Any child click on a row likes that row's article, found by its position in the adapter
        // data.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mViewModel.likeArticle(mAdapter.data[position].id)
        }
    }

    override fun lazyLoadData() {
        // The first load makes the same call as a retry.
        onLoadRetry()
    }

    override fun onLoadRetry() {
        // Asks for page 1 with a fourth argument of true, which the refresh and load-more calls
        // leave out.
        mViewModel.getArticleDatas(STATE_ARTICLE_APPROVED.toString(), USER_ID, true, true)
    }

    override fun onRequestSuccess() {
        mViewModel.articleData.observe(this) {
            mAdapter.loadListSuccess(it, mDatabind.listSmartRefresh)
        }
        // The like was kept: the list is read again for the new counts.
        mViewModel.likeData.observe(this) {
            // Passes true as a pull-to-refresh does, so the reload starts again from the first
            // page.
            mViewModel.getArticleDatas(STATE_ARTICLE_APPROVED.toString(), USER_ID, true)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // There is no request code check, so any failed request of this view model reaches the
        // list's error handling, not only the list request.
        mAdapter.loadListError(loadStatus, uiStatusManger, mDatabind.listSmartRefresh)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the article by the id of the tapped row.
        ShareArticleInfoActivity.actionStart(mActivity, mAdapter.data[position].id)
    }
}
