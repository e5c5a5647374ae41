/*
 * Shows a horizontal list of SignDateInfo rows that starts empty. It returns false from
 * showToolBar and leaves initImmersionBar empty.
 */
package com.allaria.transplant.wxapi

import android.os.Bundle

import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.horizontal
import com.allaria.transplant.data.response.SignDateInfo
import com.allaria.transplant.databinding.ActivityTestBinding
import com.allaria.transplant.ui.adapter.sign.SignDateAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel

class BfrPayCallbackActivity : BaseDbActivity<TestViewModel, ActivityTestBinding>() {


    override fun initView(savedInstanceState: Bundle?) {

        mDataBind.rvSignDate.horizontal()
        mDataBind.rvSignDate.adapter = mDateAdapter

        // Starts the list with no rows.
        mDateAdapter.setList(arrayListOf<SignDateInfo>())

    }

    /**
     * Lazy, so the adapter is built when initView first reads it.
     */
    private val mDateAdapter: SignDateAdapter by lazy { SignDateAdapter() }

    override fun initImmersionBar() {
    }

    override fun showToolBar(): Boolean {

        return false
    }

}
