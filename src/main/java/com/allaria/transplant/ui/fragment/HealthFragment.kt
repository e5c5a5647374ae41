/*
 * Hosts tab 0 as two child fragments, each in its own container. refreshPage broadcasts the user's
 * stage and will_transplant over EventBus to whatever listens for HomeTopRefreshEventBean.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HomeTopRefreshEventBean
import com.allaria.transplant.databinding.FragmentThreeBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Tab 0: the health-record entries (HealthTabTwoFragment) over the home (TransplantFragment:
 * search, notices, scan, sign-in, consultations, headlines).
 */
class HealthFragment : BaseDbFragment<TestViewModel, FragmentThreeBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_three
    }

    override fun initView(savedInstanceState: Bundle?) {
        // After a recreation, the child fragment manager restores both children itself. Replacing
        // them again would throw away the restored ones.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, HealthTabTwoFragment())
                .replace(R.id.home_container, TransplantFragment())
                .commit()
        }
    }

    /**
     * Called when the tab is selected: the entries follow the stage kept in the login cache.
     */
    fun refreshPage() {
        // The !! throws if there is no UserController instance. A missing login cache instead
        // posts an event with two nulls.
        val loginInfo = UserController.getInstance()!!.loginResultCache
        // EventBus.post reaches only the subscribers registered at that moment.
        EventBus.getDefault().post(HomeTopRefreshEventBean(loginInfo?.stage, loginInfo?.will_transplant))
    }
}
