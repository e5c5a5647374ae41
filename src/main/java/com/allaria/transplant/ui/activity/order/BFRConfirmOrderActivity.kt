/*
 * Shows an order confirmation screen for BFR items passed as a JSON array in the "data" extra,
 * totals their prices, loads the current patient's details and lets the user set the doctor,
 * diagnosis, transplant count, transplant date, surgery state and registration date before
 * ordering. initView fills the list and starts the patient request, and onRequestSuccess registers
 * observers that fill the form, open the order detail after an order is created, and pass payment
 * parameters to UnifyPayPlugin. The doctor and diagnosis come back through onActivityResult under
 * request codes 666 and 999. mUserInfo is the shared object that the dialogs and results write
 * into and that advisory validates and sends, while orderBtnClickStatus blocks repeated submits
 * until onRequestError clears it.
 */
package com.allaria.transplant.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.valroza.quasarpatientproject.activity.AddDiagnosisActivity
import com.valroza.quasarpatientproject.bean.DiagnoseDataBean
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog
import com.valroza.utils.CalendarUtil
import com.valroza.utils.DateUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.SpannableUtil
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.logD
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GsonUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.databinding.ActivityConfirmOrderBfrBinding
import com.allaria.transplant.ui.activity.advisory.BFRVIPListActivity
import com.allaria.transplant.ui.adapter.bfr.BFRConfirmOrderAdapter
import com.allaria.transplant.ui.viewmodel.BFRViewModel

class BFRConfirmOrderActivity : BaseDbActivity<BFRViewModel, ActivityConfirmOrderBfrBinding>() {

    /**
     * Parsed on first access. initView reads it twice, for the adapter and for the total, and the
     * lazy delegate returns the same list both times.
     */
    private val mBFRChildInfos: List<BFRChildInfo> by lazy {
        GsonConvertUtil.getInstance()
            .strConvertArray(BFRChildInfo::class.java, intent.getStringExtra("data"))
    }

    /**
     * Sum of each item's itemPrice, built in initView and sent as "cost". For example, items
     * priced 100.0 and 50.5 give 150.5, shown as "¥150.5".
     */
    private var totalFee: Double = 0.0

    /**
     * Stays null until the patient request answers. While it is null, advisory stops at the
     * transplant-count check, because every safe-call on it yields null.
     */
    private var mUserInfo: UserInfo? = null

    /**
     * Last diagnosis list returned under code 999. It is sent back as JSON in the "datas" extra
     * the next time the diagnosis screen opens.
     */
    private var oldBeans: List<DiagnoseDataBean> = mutableListOf()

    private val mAdapter: BFRConfirmOrderAdapter by lazy {
        BFRConfirmOrderAdapter()
    }

    /**
     * Set only from the 666 result. advisory refuses to order while it is null.
     */
    private var mDoctorInfo: DoctorInfo? = null

    /**
     * While this is empty, advisory creates a new order. Otherwise it requests payment for this
     * id.
     */
    private var mOrderId = ""

    /**
     * The patient request is started last, so the form fields are filled later by the patientData
     * observer.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        mDataBind.viewModel = mViewModel
        mToolbar.initBack("确认订单信息") {
            finish()
        }
        mDataBind.rvPic.run {
            vertical()
            adapter = mAdapter
        }
        mAdapter.setList(mBFRChildInfos)

        mBFRChildInfos.forEach {
            totalFee += it.itemPrice
        }

        mDataBind.tvTotal.text = "¥$totalFee"
        mDataBind.tvPrice.text = "¥$totalFee"

        // The user id comes from the local DBManager store. The reply arrives in patientData.
        mViewModel.getPatientDetail(DBManager.getInstance().userInfo.userId)
    }

    override fun onRequestSuccess() {
        mViewModel.patientData.observe(this) {
            mUserInfo = it
            mDataBind.idvUser.rightText = it.real_name
            mDataBind.idvUserSex.rightText = it.sex
            mDataBind.idvUserBirthday.rightText = it.birthday
            mDataBind.idvIdCard.rightText = it.id_card
            mDataBind.idvUserPhone.rightText = it.phone
            // A stored count of "0" is shown blank, which matches advisory treating "0" as no
            // count chosen.
            mDataBind.idvNum.rightText = if (it.operation_num == "0") "" else it.operation_num
            mDataBind.idvDate.rightText = it.operation_date
            mDataBind.idvDiagnose.rightText = it.diagnose
        }

        // 下单
        mViewModel.modifyOrderData.observe(this) {
            mOrderId = it
            // After an order is added, the detail screen opens with the new id under
            // "advisory_id", and this screen closes.
            toStartActivity(BFROrderDetailActivity::class.java, Bundle().apply {
                putString("advisory_id", mOrderId)
            })
            finish()
        }

        mViewModel.payOrderData.observe(this) {
            // Payment continues only when errCode equals "success", ignoring case. appPayRequest
            // is re-serialized to a JSON string for the plugin.
            if ("success".equals(it.errCode, ignoreCase = true)) {
                val json = GsonUtils.toJson(it.appPayRequest)
                payAliPay(json)
            } else {
                toast("支付参数错误")
            }
        }
    }

    /**
     * Wraps the JSON in a UnifyPayRequest and sends it through UnifyPayPlugin. The listener only
     * logs the two strings it receives.
     */
    private fun payAliPay(appPayRequest: String) {
        val request = UnifyPayRequest()
        request.payChannel = "04"
        request.payData = appPayRequest
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
        UnifyPayPlugin.getInstance(this).listener = UnifyPayListener { s, s1 ->
            logD(s, tag = "UnifyPayPlugin")
            logD(s1, tag = "UnifyPayPlugin")

        }

    }

