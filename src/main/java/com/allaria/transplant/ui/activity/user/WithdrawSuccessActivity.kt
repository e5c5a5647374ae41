/*
 * Shows the result of a withdrawal: the amount received in the "fee" extra, in red, and the
 * current date and time. The screen adds itself to ActivityControl. The back arrow, the 完成 menu
 * item, ClickProxy.close and the back key all call closeAll on it.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.text.Html
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.DateUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityWithdraSuccessBinding
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel

class WithdrawSuccessActivity : BaseDbActivity<ConsultantViewModel,ActivityWithdraSuccessBinding>() {

    private val mMoney by lazy {
        intent.getStringExtra("fee")
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("结果详情"){
            ActivityControl.getInstance().closeAll()
        }
        mToolbar.setMenuTitle("完成")
        mToolbar.setOnMenuClickListener {
            ActivityControl.getInstance().closeAll()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()

        // mMoney is the raw text from the previous screen's input, shown without formatting.
        // Html.fromHtml turns the font tag into colored text.
        mDataBind.tvFee.text = Html.fromHtml("提现金额：<font color='#FF3000'>¥${mMoney}</font>")
        mDataBind.tvDate.text = "提现金额：${DateUtils.getCurrentDateTime()}"
    }

    inner class ClickProxy{
        /**
         * 关闭
         */
        fun close(){
            ActivityControl.getInstance().closeAll()
        }

        /**
         * 查看详情
         */
        fun detail(){

        }
    }

    override fun onRequestSuccess() {

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when(loadStatus.requestCode){
            "user/login" -> {
            }
        }
    }

    /**
     * 返回时关闭所有页面
     */
    override fun onBackPressed() {
        // The default back handling runs first, and closeAll is called after it.
        super.onBackPressed()
        ActivityControl.getInstance().closeAll()
    }

}
