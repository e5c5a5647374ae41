/*
 * Withdrawal screen: initView requests the balance through HealthMoneyViewModel.getUserFee, and
 * the observers attached in onRequestSuccess store it in mHealthPrice and show it in tvFee. While
 * the user types, afterTextChanged recolors the input and checks it against that balance.
 * ClickProxy.showPay validates the amount and calls payTransfer with the phone, name and code
 * taken from the intent extras. When withdrawData emits, the typed amount is passed as the "fee"
 * extra to WithdrawSuccessActivity and this screen finishes.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.valroza.quasarpatientproject.widget.dialog.PayTypeDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.databinding.ActivityWithdrawBinding
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel

/**
 * 提现
 */
class WithdrawActivity : BaseDbActivity<HealthMoneyViewModel, ActivityWithdrawBinding>(),
    TextWatcher {
    /**
     * Latest balance from userFeeData. It stays null until the first fee response arrives, so
     * all() and the balance check in afterTextChanged do nothing before then.
     */
    private var mHealthPrice: HealthPrice? = null
    /**
     * These extras are read on first use. A missing extra comes back as null and is forwarded to
     * payTransfer as it is.
     */
    private val mMobile by lazy {
        intent.getStringExtra("phone")
    }
    private val mName by lazy {
        intent.getStringExtra("name")
    }

    private val mCode by lazy {
        intent.getStringExtra("code")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("提现") { finish() }
        mDataBind.setClick(ClickProxy())
        mDataBind.edtWithdrawMoney.addTextChangedListener(this)
        mViewModel.getUserFee(PatientConst.CONSULAN.FEE_TYPE.SY.value)
    }

    override fun onRequestSuccess() {
        mViewModel.userFeeData.observe(this, {
            mHealthPrice = it
            mDataBind.tvFee.text = "可提现金额：￥${it.rmb}"
        })
        // The amount is read from the edit box when the transfer succeeds, so the success screen
        // gets whatever text the field holds at that moment. finish() then removes this screen
        // from the back stack.
        mViewModel.withdrawData.observe(this, {
            mViewModel.getUserFee(PatientConst.CONSULAN.FEE_TYPE.SY.value)
            val bundle = Bundle()
            bundle.putString("fee", mDataBind.edtWithdrawMoney.text.toString())
            toStartActivity(WithdrawSuccessActivity::class.java, bundle)
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures with request code pay/transfer get a dialog. Any other failure is left
        // unhandled here.
        when (loadStatus.requestCode) {
            "pay/transfer" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
        }

    }

    override fun onLoadRetry() {

    }

    private fun showPayTypeDialog() {
        val dialog = PayTypeDialog(this)
        dialog.show()
        dialog.setClickListener(object : PayTypeDialog.ClickListener {
            override fun onClick(payType: Int) {
                dialog.cancel()
            }
        })
    }

    inner class ClickProxy {

        /**
         * 校验输入金额后发起提现转账
         */
        fun showPay() {

            if (TextUtils.isEmpty(mDataBind.edtWithdrawMoney.text)) {
                mDataBind.tvFee.text = "输入提现金额"
                mDataBind.tvFee.setTextColor(getColorExt(R.color.color_FF3000))
                return
            }

            // Text that cannot be parsed counts as 0.0, so input such as "." or "0.00" gets the
            // same message as zero.
            if ((mDataBind.edtWithdrawMoney.text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                mDataBind.tvFee.text = "提现金额不能为0"
                mDataBind.tvFee.setTextColor(getColorExt(R.color.color_FF3000))
                return
            }
            mViewModel.payTransfer("1", mMobile, mDataBind.edtWithdrawMoney.text.toString(), mName, mCode)

        }

        /**
         * Copies the balance's rmb string into the input. setText fires afterTextChanged, which
         * runs the balance check again.
         */
        fun all() {
            if (mHealthPrice != null) {
                mDataBind.edtWithdrawMoney.setText(mHealthPrice!!.rmb)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Non-empty input is compared with the balance's fee field, while the message shows rmb. With
     * fee "30", typing "50" gives 50.0 > 30.0 and shows the red over-balance warning. Typing "20"
     * restores the grey available-amount text. Unparsable text counts as 0.0.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > 0) {
            mDataBind.edtWithdrawMoney.setTextColor(getColorExt(R.color.color_28354C))
            mDataBind.tvWithdrawMoney.setTextColor(getColorExt(R.color.color_28354C))
            val healthPrice = mHealthPrice
            if (healthPrice != null) {
                if ((s.toString().toDoubleOrNull() ?: 0.0) > healthPrice.fee?.toDouble()!!) {
                    mDataBind.tvFee.text = "输入金额超过可用余额：￥${healthPrice.rmb}"
                    mDataBind.tvFee.setTextColor(getColorExt(R.color.color_FF3000))
                } else {
                    mDataBind.tvFee.text = "可提现金额：￥${healthPrice.rmb}"
                    mDataBind.tvFee.setTextColor(getColorExt(R.color.colorTextGray))
                }
            }
        } else {
            // Clearing the field restores the default message and greys out both the input and its
            // label.
            mDataBind.tvFee.text = "可提现金额：￥${mHealthPrice?.rmb}"
            mDataBind.tvFee.setTextColor(getColorExt(R.color.colorTextGray))
            mDataBind.edtWithdrawMoney.setTextColor(getColorExt(R.color.color_EBECF1))
            mDataBind.tvWithdrawMoney.setTextColor(getColorExt(R.color.color_EBECF1))
        }
    }
}
