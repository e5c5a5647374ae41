/*
 * Feeds paged results and failures into a BaseQuickAdapter list that sits under a
 * SmartRefreshLayout. Both functions end whichever gesture is running, refresh or load more, so
 * the layout's indicators do not stay up. On a first-page failure, the error path also uses a
 * LoadService.
 */
package com.allaria.library.common.ext

import android.view.Gravity
import android.widget.TextView
import com.allaria.library.common.base.EmptyCallback
import com.allaria.library.common.base.ErrorCallback
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Puts a page into the list: the first page replaces the data (an empty first page shows an
 * empty note), a later one is appended. Load-more stops once no page follows.
 */
fun <T> BaseQuickAdapter<T, *>.loadListSuccess(baseListNetEntity: ApiPagerResponse<T>, smartRefresh: SmartRefreshLayout) {
    val list: List<T> = baseListNetEntity.list
    // A first page of 0 items clears the list and then shows the note; a later page of 0 items
    // appends nothing.
    if (baseListNetEntity.isRefresh()) {
        smartRefresh.finishRefresh()
        setList(list)
        if (list.isEmpty()) {
            setEmptyView(TextView(context).apply {
                text = "暂无数据"
                gravity = Gravity.CENTER
            })
        }
    } else {
        addData(list)
    }
    // hasMore keeps load more open; after the last page, the footer shows that there is no more
    // data.
    if (baseListNetEntity.hasMore()) {
        smartRefresh.finishLoadMore()
        smartRefresh.setEnableLoadMore(true)
    } else {
        smartRefresh.finishLoadMoreWithNoMoreData()
    }
}

/**
 * A failed page: a failed load-more only ends it; a failed first page with nothing shown puts the
 * error status over the list.
 */
fun <T> BaseQuickAdapter<T, *>.loadListError(loadStatus: LoadStatusEntity, status: LoadService<*>, smartRefresh: SmartRefreshLayout) {
    // isLoading is true only during load more, so any other failure counts as a refresh or first
    // load.
    if (!smartRefresh.isLoading) {
        smartRefresh.finishRefresh(false)
        // When rows are already shown, they stay, and a toast reports the error instead.
        if (data.isEmpty()) {
            status.setCallBack(ErrorCallback::class.java) { _, view ->
                (view as? TextView)?.text = loadStatus.errorMessage
            }
            status.showCallback(ErrorCallback::class.java)
        } else {
            toast(loadStatus.errorMessage)
        }
    } else {
        smartRefresh.finishLoadMore(false)
        toast(loadStatus.errorMessage)
    }
}
