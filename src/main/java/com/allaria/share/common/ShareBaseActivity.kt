/*
 * Lets a screen narrow its status views: when getLoadingView returns a view, onCreate moves the
 * LoadSir status handling onto that view.
 */
package com.allaria.share.common

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseViewModel
import com.kingja.loadsir.core.LoadSir
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.table.UserInfo

/**
 * The base of the community's screens: BaseDbActivity whose loading, empty and error views cover
 * getLoadingView (when a screen names one) instead of the whole content.
 */
abstract class ShareBaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbActivity<VM, DB>() {

    /** The view the status views lay over; null keeps the whole content. */
    open fun getLoadingView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, so the returned view must exist by then; the old
        // manager is set to success first so its cover does not stay over the content after the
        // swap, and retry shows loading before onLoadRetry.
        getLoadingView()?.let { view ->
            uiStatusManger.showSuccess()
            uiStatusManger = LoadSir.getDefault().register(view) {
                showLoadingUi()
                onLoadRetry()
            }
        }
    }

    /** The signed-in user as the user table keeps it. */
    fun createUser(): UserInfo = DBManager.getInstance().userInfo
}