    /**
     * Clearing the flag on any failed request, including the patient lookup, lets advisory submit
     * again.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        orderBtnClickStatus = false
        toast(loadStatus.errorMessage)
    }

    override fun onLoadRetry() {

    }

    /**
     * Assigned to mDataBind.click in initView. Each method handles one click from the layout.
     */
    inner class ClickProxy {
        fun back() {
            finish()
        }

        fun doctor() {
            Bundle().apply {
                // Request code 666 routes the chosen doctor to the matching branch of
                // onActivityResult.
                toStartActivity(this@BFRConfirmOrderActivity,
                    BFRVIPListActivity::class.java, 666)
            }
        }

        fun doctorDetail() {
            Log.d("GsonConvertUtil", "000000")
            val intent =
                Intent(this@BFRConfirmOrderActivity, AddDiagnosisActivity::class.java)
            intent.putExtra("datas", GsonConvertUtil.getInstance().beanConvertJson(oldBeans))
            // Request code 999 routes the diagnosis list back to onActivityResult.
            startActivityForResult(intent, 999)
        }

        fun advisory() {
            // The flag is set only after all checks pass, so a failed check still lets the user
            // tap again. Once it is set, later taps only show the toast until a request fails.
            if (orderBtnClickStatus) {
                toast("请勿重复下单")
                return
            }

            if (mDoctorInfo == null) {
                toast("请选择主管医生")
                return
            }

            // A count of "0" is treated the same as a missing count.
            if (mUserInfo?.operation_num.isNullOrEmpty() || mUserInfo?.operation_num == "0") {
                toast("请选择移植次数")
                return
            }

            if (mUserInfo?.operation_date.isNullOrEmpty()) {
                toast("请选择移植日期")
                return
            }

            if (mUserInfo?.diagnose.isNullOrEmpty()) {
                toast("请选择诊断信息")
                return
            }
            orderBtnClickStatus = true
            // The non-null assertions on mUserInfo and mDoctorInfo are reached only after the
            // checks above, which return when either object is null.
            val map = HashMap<String, Any?>().apply {
                put("items", mAdapter.data)
                put("patient_info", mUserInfo!!)
                put("doctor_id", mDoctorInfo?.id!!)
                put("patient_id", mUserInfo?.id!!)
                put("doctor_info", mDoctorInfo!!)
                put("cost", totalFee)
                put("surgery_state", mUserInfo!!.surgery_state)
                put("reg_date", mUserInfo!!.reg_date)
            }
            // Both calls report back through observers: modifyOrderData after an add, payOrderData
            // after a payment request, or onRequestError on failure.
            if (mOrderId.isEmpty()) {
                mViewModel.addBfrOrder(map)
            } else {
                mViewModel.payOrder(mOrderId)
            }
        }

        fun num() {
            showYiTypeSelectDialog()
        }

        fun yzDate() {
            showDateSelectDialog()
        }

        fun cyDate() {
            showCYDateSelectDialog()
        }

        fun ssStatus() {
            showYzStatusSelectDialog()
        }

        fun evaluation() {
            toStartActivity(OrderCommentActivity::class.java, Bundle())
        }

        fun refundApply() {
            toStartActivity(RefundApplyActivity::class.java, Bundle().apply {
                putString("order_id", mViewModel.detailData.value!!.id)
            })
        }
    }


    /**
     * True from a validated advisory tap until onRequestError resets it.
     */
    private var orderBtnClickStatus = false

    private fun showQuiteSureDialog(id: String) {
        val dialog = DeleteDialog(this)
        dialog.show()
        dialog.setTitleContent("确定取消此订单吗？")
        dialog.setDeleteBtnText("确定")
        dialog.setClickSureListener {

        }
    }

