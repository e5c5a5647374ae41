/*
 * Shows the first health tab, inflated from fragment_health_tab_one, and binds its five health
 * buttons to one shared click handler that only reads the clicked view's id, so tapping any of
 * them opens nothing.
 */
package com.allaria.transplant.ui.fragment

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ui.DoubleMenuDialog
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentHealthTabOneBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

class HealthTabOneFragment : BaseDbFragment<TestViewModel,FragmentHealthTabOneBinding>() {


    /**
     * The data binding class FragmentHealthTabOneBinding is generated from this layout, so every
     * button field read through mDataBind must exist in it.
     */
    override fun getLayoutId(): Int {
     return R.layout.fragment_health_tab_one
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onBindViewClick() {
   // The five views are passed as varargs and share the trailing lambda, which receives the
   // clicked view as it.
   setOnclickNoRepeat(mDataBind.btnHealthDaily, mDataBind.btnHealthHyjl, mDataBind.btnHealthHistory,
       mDataBind.btnHealthEvent, mDataBind.btnHealthMedicine){
            // no action is bound to these buttons on this tab
            it.id
        }
    }


    var titleDialog: DoubleMenuDialog? = null
    private fun showDoubleDialog() {
        if (mActivity ==null) return
        val dialog = DoubleMenuDialog(mActivity!!)
        titleDialog = dialog
        dialog.show()
        dialog.setSurelText("去完善")
        dialog.setCancelText("取消")
        dialog.setDialogContent("请先完善您的健康信息")
        dialog.setClickAgreeListener({
            dialog.dismiss()
            startActivity(Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                component =
                    mActivity?.let { ComponentName(it, "com.allaria.transplant.ui.activity.information.ChooseStageActivity") }
            })
        })
        dialog.setClickDisagreeListener({ dialog.cancel() })
    }

}
