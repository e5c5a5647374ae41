/*
 * Runs the wallet and health-fund requests and publishes each result through its own LiveData for
 * the screen to observe. Every method hands rxHttpRequest an onRequest block that awaits a
 * repository call, plus a requestCode tag and, for some calls, a loadingType and a refreshRequest
 * flag. getList and getBillList page through results with one shared pageIndex. The other calls
 * are one-shot and keep no state between calls.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valroza.quasarpatientproject.test.MD5Util
import com.valroza.utils.DateUtil
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.repository.WalletRepository
import com.allaria.transplant.data.response.BalanceInfo
import com.allaria.transplant.data.response.BillInfo
import com.allaria.transplant.data.response.HealthFeeInfo
import com.allaria.transplant.data.response.HealthPrice

class HealthMoneyViewModel : BaseViewModel() {
    /**
     * Both getList and getHealthIndex write this LiveData, so observers see whichever of the two
     * requests finished last.
     */
    var listData: MutableLiveData<BalanceInfo> = MutableLiveData()
    var billListData: MutableLiveData<ApiPagerResponse<BillInfo>> = MutableLiveData()
    var chargeData: MutableLiveData<HealthFeeInfo> = MutableLiveData()
    var payResult: MutableLiveData<String> = MutableLiveData()
    val payOrderData: MutableLiveData<String> = MutableLiveData()
    var userFeeData: MutableLiveData<HealthPrice> = MutableLiveData()
    val withdrawData: MutableLiveData<String> = MutableLiveData()
    val smsData: MutableLiveData<String> = MutableLiveData()
    val verifyCodeData: MutableLiveData<String> = MutableLiveData()

    /**
     * One counter is shared by getList and getBillList, so a page fetched by one method moves the
     * page that the other fetches next.
     */
    private var pageIndex = 1
    fun getList(isRefresh: Boolean, type: String, loadingXml: Boolean=false) {
        // A refresh starts again at page 1. After a successful load the counter becomes 2, and the
        // next non-refresh call asks for page 2. The increment only runs after the await returns,
        // so a call that stops early fetches the same page again next time.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                listData.value = WalletRepository.getList(type, pageIndex).await()
                pageIndex += 1
            }
            // loadingXml picks loadingType 2, and otherwise 0. The refresh flag goes to
            // rxHttpRequest as refreshRequest.
            loadingType = if (loadingXml) 2 else 0
            refreshRequest = isRefresh
        }
    }

    fun getBillList(type: String, date: String, isRefresh: Boolean, loadingXml: Boolean=false){
        if (isRefresh) pageIndex=1
        // The bill list always uses loadingType 0, whatever loadingXml says, and the loadingXml
        // parameter is not read here.
        rxHttpRequest {
            onRequest = {
                billListData.value = WalletRepository.getBillList(type, date, pageIndex).await()
                pageIndex += 1
            }
            loadingType = 0
            requestCode = "order/bills"
            refreshRequest = isRefresh
        }

    }

    fun getHealthIndex(){
        rxHttpRequest {
            onRequest = {
                listData.value = WalletRepository.getHealthIndex().await()
            }
        }
    }

    fun addHealthMoney(price_id : String){
        rxHttpRequest {
            onRequest = {
                chargeData.postValue(WalletRepository.addHealthMoney(price_id).await())
                getHealthIndex()
            }
            loadingType = 1
            requestCode = "order/addHealth"
        }
    }

    fun payOrder(order_id : String, type : String){
        rxHttpRequest {
            requestCode = "order/balancePay"
            onRequest = {
                WalletRepository.balancePay(type, order_id).await()
            }
        }
    }

    fun payTransfer(type: String, account: String, amount:String, real_name: String,verify_code:String
                    ){
        // The sign is worked out once, before the request starts. It is the MD5 of real_name,
        // account, amount and the current DateUtil value joined with no separators: "A", "b" and
        // "10" give the MD5 of "Ab10" followed by that date text.
        val sign = MD5Util.md5Encode("${real_name}${account}${amount}${DateUtil.getCurrentFilDate()}")
        rxHttpRequest {
            requestCode = "pay/transfer"
            onRequest = {
                withdrawData.postValue(WalletRepository.payTransfer(mapOf("type" to type,
                        "account" to account,
                        "amount" to amount,
                        "real_name" to real_name,
                        "sign"  to sign ,
                        "verify_code" to verify_code)).await())
            }
        }
    }

    fun getUserFee(type: String){
        rxHttpRequest {
            onRequest = {
                userFeeData.postValue(WalletRepository.getUserFeeInfo(type).await())
            }
            requestCode = "order/getUserFee"
        }
    }

    fun sendSms(phoneNumber:String){
        rxHttpRequest {
            requestCode = "user/sendSms"
            onRequest = {
                smsData.postValue(WalletRepository.sendSms(phoneNumber).await())
            }
        }
    }

    fun verifySms(code: String){
        rxHttpRequest {
            requestCode = "user/verifySms"
            onRequest = {
                verifyCodeData.postValue(WalletRepository.verifySms(code).await())
            }
        }
    }

    /** The top-up choices (JKJinActivity). */
    fun getChargeMoney() {
        rxHttpRequest {
            onRequest = {
                chargeData.value = UserRepository.getHealthChargeMoney().await()
            }
            requestCode = "order/healthIndex"
        }
    }

    /** A top-up order for one choice; payResult gets its id. */
    fun chargeMoney(price_id: String) {
        rxHttpRequest {
            onRequest = {
                payResult.value = UserRepository.healthChargeMoney(price_id).await()
            }
            loadingType = 1
            requestCode = "order/addHealth"
        }
    }

    /** The payment data of an order for Alipay ("1") or WeChat ("0"). */
    fun payTopUp(order_id: String, type: String) {
        rxHttpRequest {
            onRequest = {
                payOrderData.value = AdvisoryRepository.payOrder(type, order_id).await()
            }
            requestCode = "pay/addpay"
        }
    }
}
