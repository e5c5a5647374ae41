/*
 * Shows a paged doctor list with pull-to-refresh and load-more, and opens a doctor's detail screen
 * on tap. Every load calls ConsultantViewModel.getList with the current search text, department,
 * province and sort. Filters arrive from the host activity's view model LiveData, and search text
 * arrives through searchStr. Each of these stores the new value and then reloads. Results reach
 * the adapter through listData, which is observed in onRequestSuccess, while errors for
 * "user/doctorList" go to loadListError.
 */
package com.allaria.transplant.ui.activity.consultant

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.databinding.FragmentAdvisoryBinding
import com.allaria.transplant.ui.adapter.consultant.ConsultantAdapter
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel

class HealthConsultantFragment :
    BaseDbFragment<ConsultantViewModel, FragmentAdvisoryBinding>(), OnItemClickListener {

    /**
     * Filter values mirrored from the host's LiveData. They stay null until set, and department is
     * set to null when "全部" is chosen.
     */
    private var province: String? = null
    private var department: String? = null
    private var sort: String? = null

    private val mAdapter by lazy { ConsultantAdapter() }
    private var searchStr = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Pull-to-refresh passes true as the first argument and load-more passes false. Both reuse
        // the current filters, so paging continues the same query.
        mDataBind.listSmartRefresh.refresh { mViewModel.getList(true, false, searchStr, department, province, sort) }
            .loadMore { mViewModel.getList(false, false, searchStr, department, province, sort) }
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.colorDivider))
            setDivider(1)
            setStartVisible(true)
            setIncludeVisible(true)
            setOrientation(DividerOrientation.VERTICAL)
        }.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        (activity as HealthConsultantActivity).mViewModel.province.observe(this) {
            province = it
            onLoadRetry()
        }
        (activity as HealthConsultantActivity).mViewModel.department.observe(this) {
            department = it
            onLoadRetry()
        }
        (activity as HealthConsultantActivity).mViewModel.sort.observe(this) {
            sort = it
            onLoadRetry()
        }
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each listData emission is handed to the adapter together with the refresh layout.
        mViewModel.listData.observe(this) { data ->
            mAdapter.loadListSuccess(data, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures tagged with the "user/doctorList" request code are shown; other request
        // codes are ignored here.
        when (loadStatus.requestCode) {
            "user/doctorList" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        // Differs from the pull-to-refresh call only in passing true as the second argument.
        mViewModel.getList(true, true, searchStr, department, province, sort)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // The clicked doctor's id is passed to the detail screen as "advisory_id".
        bundle.putString("advisory_id", mAdapter.getItem(position).id)
        toStartActivity(ConsultantDoctorActivity::class.java, bundle)
    }

    fun searchStr(str: String) {
        searchStr = str
        onLoadRetry()
    }

    fun getSelectDoctor(): DoctorInfo? {
        // Scans in list order and returns the first item with selected set. It returns null when
        // none is set or the list is empty.
        mAdapter.data.forEach { item ->
            if (item.selected) {
                return item
            }
        }
        return null
    }
}
