/*
 * Shows a paged, refreshable list of doctors and opens a doctor screen when a row is tapped. Every
 * list query is built from a search string and from province, department and sort filters kept in
 * fields. The filters arrive as LiveData from the host activity's view model. Each filter change,
 * and each new search, reloads the list through onLoadRetry. Results come back through this
 * fragment's view model and are pushed into the adapter together with the refresh layout.
 */
package com.allaria.transplant.ui.activity.advisory

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.logE
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.databinding.FragmentAdvisoryBinding
import com.allaria.transplant.ui.adapter.advisory.AdvisoryAdapter
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

class AdvisoryFragment : BaseDbFragment<AdvisoryViewModel, FragmentAdvisoryBinding>(), OnItemClickListener {
    private val mAdapter by lazy { AdvisoryAdapter() }
    /**
     * Starts empty and changes only through searchStr(). The three filters stay null until the
     * activity's LiveData emits.
     */
    private var searchStr = ""
    private var province: String? = null
    private var department: String? = null
    private var sort: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Pull-to-refresh calls getList with request = true and load-more with request = false.
        // Both pass isFromLocal = false, unlike onLoadRetry, which passes true.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getList(request = true, isFromLocal = false, searchStr = searchStr, department = department, province = province, sort = sort)
        }.loadMore {
            mViewModel.getList(request = false, isFromLocal = false, searchStr = searchStr, department = department, province = province, sort = sort)
        }
        mDataBind.listRecyclerView.vertical().divider {
            orientation = DividerOrientation.VERTICAL
            includeVisible = true
            startVisible = true
            setDivider(1)
            color = getColorExt(R.color.colorDivider)
        }.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(this)
        (activity as AdvisoryListActivity).mViewModel.also { viewModel ->
            viewModel.province.observe(this, Observer {
                // Each emission stores its value and then reloads with all current filters. If
                // several filters emit one after another, each one triggers its own reload.
                province = it
                onLoadRetry()
            }
            )
            viewModel.department.observe(this, Observer {
                department = it
                onLoadRetry()
            })
            viewModel.sort.observe(this, Observer {
                sort = it
                onLoadRetry()
            })
        }
    }

    /**
     * The first load uses the same path as a retry, so it picks up whatever filters have already
     * been received.
     */
    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Besides filling the list, loadListSuccess is handed the refresh layout so it can update
        // that layout's state as well.
        mViewModel.listData.observe(this, Observer {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
        mViewModel.detailData.observe(this, Observer {
            it.real_name.logE("onRequestSuccess")
        })
    }

    // Requests the detail of each doctor in turn, one every 5 seconds, repeating forever
    private fun getData(list_arr: MutableList<DoctorInfo>, bm: String?) {
        val list = mutableListOf<String>()
        list_arr.forEach {
            list.add(it.id)
        }
        val observable = Observable.fromIterable(list)
        val interval: Observable<Long> = Observable.interval(5, TimeUnit.SECONDS).repeat()
        // Zip pairs each id with one tick, so ids go out at the interval's pace. The outer repeat
        // resubscribes once the id list runs out.
        Observable.zip(observable, interval,
                BiFunction<String, Long, String> { t1, _ -> t1!! })
                .doOnNext {
                    // The detail request is only made when bm is non-null.
                    bm?.run {
                        mViewModel.getDoctorDetail(it)
                    }
                }.repeat().subscribe()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the "user/doctorList" request reach the list's error UI. Failures of
        // any other request are only logged.
        when (loadStatus.requestCode) {
            "user/doctorList" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
            else -> {
                logE("onRequestSuccess")
            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getList(request = true, isFromLocal = true, searchStr = searchStr, department = department, province = province, sort = sort)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // The tapped row's id goes to AdvisoryDoctorActivity under the key "advisory_id".
        bundle.putString("advisory_id", mAdapter.getItem(position).id)
        toStartActivity(AdvisoryDoctorActivity::class.java, bundle)
    }

    /**
     * A new search always reloads the list, even when the string has not changed.
     */
    fun searchStr(str: String) {
        searchStr = str
        onLoadRetry()
    }
}
