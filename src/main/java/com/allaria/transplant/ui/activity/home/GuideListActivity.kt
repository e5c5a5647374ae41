/*
 * Lists drugstores for a position read once from the device's last known location, paged with
 * pull-to-refresh and load-more. The coarse location permission is requested at start. Only when
 * it is granted is the position read and the first page loaded through onLoadRetry. Each refresh
 * or load-more reuses that stored position and asks ListHintModel for the first or the next page.
 * Results arrive through listData and go to the adapter together with the refresh layout.
 */
package com.allaria.transplant.ui.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import com.tbruyelle.rxpermissions3.RxPermissions
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityListHintBinding
import com.allaria.transplant.ui.adapter.home.HintListAdapter
import com.allaria.transplant.ui.viewmodel.ListHintModel

/**
 * 疑难解答: the drugstores near the user (base/drugStore), nearest first, found from the device's
 * last known position. Rows are notice rows (HintListBean) as the repository returns them.
 */
class GuideListActivity : BaseDbActivity<ListHintModel, ActivityListHintBinding>() {
    private val adapter by lazy { HintListAdapter() }
    private val rxPermissions by lazy { RxPermissions(this) }
    private var location: Location? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(title = "附近购药点") { finish() }
        mDataBind.listSmartRefresh.refresh { load(true) }.loadMore { load(false) }
        mDataBind.listRecyclerView.vertical().adapter = adapter
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe { granted ->
            if (granted) {
                location = lastLocation()
                onLoadRetry()
            } else {
                toast("请在设置中开启定位权限")
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun lastLocation(): Location? {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
        // A SecurityException from the GPS provider counts as no fix. In that case, or when GPS
        // has no cached fix, the network provider's last fix is used, and that may also be null.
        return gps ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    private fun load(isFirst: Boolean, isRetry: Boolean = false) {
        val here = location
        // Reached when permission was denied or no provider had a cached fix; stopping the refresh
        // keeps the list from staying in its loading state.
        if (here == null) {
            toast("定位失败，请稍后重试")
            mDataBind.listSmartRefresh.finishRefresh()
            return
        }
        mViewModel.getHomeGuideList(isFirst, here.latitude, here.longitude, isRetry)
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this) {
            adapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        toast(loadStatus.errorMessage)
        // Only a failure of the drugstore request puts the list into its error state; other
        // failures are just shown as a toast.
        if (loadStatus.requestCode == "base/drugStore") {
            adapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
        }
    }

    override fun onLoadRetry() {
        load(isFirst = true, isRetry = true)
    }
}
