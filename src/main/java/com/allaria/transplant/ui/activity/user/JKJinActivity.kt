/*
 * Loads the top-up choices once in initView and the balance on every resume. The choices fill a
 * three-column grid, where check() marks one and keeps its id. Paying runs in steps: the dialog
 * sets mPayType and asks chargeMoney for an order, payResult hands the order id to payTopUp with
 * that type, and payOrderData brings the payment data, which goes to the Alipay or WeChat SDK by
 * the same mPayType. mPriceId and mPayType are the state these steps share.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valroza.quasarpatientproject.widget.dialog.PayTypeDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.PayResult
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.data.response.WechatBo
import com.allaria.transplant.databinding.ActivityAllJkjBinding
import com.allaria.transplant.ui.adapter.user.JKJAdapter
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel

/**
 * 健康金: the balance and the top-up choices. pay() makes a top-up order for the checked choice and
 * pays it by Alipay or WeChat; mingxi() opens the bills, xieyi() the health-money rules.
 */
class JKJinActivity : BaseDbActivity<HealthMoneyViewModel, ActivityAllJkjBinding>() {
    private val mAdapter by lazy { JKJAdapter() }
    /**
     * Id of the checked choice. It stays null until the choices have arrived and check() has run,
     * and while it is null pay() does nothing.
     */
    private var mPriceId: String? = null
    /**
     * "1" for Alipay, "0" for WeChat, set by the pay dialog. While it is null, payResult starts no
     * payment.
     */
    private var mPayType: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("健康金") { finish() }
        mDataBind.click = ClickProxy()
        mDataBind.listRecyclerView.run {
            grid(3)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position -> check(position) }
        // The choices are fetched only once; the balance is fetched in onResume.
        mViewModel.getChargeMoney()
    }

    override fun onResume() {
        super.onResume()
        // The balance is read again on every return, e.g. after paying.
        mViewModel.getUserFee(PatientConst.CONSULAN.FEE_TYPE.SY.value)
    }

    /**
     * Marks the row, keeps its id for pay() and shows its fee on the button; for example, fee 100
     * gives "￥100立即充值".
     */
    private fun check(position: Int) {
        mAdapter.setCheckPosition(position)
        val price = mAdapter.getItem(position)
        mPriceId = price.id
        mDataBind.btnMoneyPay.text = "￥${price.fee}立即充值"
    }

    override fun onRequestSuccess() {
        mViewModel.userFeeData.observe(this) {
            mDataBind.tvMoney.text = it.fee
        }
        mViewModel.chargeData.observe(this) {
            mAdapter.setList(it.prices)
            // The first choice starts checked.
            if (it.prices.isNotEmpty()) check(0)
        }
        // The order id from chargeMoney is paid with the type picked in the dialog.
        mViewModel.payResult.observe(this) { orderId ->
            mPayType?.let { mViewModel.payTopUp(orderId, it) }
        }
        mViewModel.payOrderData.observe(this) {
            // The payment data arrives as a string. Alipay gets it as it is; for WeChat it is
            // parsed as WechatBo JSON.
            if (mPayType == "1") toAlipay(it) else toWxPay(GsonConvertUtil.instance!!.strConvertObj(WechatBo::class.java, it))
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the order and pay requests are shown; errors from the balance and
        // choice requests make no message.
        when (loadStatus.requestCode) {
            "order/addHealth", "pay/addpay" -> loadStatus.errorMessage.showToast()
        }
    }

    private fun toAlipay(alipayData: String) {
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread.
        Thread {
            // The SDK's result map is wrapped in PayResult so that resultStatus can be read.
            val result = PayResult(PayTask(this).payV2(alipayData, true) as Map<String?, String?>)
            // Posted back to the main looper because the toast and the view model call come from
            // the payment thread.
            Handler(Looper.getMainLooper()).post {
                // Only status "9000" counts as success. On success the balance is fetched again
                // right away, without waiting for onResume.
                if (TextUtils.equals(result.resultStatus, "9000")) {
                    "充值成功".showToast()
                    mViewModel.getUserFee(PatientConst.CONSULAN.FEE_TYPE.SY.value)
                } else {
                    "支付失败".showToast()
                }
            }
        }.start()
    }

    private fun toWxPay(wxPayBo: WechatBo) {
        // The API is created and registered under the order's appid before the request is sent.
        // Nothing here waits for the result; the balance is read again when onResume runs.
        val api = WXAPIFactory.createWXAPI(this, wxPayBo.appid)
        api.registerApp(wxPayBo.appid)
        val req = PayReq()
        req.appId = wxPayBo.appid
        req.partnerId = wxPayBo.partnerid
        req.prepayId = wxPayBo.prepayid
        req.nonceStr = wxPayBo.noncestr
        req.timeStamp = wxPayBo.timestamp
        // "Sign=WXPay" is the fixed package value that WeChat Pay app requests take.
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayBo.sign
        api.sendReq(req)
    }

    inner class ClickProxy {
        fun mingxi() {
            toStartActivity(HealthMoneyActivity::class.java)
        }

        fun xieyi() {
            toStartActivity(HealthMoneyDescActivity::class.java)
        }

        fun pay() {
            // Returns when no choice is checked yet.
            val priceId = mPriceId ?: return
            val dialog = PayTypeDialog(this@JKJinActivity)
            dialog.show()
            // The listener is set after show(); picking a type closes the dialog and creates the
            // order.
            dialog.setClickListener { position ->
                dialog.cancel()
                // Position 0 is Alipay ("1"), any other WeChat ("0").
                mPayType = if (position == 0) "1" else "0"
                mViewModel.chargeMoney(priceId)
            }
        }
    }
}
