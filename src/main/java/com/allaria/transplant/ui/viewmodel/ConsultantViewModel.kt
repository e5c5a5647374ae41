/*
 * Backs a doctor-consultation screen. It loads a paged doctor list, a doctor's details, price
 * versions and fees, and it creates, pays for and follows up orders. Each public method hands one
 * request to rxHttpRequest. The results are published through the LiveData and observable fields
 * below, so screens observe those fields instead of reading return values.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.repository.QuestionRepository
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.HealthPrice
import java.util.HashMap

class ConsultantViewModel : BaseViewModel() {
    //分页
    var pageIndex = 1

    //数据
    var listData = MutableLiveData<ApiPagerResponse<DoctorInfo>>()

    //详情
    var detailData = MutableLiveData<DoctorInfo>()
    var infoData = MutableLiveData<DoctorInfo>()

    //筛选条件
    var province = MutableLiveData<String>()
    var department = MutableLiveData<String>()
    var sort = MutableLiveData<String>()

    //患者可选价格版本
    var basePriceData = MutableLiveData<List<HealthPrice>>()

    val prize = StringObservableField()  //优惠折扣
    val newPayPrize = StringObservableField()  //新的支付邮费优惠折扣

    /**
     * Read once, when the view model is created. It requires a logged-in user cache at that point,
     * because a null instance or a null loginResultCache throws NullPointerException during
     * construction.
     */
    val patientName =  UserController.instance!!.loginResultCache!!.real_name    //患者名字
    var isShowPay = BooleanObservableField(false)   //是否已经设置价格版本，没有设置不能开启按钮
    // 价格版本（获取医生支付费用，此时是总价）
    var priceData = MutableLiveData<HealthPrice>()
    var userFeeData = MutableLiveData<HealthPrice>() //根据type查询总共支付费用（不含有医生收入）
    val payFee = StringObservableField() //总共支付金额

    //创建订单
    val addOrderData: MutableLiveData<String> = MutableLiveData()

    //支付订单
    val payOrderData: MutableLiveData<String> = MutableLiveData()

    //关注医生
    var followData = MutableLiveData<ApiResponse<String>>()

    /**
     * 获取多学科专家列表
     * @param isRefresh 刷新状态
     * @param loadingXml 是否显示加载的loading框
     */
    fun getList(
        isRefresh: Boolean,
        loadingXml: Boolean = false,
        search: String? = "",
        office: String? = "", //科室名字
        province: String? = "",  //医药信息
        order: String? = ""  //排序规则
    ) {
        // A refresh restarts paging at page 1. Otherwise pageIndex keeps its current value, so a
        // non-refresh call continues from whichever page it already holds.
        if (isRefresh) {
            pageIndex = 1
        }
        // The arguments are passed by position in the order search, office, province, order,
        // loadingXml, isRefresh. Here province is the parameter, which shadows the province
        // LiveData field, so the filter fields above are not read by this call.
        rxHttpRequest(getListRequest(this, search, office, province,order, loadingXml, isRefresh))

    }

    //根据医生ID获取医生信息
    fun getDoctorDetail(ask_user:String) {
        rxHttpRequest{
            // Unlike most methods here, it sets loadingType 1 and a requestCode on the request.
            // Only getList, getUserFee and addOrder pass a prebuilt request without these
            // settings.
            onRequest =   getDoctorDetailRequest(this@ConsultantViewModel,ask_user)
            loadingType =  1
            requestCode = "user/user"
        }
    }

    /**
     * 获取支付费用（总共费用）
     */
    fun getUserFee(type:String) {
        rxHttpRequest( getUserFeeRequest(this,type))
    }

    /**
     * 创建订单
     */
    fun addOrder(
        tree_fee: String,//	String	是	提交之前的总费用高级会诊才需要
        cost: String,//	String	是	提交之前的总费用高级会诊才需要
        actual_cost: String,//	String	是	需要支付的费用高级会诊才需要
        price_id: String, //String	是	价格版本
        doctor_id: String//	String	是	需要请求的医生id
    ) {
        rxHttpRequest(  addOrderRequest(this,  tree_fee,  cost,actual_cost,price_id,doctor_id))
    }

    /**
     * 直接创建订单和附属信息保存
     */
    fun saveDCZXData(map: HashMap<String, Any?>) {
        rxHttpRequest {
            // The awaited repository result is written straight into addOrderData. Anything
            // observing addOrderData receives this call's result.
            onRequest = {
                addOrderData.value = (QuestionRepository.saveDCZXData(map).await())
            }
            loadingType =  0
            requestCode = "order/addSingle"
        }
    }

    /**
     * 支付订单
     */
    fun payOrder(order_id: String,type:String)
    {
        rxHttpRequest{
            onRequest = {
                payOrderData.value = (AdvisoryRepository.payOrder(type, order_id).await())
            }
            loadingType =  1
            // A loading message is set only here, paired with loadingType 1.
            loadingMessage = "订单支付中....."
            requestCode = "pay/addpay"
        }
    }


    /**
     * 关注医生
     */
    fun followUser(followId: String)
    {
        rxHttpRequest{
            onRequest = {
                followData.value = ShareRespon.followUser(followId).await()
            }
            loadingType =  0
            requestCode = "/article/follow"
        }
    }



    /**
     * 获取基础价格版本（目前第一）
     */
    fun getBasePrice()
    {
        rxHttpRequest {
            onRequest = {
                basePriceData.value = AdvisoryRepository.getBasePrice().await()
            }
            loadingType =  0
            requestCode = "order/basePrice"
        }
    }



}
