/*
 * Shows the user's articles as a paged list with pull-to-refresh and load-more, and opens an
 * article for editing when it is tapped. Refresh, load-more, lazy load and retry all call
 * getArticleDatas with the same "0,1,3" filter and USER_ID. The third argument is true everywhere
 * except load-more, where it is false. Results come back through the articleData observer
 * registered in onRequestSuccess, and loadListSuccess receives both the page and the refresh
 * layout.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.send.ui.SendArticleActivity
import com.allaria.share.common.USER_ID
import com.allaria.transplant.databinding.FragmentMyArticleBinding
import com.allaria.transplant.ui.adapter.MyArticleRightAdapter
import com.allaria.transplant.ui.viewmodel.MyAticleViewModel

/**
 * The fragment is its own item-click listener and registers itself in initView.
 */
class MyAritcleRighFragment : BaseDbFragment<MyAticleViewModel, FragmentMyArticleBinding>(),
    OnItemClickListener {

    private val mAdapter: MyArticleRightAdapter by lazy {
        MyArticleRightAdapter()
    }

    /**
     * Returns a new fragment on every call, so no instance is shared.
     */
    fun getInstance(): MyAritcleRighFragment {
        return MyAritcleRighFragment()
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Refresh and load-more send the same request except for the third argument, which is true
        // here and false in loadMore.
        mDatabind.listSmartRefresh.refresh {
            mViewModel.getArticleDatas(
                "0,1,3",
                USER_ID,
                true,
                true
            )
        }.loadMore {
            mViewModel.getArticleDatas(
                "0,1,3",
                USER_ID,
                false,
                true
            )
        }
        mDatabind.listRecyclerView.run {
            layoutManager = LinearLayoutManager(mActivity)
            //Item的变化不会影响RecyclerView宽高的变化 可以设置为true 利于RecyclerView的优化
            setHasFixedSize(true)
            //添加自定义分割线
            addItemDecoration(
                SpaceItemDecoration(
                    1.dp,
                    5.dp
                )
            )
            adapter = mAdapter
        }
        // Item clicks go to onItemClick below.
        mAdapter.setOnItemClickListener(this)
    }


    /**
     * Routes the first lazy load through onLoadRetry, so the first load and a retry send an
     * identical request.
     */
    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.articleData.observe(this, Observer<ApiPagerResponse<ArticleBean>> {
            mAdapter.loadListSuccess(it, mDatabind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors whose requestCode is exactly this string are passed to loadListError. Any
        // other failure is ignored here.
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" ->
                mAdapter.loadListError(loadStatus, uiStatusManger, mDatabind.listSmartRefresh)
        }

    }

    override fun onLoadRetry() {
        mViewModel.getArticleDatas(
            "0,1,3",
            USER_ID,
            true,
            true
        )
    }

    override fun onBindViewClick() {

    }

    /**
     * The position is used directly as an index into mAdapter.data, so the rows and the data list
     * must line up one to one.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A status of 1 shows the "under review, cannot edit" toast. Any other status opens
        // SendArticleActivity with the article's id and status.
        if (mAdapter.data[position].status != 1) {
            SendArticleActivity.actionStart(
                mActivity,
                mAdapter.data[position].id,
                mAdapter.data[position].status
            )
        } else {
            toast("审核中，无法编辑")
        }

    }


}
