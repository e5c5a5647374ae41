/*
 * Confirms and pays for a consultation order. The intent supplies the order type, doctor, price
 * and case details, and initView fills the summary and hides the payment choices when the fee is
 * zero. On the pay click, the activity either creates an order through the view model or reuses a
 * passed-in order id. The addOrderData observer stores that id and requests payment data, which
 * payOrderData sends to an Alipay thread or the WeChat SDK according to mPayType. Alipay results
 * return through mHandler, a broadcast with a boolean "data" extra is handled the same way, and
 * every path ends on the success screen or the order detail screen.
 */
package com.allaria.transplant.ui.activity.consultant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.transplant.common.PatientConst
import com.allaria.share.common.PayResult
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.SinglePrice
import com.allaria.transplant.data.response.WechatBo
import com.allaria.transplant.databinding.ActivityConsultantPayBinding
import com.allaria.transplant.ui.activity.order.OrderDetailActivity
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel
import org.greenrobot.eventbus.EventBus

/**
 * mViewModel, mDataBind and mToolbar come from BaseDbActivity, and the override methods below are
 * its hooks.
 */
class ConsultantPayActivity:BaseDbActivity<ConsultantViewModel,ActivityConsultantPayBinding>(){
    
    private var singlePrice:SinglePrice? = null //单独购买悦纵知体参数
    /**
     * Values other than 0 or 1 leave the summary unfilled and make addOrder do nothing.
     */
    private var orderType = 0 //订单类型 0 健康顾问 1悦纵知体，
    private var dieaseStr:String? = null                                                          //疾病描述
    private var picList:ArrayList<String>? = null                                                 //病历图片
    /**
     * "1" selects Alipay and "0" selects WeChat. It stays null until showPayDialog sets it, so the
     * addOrderData observer requests payment only after a paid pay click. Free orders never set
     * it.
     */
    private var mPayType:String? = null  //付款方式
    /**
     * Set from addOrderData or from alsoOrderId. Every result path passes it on as advisory_id, so
     * it is null if a result arrives before either has set it.
     */
    private var mOrderId: String? = null//订单号
    /**
     * When true, showPayDialog skips order creation and pays alsoOrderId directly, so alsoOrderId
     * must then be non-null.
     */
    private val orderIsAlso by lazy { intent.getBooleanExtra("order_is_also",false) }       //是否优先专家咨询
    private val alsoOrderId by lazy { intent.getStringExtra("also_order_id") }  //优先专家订单号

    /**
     * Tags the Alipay result message, so mHandler ignores messages with any other what value.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Created with the activity on the thread that builds it, so results posted from the payment
     * thread are handled there. Returning false leaves the message to the handler's own
     * handleMessage as well.
     */
    private val mHandler = Handler(Handler.Callback  { msg ->
        if (msg.what == SDK_PAY_FLAG) {
            // payV2 returns a map of result fields, and PayResult reads resultStatus from it.
            val map: Map<String, String> = msg.obj as Map<String, String>
            val result= PayResult(map as Map<String?, String?>)
            val resultStatus = result.resultStatus
            // "9000" is the status handled as paid and "6001" shows the cancel toast. Any other
            // status, including null, falls to the failure branch.
            if (TextUtils.equals(resultStatus,"9000")) {
                "支付成功".showToast()

                val bundle = Bundle()
                bundle.putString("advisory_id",mOrderId)
                // infoData must still hold the doctor set in initView, or these !! reads throw.
                bundle.putString("DOCTOR_NAME", mViewModel.infoData.value!!.real_name)
                bundle.putString("DOCTOR_ID", mViewModel.infoData.value!!.id)
                bundle.putInt("orderType",orderType)
                toStartActivity(ConsulantPaySuccessActivity::class.java,bundle)

                // Notifies EventBus subscribers that a purchase finished.
                EventBus.getDefault().post(BuyHealthConsultantEvent(0))
                finish()
            } else if (TextUtils.equals(resultStatus, "6001")) {
                "取消支付".showToast()
                val bundle = Bundle()
                bundle.putString("advisory_id",mOrderId)
                toStartActivity(OrderDetailActivity::class.java,bundle)

                ActivityControl.getInstance().closeAll()
                finish()
            } else {
                "支付失败".showToast()
                val bundle = Bundle()
                bundle.putString("advisory_id",mOrderId)
                toStartActivity(OrderDetailActivity::class.java,bundle)

                ActivityControl.getInstance().closeAll()
                finish()
            }
        }
      false
    })