    /**
     * Both branches ignore resultCode and act whenever data is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666 && data != null) {
            // The cast expects a DoctorInfo stored as a Serializable under "doctor".
            mDoctorInfo = data.getSerializableExtra("doctor") as DoctorInfo
            mDataBind.idvDoctor.setRightText(mDoctorInfo?.real_name)
        } else if (requestCode == 999 && data != null) {
            val result = data.getStringExtra("result")
            if (!TextUtils.isEmpty(result)) {
                val list = GsonConvertUtil.getInstance()
                    .strConvertArray(DiagnoseDataBean::class.java, result).apply {
                        oldBeans = this
                        this.forEach {
                            // Each message is appended followed by a comma. For example, messages
                            // "A" and "B" build "A,B,".
                            SpannableUtil.append("${it.message},")
                        }
                    }
                var result1 = SpannableUtil.build().toString()
                // drop the trailing comma
                result1 = result1.substring(0, result1.length - 1)
                // The joined text is shown and also stored in mUserInfo.diagnose, which advisory
                // requires to be non-empty.
                mDataBind.idvDiagnose.setRightText(result1)
                mUserInfo?.diagnose = result1
            }
        }
    }

    private var huifuTypeDialog: SingleSelectDialog? = null

    /**
     * Offers the counts "1" to "6", which is the range 0..5 shifted by one. The dialog is
     * preselected with the text already shown.
     */
    private fun showYiTypeSelectDialog() {
        huifuTypeDialog = SingleSelectDialog(this).apply {
            show()
            setTitleContent("选择移植次数")
            val timeList = mutableListOf<String>()
            (0..5).forEach {
                timeList.add("${it + 1}")
            }
            setDatas(timeList)
            setDetault(mDataBind.idvNum.rightTextContent)
            setClickSureListener { position, content ->
                huifuTypeDialog?.cancel()
                // The chosen text is written into mUserInfo, which advisory validates and sends as
                // part of "patient_info".
                mUserInfo?.operation_num = content
                mDataBind.idvNum.setRightText(content)
            }
        }
    }

    private var ssStatusDialog: SingleSelectDialog? = null

    /**
     * Offers two surgery states. The choice goes to mUserInfo.surgery_state, which is sent as
     * "surgery_state".
     */
    private fun showYzStatusSelectDialog() {
        ssStatusDialog = SingleSelectDialog(this).apply {
            show()
            setTitleContent("手术状态")
            val timeList = mutableListOf<String>()
            timeList.add("术后")
            timeList.add("术前")
            setDatas(timeList)
            setDetault(mDataBind.idvSsstatus.rightTextContent)
            setClickSureListener { position, content ->
                ssStatusDialog?.cancel()
                mUserInfo?.surgery_state = content
                mDataBind.idvSsstatus.setRightText(content)
            }
        }
    }

    /**
     * Shared by both date pickers. Each show call replaces it with a new dialog.
     */
    private var registerDateSelectDialog: DateSelectDialog? = null

    private fun showDateSelectDialog() {
        registerDateSelectDialog = DateSelectDialog(this)
        registerDateSelectDialog?.run {
            show()
            setDialogTitle("请选择时间")

            if (!TextUtils.isEmpty(mDataBind.idvDate.rightTextContent)) {
                // The fixed offsets expect a yyyy-MM-dd layout: characters 0–3 for the year, 5–6
                // for the month and 8–9 for the day. Shorter text would make substring throw.
                val y = mDataBind.idvDate.rightTextContent.substring(0, 4)
                val m = mDataBind.idvDate.rightTextContent.substring(5, 7)
                val d = mDataBind.idvDate.rightTextContent.substring(8, 10)
                setDefaultDate(y, m, d)
            }

            // The last callback value is used as the full date string. A value that
            // DateUtil.compareIsBig judges later than CalendarUtil.getDate() is rejected with a
            // toast, and the dialog stays open.
            setClickListener { content, y, m, d ->
                if (!DateUtil.compareIsBig(d, CalendarUtil.getDate())) {
                    mDataBind.idvDate.setRightText(d)
                    mUserInfo?.operation_date = d
                    registerDateSelectDialog?.cancel()
                } else {
                    toast("移植日期不能大于当前日期")
                }
            }
        }
    }

    /**
     * Works like the transplant-date picker but has no upper-bound check. The choice goes to
     * mUserInfo.reg_date, which is sent as "reg_date".
     */
    private fun showCYDateSelectDialog() {
        registerDateSelectDialog = DateSelectDialog(this)
        registerDateSelectDialog?.run {
            show()
            setDialogTitle("请选择时间")

            if (!TextUtils.isEmpty(mDataBind.idvCydate.rightTextContent)) {
                val y = mDataBind.idvCydate.rightTextContent.substring(0, 4)
                val m = mDataBind.idvCydate.rightTextContent.substring(5, 7)
                val d = mDataBind.idvCydate.rightTextContent.substring(8, 10)
                setDefaultDate(y, m, d)
            }

            setClickListener { content, y, m, d ->
                mDataBind.idvCydate.setRightText(d)
                mUserInfo?.reg_date = d
                registerDateSelectDialog?.cancel()
            }
        }
    }
}