    /**
     * Bound to the layout as click in initView.
     */
    inner class ClickProxy{
        fun show(){
            // Flips the payment panel flag, which initView sets to true.
            mViewModel.isShowPay.set(!mViewModel.isShowPay.get())
        }

        fun pay(){
            showPayDialog()
        }

        // The selection state of ivAlipay and ivWxp is the only record of the chosen method.
        // showPayDialog reads only ivAlipay.isSelected, so the two setters must stay mutually
        // exclusive.
        fun wxPay(){
            mDataBind.ivAlipay.isSelected = false
            mDataBind.ivWxp.isSelected = true
        }

        fun alipay(){
            mDataBind.ivAlipay.isSelected = true
            mDataBind.ivWxp.isSelected = false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("确认订单"){
            finish()
        }
        // Defaults to 0 when the extra is absent.
        orderType = intent.getIntExtra("orderType",0)
        singlePrice = intent.getSerializableExtra("singlePrice") as SinglePrice?
        dieaseStr = intent.getStringExtra("dieaseStr")
        picList = intent.getStringArrayListExtra("picList")

        // Every later infoData.value!! read depends on this extra being present.
        mViewModel.infoData.value = intent.getSerializableExtra("dcotor_info") as DoctorInfo?



        when(orderType){
            0->{
                // Picks the checked price. If several are checked the last one wins; if none is,
                // priceData is not set here and the !! reads below depend on it.
                mViewModel.infoData.value!!.health_price.forEach {
                    if (it.is_check){
                        mViewModel.priceData.value = it
                        // Sets the currency symbol on the shared price object, which the title,
                        // total and final price labels all read.
                        mViewModel.priceData.value!!.unit = "￥"
                        mViewModel.payFee.set(it.fee)
                    }
                }
                mDataBind.idvOrderTitle.setRightText("健康顾问${mViewModel.priceData.value!!.title}")
                mDataBind.idvAllPrice.setRightText("${mViewModel.priceData.value!!.unit}${mViewModel.priceData.value!!.fee}")
                mDataBind.tvEndPrice.text = "${mViewModel.priceData.value!!.unit} ${mViewModel.payFee.get()}"
            }
            1->{
                mDataBind.llDescTitle.visibility = View.GONE
                mDataBind.llDescContent.visibility = View.GONE
                mDataBind.idvOrderTitle.setRightText(singlePrice?.title)
                // The fee is formatted by DateUtils.formatFloatStr with argument 1. The suffix is
                // /次 when belongto is "3" and /15分钟 otherwise.
                mDataBind.idvAllPrice.setRightText("¥${DateUtils.formatFloatStr(singlePrice!!.fee,1)}${if ("3".equals(singlePrice?.belongto)) "/次" else "/15分钟"}")
                mDataBind.tvEndPrice.text = "¥ ${DateUtils.formatFloatStr(singlePrice!!.fee,1)}"
            }
        }

        mDataBind.click = ClickProxy()
        mDataBind.viewModel = mViewModel
        // Starts with the payment panel shown; ClickProxy.show toggles it.
        mViewModel.isShowPay.set(true)

        val intentFilter = IntentFilter("jason.broadcast.action")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver, and onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Alipay is the default selection.
        mDataBind.ivAlipay.isSelected = true
        mDataBind.ivWxp.isSelected = false

        // 免费订单不展示支付方式
        val isFree = when (orderType) {
            // Only an exact zero after toFloat counts as free, so a fee of 0.01 still shows the
            // payment options. This must match the zero checks in showPayDialog.
            1 -> singlePrice!!.fee.toFloat() == 0f
            0 -> mViewModel.priceData.value!!.fee.toFloat() == 0f
            else -> false
        }
        if (isFree) {
            mDataBind.btnAlipay.visibility = View.GONE
            mDataBind.btnWechat.visibility = View.GONE
            mDataBind.tvPaytitle.visibility = View.GONE
            // Free orders also get a white page background.
            mDataBind.clPageBg.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // Same fee request the retry override makes.
        onLoadRetry()

    }

    /**
     * Chains the requests: a new order id triggers payOrder with the chosen method, and the
     * returned payment data is routed by mPayType. Observing with this activity as owner stops
     * delivery after it is destroyed.
     */
    override fun onRequestSuccess() {
        mViewModel.addOrderData.observe(this, Observer {
            mOrderId = it
            mPayType?.let { it1 ->
                mViewModel.payOrder(it, it1)
            }
        })
        mViewModel.payOrderData.observe(this, Observer {
            if (mPayType != null) {
                when(mPayType){
                    "0" -> {//微信
                        // WeChat payment data arrives as a JSON string and is parsed into WechatBo
                        // through the Gson helper.
                        var bo:WechatBo = GsonConvertUtil.instance!!.strConvertObj(WechatBo::class.java,it)
                        toWxPay(bo)
                    }
                    "1" -> {//支付宝
                        // Alipay takes the string unchanged as the order info for payV2.
                        toAlipay(it)
                    }
                }
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors are matched by request path. The first three only show the message.
        when(loadStatus.requestCode){
            "order/add" ->{
                loadStatus.errorMessage.showToast()
            }
            "pay/addpay" ->{
                loadStatus.errorMessage.showToast()
            }
            "order/getUserFee"->{
                loadStatus.errorMessage.showToast()
            }
            "order/addSingle"->{

                // 1004021 opens the order id that follows the comma. Without a comma, nothing else
                // happens.
                if (loadStatus.errorCode == 1004021){
                    var msgArr = loadStatus.errorMessage.split(",")
                    // 错误信息逗号后为已有订单号
                    if (msgArr.size > 1){
                        var bundle = Bundle()
                        bundle.putString("advisory_id",msgArr[1])
                        toStartActivity(OrderDetailActivity::class.java,bundle)
                        ActivityControl.getInstance().closeAll()
                        finish()
                    }
                }

                // 1004024 takes the same path as a successful payment: success screen, purchase
                // event, then finish.
                if (loadStatus.errorCode == 1004024){
                    var bundle = Bundle()
                    bundle.putString("advisory_id",mOrderId)
                    bundle.putString("DOCTOR_NAME", mViewModel.infoData.value!!.real_name)
                    bundle.putString("DOCTOR_ID", mViewModel.infoData.value!!.id)
                    bundle.putInt("orderType",orderType)
                    toStartActivity(ConsulantPaySuccessActivity::class.java,bundle)

                    EventBus.getDefault().post(BuyHealthConsultantEvent(0))
                    finish()
                }


            }
        }
    }

    /**
     * 展示支付框
     */
    private fun showPayDialog(){
        // Zero-fee orders are created without a payment method, so mPayType stays unset and the
        // addOrderData observer requests no payment.
        if (orderType == 1) {
            if (singlePrice!!.fee.toFloat() == 0f) {
                addOrder()
                return
            }
        }
        if (orderType == 0) {
            if (mViewModel.priceData.value!!.fee.toFloat() == 0f) {
                addOrder()
                return
            }
        }

        if (mDataBind.ivAlipay.isSelected) {
            mPayType = "1"//支付宝
            // For a prior order, payment is requested straight away, bypassing addOrder and the
            // addOrderData observer.
            if (orderIsAlso) { //优先专家
                mOrderId = alsoOrderId
                mPayType?.let {
                    mViewModel.payOrder(mOrderId!!, it)
                }
            } else {
                addOrder()
            }
        } else {
            mPayType = "0"//微信
            if (orderIsAlso) { //优先专家
                mOrderId = alsoOrderId
                mPayType?.let {
                    mViewModel.payOrder(mOrderId!!, it)
                }
            } else {
                addOrder()
            }
        }

    }

    /**
     * 创建订单
     */
    private fun addOrder(){
        when(orderType){
            0 ->{
                // Arguments are the sign switch as "1" or "0", the fee twice, the price id and the
                // doctor id.
                mViewModel.addOrder(
                    "${if (mDataBind.sbSign.isChecked) 1 else 0}",
                    mViewModel.priceData.value!!.fee,
                    mViewModel.priceData.value!!.fee,
                    mViewModel.priceData.value!!.id,
                    mViewModel.infoData.value!!.id)
            }
            1->{
                // Each !! here requires a logged-in user with cached login data, plus the disease
                // text and picture list from the intent.
                var phone = UserController.instance!!.loginResultCache!!.phone
                var paramsMap = HashMap<String,Any?>()
                paramsMap["user_id"] = UserController.instance!!.user_id()!!
                paramsMap["cost"] = singlePrice!!.fee
                paramsMap["price_id"] = singlePrice!!.id
                paramsMap["doctor_id"] = mViewModel.infoData.value!!.id
                paramsMap["disease"] = dieaseStr!!
                paramsMap["url"] = picList!!
                paramsMap["phone"] = phone

                mViewModel.saveDCZXData(paramsMap)
            }
        }
    }


    override fun onLoadRetry() {
        // Failures of this request only show a toast, through the order/getUserFee branch.
        mViewModel.getUserFee(PatientConst.CONSULAN.FEE_TYPE.SY.value)
    }

    /**
     * 调用支付宝
     */
    private fun toAlipay(alipayData:String) {
        // payV2 is called on a new thread and hands its result to mHandler rather than touching
        // views from that thread.
        val runnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(alipayData, true)
            Log.i("msp", result.toString() + "")
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * 调用微信
     */
    private fun toWxPay(wxPayBo: WechatBo) {
        var api: IWXAPI = WXAPIFactory.createWXAPI(this, wxPayBo.appid)
        api.registerApp(wxPayBo.appid)
        val req = PayReq()
        req.appId = wxPayBo.appid
        req.partnerId = wxPayBo.partnerid
        req.prepayId = wxPayBo.prepayid
        req.nonceStr = wxPayBo.noncestr
        req.timeStamp = wxPayBo.timestamp
        // Fixed package value for the WeChat request; every other field comes from WechatBo.
        // sendReq only launches the request and returns no payment outcome here.
        req.packageValue = "Sign=WXPay"
        req.sign = wxPayBo.sign
        api.sendReq(req)
    }


    /**
     * A true "data" extra follows the same path as Alipay status 9000. A false or missing extra
     * goes to order detail, as a failed payment does.
     */
    private val broadcastReceiver = object:BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                var bundle = Bundle()
                if (it.getBooleanExtra("data",false)){
                    bundle.putString("advisory_id",mOrderId)
                    bundle.putString("DOCTOR_NAME", mViewModel.infoData.value!!.real_name)
                    bundle.putString("DOCTOR_ID", mViewModel.infoData.value!!.id)
                    bundle.putInt("orderType",orderType)
                    toStartActivity(ConsulantPaySuccessActivity::class.java,bundle)

                    EventBus.getDefault().post(BuyHealthConsultantEvent(0))
                    finish()
                }else{
                    bundle.putString("advisory_id",mOrderId)
                    toStartActivity(OrderDetailActivity::class.java,bundle)

                    ActivityControl.getInstance().closeAll()
                    finish()
                }
            }
        }
    }


    override fun onDestroy() {
        // Pairs with the registration in initView and runs before super.onDestroy.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

}
