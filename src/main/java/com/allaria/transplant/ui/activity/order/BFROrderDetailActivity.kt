/*
 * Shows the detail screen for one order. It loads the order by the id from the launching intent
 * and maps the status code to a title, description and icon. It then lists the order items and
 * report files and shows the service contact with a tappable phone number. Button handlers in
 * ClickProxy call the view model, and each LiveData result observed in onRequestSuccess reloads
 * the order, opens the PDF viewer, starts a payment through the UnifyPay plugin, or shows a doctor
 * picker. The activity registers with EventBus and the pay plugin in initView and releases both in
 * onDestroy. The order reloads on every onResume, on pull-to-refresh, and after edit, cancel and
 * purchase events.
 */
package com.allaria.transplant.ui.activity.order

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.valroza.flowlayout.FlowLayoutAdapter
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.PDFViewActivity
import com.valroza.quasarpatientproject.activity.PicBrowserActivity
import com.valroza.quasarpatientproject.adapter.ConsultPicAdapter
import com.valroza.quasarpatientproject.bean.DoctorInfoBean
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.valroza.quasarpatientproject.http.FileDownloader
import com.valroza.quasarpatientproject.widget.dialog.AddDoctorDialog
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.valroza.quasarpatientproject.widget.dialog.InputPostDialog
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog
import com.valroza.utils.DateUtil
import com.valroza.utils.DimenUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.logD
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GsonUtils
import com.allaria.library.common.util.StringUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityBfrOrderInfoBinding
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.adapter.bfr.BFRConfirmOrderAdapter
import com.allaria.transplant.ui.adapter.bfr.BFRFileAdapter
import com.allaria.transplant.ui.dialog.BFRDetailDialog
import com.allaria.transplant.ui.dialog.BfrReportViewDialog
import com.allaria.transplant.ui.viewmodel.BFRViewModel
import com.allaria.transplant.util.IsInstallApp

import java.io.File
import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the item click listener for the picture adapter and as the UnifyPay result listener,
 * alongside its data-bound screen logic.
 */
class BFROrderDetailActivity : BaseDbActivity<BFRViewModel, ActivityBfrOrderInfoBinding>(), OnItemClickListener,
    UnifyPayListener {

    /**
     * Order items; tapping one opens it in a BFRDetailDialog.
     */
    private val mAdapter: BFRConfirmOrderAdapter by lazy { BFRConfirmOrderAdapter() }
    private val mPicAdapter: ConsultPicAdapter by lazy { ConsultPicAdapter() }
    /**
     * Report files; tapping one downloads it by id, and the result arrives on downloadReportData.
     */
    private val mFileAdapter: BFRFileAdapter by lazy { BFRFileAdapter() }
    /**
     * Read lazily from the "advisory_id" extra on first use. onLoadRetry does nothing while it is
     * empty.
     */
    private val mOrderId: String by lazy { intent.getStringExtra("advisory_id") }
    /**
     * When true, the first detail result starts one payOrder call. hadShowPay keeps later reloads
     * from starting it again.
     */
    private val isShowPay: Boolean by lazy { intent.getBooleanExtra("is_show_pay", false) }
    private var flowLayoutAdapter: FlowLayoutAdapter<String>? =null
    /**
     * Sets up bindings, lists and listeners once. Loading the data is left to onResume, which runs
     * after this.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Needed for onBuyHealthSucces to receive events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        mDataBind.click = ClickProxy()
        mDataBind.viewModel = mViewModel
        // Pull-to-refresh reloads the whole order in one request, so load-more is turned off.
        mDataBind.listSmartRefresh.refresh { onLoadRetry() }.setEnableLoadMore(false)
        mDataBind.rvPic.vertical().adapter = mAdapter
        // Report files show in a five-column grid with 20dp white gaps between cells.
        mDataBind.recyclerViewFile.grid(5).adapter = mFileAdapter
        mDataBind.recyclerViewFile.divider {
            setColor(getColorExt(R.color.colorWhite))
            setDivider(20.dp)
            setIncludeVisible(true)
            setStartVisible(false)
            setOrientation(DividerOrientation.GRID)
        }
        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val item = mAdapter.getItem(i)
                val dialog = BFRDetailDialog(this@BFROrderDetailActivity)
                dialog.show()
                dialog.setInfo(item, false)
            }
        })
        mFileAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
               mViewModel.downloadReport(mFileAdapter.data[i].id)
            }
        })
        initFlow()
        // View.setOnScrollChangeListener exists only from API 23, so on older devices
        // tvAdvisoryDoctor keeps its layout visibility.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            mDataBind.scrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener{
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // Shows the doctor label once the page scrolls at least 75dp and hides it
                    // above that. At density 3 the threshold is 225px.
                    if(scrollY >= DimenUtil.dp2px(75)){
                        mDataBind.tvAdvisoryDoctor.visibility = View.VISIBLE
                    }else{
                        mDataBind.tvAdvisoryDoctor.visibility = View.GONE
                    }
                }
            })
        // Taps on pictures reach this activity's own onItemClick, which opens the picture browser.
        mPicAdapter.setOnItemClickListener(this)

        // Both sheets are built here because call() and the first sheet's phone row dereference
        // them with !!.
        initBottomDialog1()
        initBottomDialog2()

        // The plugin keeps this activity as its listener until clean() runs in onDestroy.
        UnifyPayPlugin.getInstance(this).setListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the front, for example after the payment app or
        // a chat closes. Because onResume follows initView, this also performs the first load.
        onLoadRetry()
    }

    /**
     * Registers every observer. Each result either redraws the screen or leads to a follow-up
     * action.
     */
    override fun onRequestSuccess() {
        // Each detail result stops the refresh spinner, replaces the item list, and then sets
        // status, reports, auto-pay and the contact text.
        mViewModel.detailData.observe(this) {
            mDataBind.listSmartRefresh.finishRefresh()
            mAdapter.setList(it.items)
            // Status -1 is shown as cancelled, 0 as awaiting payment, 1 as in progress and 2 as
            // finished. Any other value leaves the previous text and icon as they were.
            when(it.status){
                -1 ->{
                    mViewModel.orderStautsData.set("已取消")
                    mViewModel.orderStautsDesc.set("")
                    mDataBind.ivOrderIcon.setImageResource(R.mipmap.mine_wddd_icon_yqxx)
                }
                0 ->{
                    mViewModel.orderStautsData.set("等待付款")
                    // The deadline is update_datetime plus 15 minutes (900,000 ms). For example,
                    // 10:00:00 gives 10:15:00.
                    val time = DateUtil.getDateMillis(it.update_datetime,"yyyy-MM-dd HH:mm:ss")+ 15*60*1000L
                    if(System.currentTimeMillis() > time){
                        mViewModel.orderStautsDesc.set("")
                    }else{
                        mViewModel.orderStautsDesc.set("")
                    }
                    mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ddfk)
                }
                1 ->{
                    mViewModel.orderStautsData.set("进行中")
                    mViewModel.orderStautsDesc.set("请您耐心等待报告已生成")
                    mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_dpj)
                }
                2 ->{
                    mViewModel.orderStautsData.set("已结束")
                    mViewModel.orderStautsDesc.set("报告已生成，请您即使阅览")
                    mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ywc)
                }
                else -> {}
            }
            // Set to true when the report list is null or empty.
            mViewModel.haveReportStatus.set(it.report.isNullOrEmpty())
            // Replaces the file list. refundDetail relies on its itemCount to choose between
            // opening one file and showing a chooser.
            mFileAdapter.setList(it.report)
            // Pays automatically with the intent's order id only the first time a detail arrives.
            if(isShowPay && !hadShowPay){
                mViewModel.payOrder(mOrderId)
                hadShowPay = true
            }
            //创建一个可点击的文本，分别处理每个可点击的部分
            val fullText = "${it.serves.name}\n${it.serves.phone}"
            val spannableString = SpannableStringBuilder()
            spannableString.append(fullText)

            // 设置电话号码部分可点击
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    callPhoneWait(it.serves.phone)
                }
            }, fullText.length-it.serves.phone.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Colors the same range as the click span, so only the number looks like a link.
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), fullText.length-it.serves.phone.length, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 设置 TextView 的可点击状态
            mDataBind.tvBfrPhone.movementMethod = LinkMovementMethod.getInstance()

            // 将文本设置为 TextView 的内容
            mDataBind.tvBfrPhone.text = spannableString

        }
        mViewModel.payOrderData.observe(this) {
            // Any errCode other than "success" (compared ignoring case) stops here with a toast.
            // Otherwise appPayRequest is turned back into JSON and passed to the plugin.
            if(!"success".equals(it.errCode, true)){
                toast("支付参数错误")
                return@observe
            }
            payAliPay(GsonUtils.toJson(it.appPayRequest))
        }
        // A successful edit from evaluation() reloads the order so the new text appears.
        mViewModel.putOrderData.observe(this){
            onLoadRetry()
        }
        // A successful cancel reloads the order so the status changes to -1.
        mViewModel.cancleOrderData.observe(this){
            onLoadRetry()
        }
        // Answers sendBfrReport(): it shows the no-doctor dialog when nothing remains after
        // filtering, and otherwise shows a sorted picker.
        mViewModel.mineDoctorData.observe(this){
            val info = it.datas
            if(info!=null&& info.size>0){
                // This filters the list in place, keeping only doctors (user_type other than "2")
                // whose isNeedHide is false. The index advances only when an entry is kept,
                // because removeAt shifts the following entries down.
                var i = 0
                while (i<info.size) {
                    if(info[i].user_type=="2"|| info[i].isNeedHide){
                        info.removeAt(i)
                    }else{
                        i++
                    }
                }
            }
            if(info.size==0){
                showNotDoctorDialog()
            }else{
                // Parses isVIP as an integer and puts larger values first, so "1" sorts before
                // "0". Collections.sort is stable, so equal values keep their list order.
                Collections.sort(info, object : java.util.Comparator<DoctorInfoBean> {
                    override fun compare(o1: DoctorInfoBean, o2: DoctorInfoBean): Int {
                        val aa = Integer.parseInt(o1.isVIP);
                        val bb = Integer.parseInt(o2.isVIP);
                        return if (aa < bb)
                            1
                        else if (aa>bb)
                            -1
                        else
                            0;
                    }
                })
                showDoctorListDialog(info, "")
            }
        }
        // Shown after the report has been sent to the chosen doctors.
        mViewModel.sendResultData.observe(this){
            ToastUtils.showWidgetToast(this,0x05)
        }
        // The invoice URL opens in the PDF viewer with the invoice title.
        mViewModel.downloadInvokeData.observe(this){
            val intent = Intent(this@BFROrderDetailActivity, PDFViewActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", "博富瑞发票")
            startActivity(intent)
        }
        // The report URL opens in the same viewer with the report title.
        mViewModel.downloadReportData.observe(this){
            val intent = Intent(this@BFROrderDetailActivity, PDFViewActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", "博富瑞检查报告")
            startActivity(intent)
        }
    }

    /**
     * Wraps the JSON payment data in a UnifyPayRequest with a fixed payChannel and sends it. The
     * outcome is not read here; onResult is the plugin's callback, and showPayMsg handles an
     * intent delivered to onNewIntent.
     */
    private fun payAliPay(appPayRequest: String) {
        // 插入共同传入的固定参数
        val req = UnifyPayRequest()
        req.payChannel = "04"
        req.payData = appPayRequest
        UnifyPayPlugin.getInstance(this).sendPayRequest(req)
    }

    /**
     * Stops the refresh spinner so a failed load does not leave it spinning, then shows and logs
     * the message.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        mDataBind.listSmartRefresh.finishRefresh()
        toast(loadStatus.errorMessage)
        loadStatus.errorMessage.logD("downloadBase64File")
    }

    /**
     * Hands the newly delivered intent to showPayMsg, which reads its data URI.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showPayMsg(intent)
    }

    /**
     * Shared by refresh, onResume and the observers that reload after an action.
     */
    override fun onLoadRetry() {
        if(mOrderId.isNullOrEmpty()) return
        mViewModel.getOrderDetail(mOrderId)
    }

    /**
     * Pads the toolbar below the status bar, uses light status-bar text, and shows dark navigation
     * icons on a white navigation bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolbar)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Creates an adapter over an empty list that binds each string to R.id.tv in flow_order_item.
     * Its click callbacks do nothing.
     */
    private fun initFlow(){
        flowLayoutAdapter = object : FlowLayoutAdapter<String>(ArrayList()) {
            override fun bindDataToView(
                holder: FlowLayoutAdapter.ViewHolder?,
                position: Int,
                bean: String?
            ) {
                holder?.setText(R.id.tv, bean)
            }

            override fun getItemLayoutID(position: Int, bean: String?): Int {
                return R.layout.flow_order_item
            }

            override fun onItemClick(view: View?, position: Int, bean: String?) {
            }

            override fun onItemLongClick(view: View?, position: Int, bean: String?) {
            }
        }
    }

    /**
     * Cancels the order with status "-1" only when the dialog reports type 0. Other types only
     * close the prompt.
     */
    private fun showQuiteSureDialog(id:String) {
        val dialog = DeleteDialog(this)
        dialog.show()
        dialog.setTitleContent("确定取消此订单吗？")
        dialog.setDeleteBtnText("确定")
        dialog.setClickSureListener(object : DeleteDialog.ClickListener{
            override fun onClick(type: Int) {
                if (type == 0) {
                    mViewModel.cancleOrder(id, "-1")
                }
            }
        })
    }

    /**
     * Bound to the layout's click variable. Several handlers read detailData.value with !!, so
     * they expect a detail to have loaded first.
     */
    inner class ClickProxy{
        fun back() { finish() }
        fun call() {
            mSheetDialog1!!.show()
        }

        fun doctorDetail() {
            val bundle = Bundle()
            // The doctor id travels under the "advisory_id" key to the doctor page.
            bundle.putString("advisory_id", mViewModel.detailData.value!!.doctor_id)
            toStartActivity(AdvisoryDoctorActivity::class.java, bundle)
        }

        fun advisory() {
            val intent = Intent(this@BFROrderDetailActivity, ChatActivity::class.java)
            // Opens a chat with the order's doctor using intentType "1".
            intent.putExtra("MESSAGE_ID",mViewModel.detailData.value!!.doctor_id) //单次咨询医生id
            intent.putExtra("intentType", "1")
            startActivity(intent)
        }

        fun cancle() {
            showQuiteSureDialog(mViewModel.detailData.value!!.id)
        }

        /**
         * Prefills the text box with the order's logistics. On confirm, the text is saved through
         * putBfrOrder, and putOrderData then reloads the order.
         */
        fun evaluation() {
            val dialog = InputPostDialog(this@BFROrderDetailActivity)
            dialog.show()
            dialog.setInputContent(mViewModel.detailData.value?.logistics)
            dialog.setClickListener(object : InputPostDialog.DialogClickListener{
                override fun onClick(type: Int) {
                    mViewModel.putBfrOrder(mOrderId, dialog.inputContent)
                    dialog.dismiss()
                }
            })
        }

        fun refundApply() {
            // Asks for the invoice only when checkState is "1" and order_num is present. The URL
            // comes back through downloadInvokeData.
            if(mViewModel.detailData.value?.checkState == "1"){
                mViewModel.detailData.value?.order_num?.let { mViewModel.downloadInvoke(it) }
            }else{
                toast("发票暂未开具")
            }

        }

        fun refundDetail() {
            // With exactly one file it opens that file directly. With any other count, including
            // zero, it shows a chooser over all files.
            if(mFileAdapter.itemCount==1){
                mViewModel.downloadReport(mFileAdapter.data[0].id)
            }else{
                val dialog = BfrReportViewDialog(this@BFROrderDetailActivity)
                dialog.show()
                dialog.setListData(mFileAdapter.data)
                dialog.setClickListener(object : BfrReportViewDialog.DialogClickListener{
                    override fun onClick(id: String?) {
                        // A null id from the chooser only closes the dialog.
                        id?.let { mViewModel.downloadReport(it) }
                        dialog.dismiss()
                    }
                })
            }
        }

        /**
         * Stops with a toast if the payment app is not installed. Otherwise it pays by the loaded
         * detail's id, while auto-pay uses mOrderId.
         */
        fun payOrder() {
            if(!IsInstallApp.checkAliPayInstalled(this@BFROrderDetailActivity)) {
                toast("请先安装支付宝")
                return
            }
             mViewModel.detailData.value?.id?.let { mViewModel.payOrder(it) }
        }
        fun delete() {

        }

        /**
         * Loads the user's contacts. The result arrives on mineDoctorData, which filters them and
         * shows the picker.
         */
        fun sendBfrReport() {
            mViewModel.getAllFriends()
        }
    }

    /**
     * Turns each picture URL into a BaseFileUploadBean with file_type "1". It passes them as JSON,
     * with the tapped position, to the picture browser.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val urls = mutableListOf<BaseFileUploadBean>()
        mPicAdapter.data.forEach {
            urls.add(BaseFileUploadBean().apply {
                url = it
                file_type = "1"
            })
        }
        val intent = Intent(this, PicBrowserActivity::class.java)
        intent.putExtra("fromType", 4)
        intent.putExtra("PIC_DEFAULT_POSITION", position)
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(urls))
        startActivity(intent)
    }

    /**
     * A purchase event posted anywhere in the app reloads this order on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent){
        onLoadRetry()
    }

    override fun onDestroy() {
        // Releases EventBus and the pay plugin before the base class destroys the activity.
        EventBus.getDefault().unregister(this)
        UnifyPayPlugin.getInstance(this).clean()
        super.onDestroy()
    }

    /**
     * Set once auto-pay has fired, so it stays false only until the first detail with isShowPay
     * true.
     */
    var hadShowPay:Boolean = false
    var payResultCode: HashMap<String,String> = HashMap()

    override fun onResult(resultCode: String?, resultInfo: String?) {
    }

    override fun showToolBar() = false
    // 底部弹窗的View
    private  var mSheetDialog1: BottomSheetDialog? = null
    private  var mSheetDialog2: BottomSheetDialog? = null
    // 创建BottomSheetDialog
    private  fun initBottomDialog1() {
        // In the first sheet, the arrow closes it, the phone row swaps to the second sheet, and
        // the other row opens a customer-service chat.
        mSheetDialog1 = BottomSheetDialog(this@BFROrderDetailActivity, R.style.BottomSheetDialog)
        val  view = LayoutInflater.from(this@BFROrderDetailActivity).inflate(R.layout.pt_dialog_bottom_sheet_kf, null, false)
        mSheetDialog1!!.setContentView(view)
        val ivDown = view.findViewById<ImageView>(R.id.iv_down)
        val ll_phone = view.findViewById<LinearLayout>(R.id.ll_phone)
        val ll_sx = view.findViewById<LinearLayout>(R.id.ll_sx)
        ivDown.setOnClickListener(com.valroza.utils.ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSheetDialog1!!.dismiss()
            }
        }))
        ll_phone.setOnClickListener(com.valroza.utils.ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSheetDialog1!!.dismiss()
                mSheetDialog2!!.show()
            }
        }))
        ll_sx.setOnClickListener(com.valroza.utils.ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSheetDialog1!!.dismiss()
                val intent = Intent(this@BFROrderDetailActivity, ChatActivity::class.java)
                // Opens the chat with a fixed id, intentType "3" and a fixed display name.
                intent.putExtra("MESSAGE_ID", "82")
                intent.putExtra("intentType","3")
                intent.putExtra("MESSAGE_NAME","肾行客服")
                startActivity(intent)
            }
        }))
    }
    private  fun initBottomDialog2() {
        // In the second sheet, tapping a number dials it with hyphens removed, so "400-123-4567"
        // becomes "4001234567".
        mSheetDialog2 = BottomSheetDialog(this@BFROrderDetailActivity, R.style.BottomSheetDialog)
        val  view = LayoutInflater.from(this@BFROrderDetailActivity).inflate(R.layout.pt_dialog_bottom_sheet_phone, null, false)
        mSheetDialog2!!.setContentView(view)
        val ivDown = view.findViewById<ImageView>(R.id.iv_down)
        val tvPhone1 = view.findViewById<TextView>(R.id.tv_phone1)
        val tvPhone2 = view.findViewById<TextView>(R.id.tv_phone2)
        ivDown.setOnClickListener(com.valroza.utils.ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSheetDialog2!!.dismiss()
            }
        }))
        tvPhone1.setOnClickListener(com.valroza.utils.ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSheetDialog2!!.dismiss()
                callPhoneWait(tvPhone1.text.toString().replace("-",""))
            }
        }))
        tvPhone2.setOnClickListener(com.valroza.utils.ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                mSheetDialog2!!.dismiss()
                callPhoneWait(tvPhone2.text.toString().replace("-",""))
            }
        }))
    }
    //电话呼叫
    fun callPhoneWait(phoneNum: String){
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is used.
        val intent = Intent(Intent.ACTION_DIAL)
        //描述跳转的路径
        val data = Uri.parse("tel:$phoneNum")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setData(data)
        //调起 activity
        startActivity(intent)
    }

    // 选择医生的dialog
    private var doctorDialog: SelectInspectionDoctorDialog? = null

    // 暂无可提交医生时的提示dialog
    fun showNotDoctorDialog(){
        // Each of the three action entries starts an activity named by a class string in this
        // package. Two of them open the same advisory list.
        val dialog = AddDoctorDialog(this@BFROrderDetailActivity)
        dialog.show()
        // The dialog tells the user there are no doctors to submit to. It asks them to add a
        // doctor, or to pick a health consultant or single consultation first.
        dialog.setDialogContent("暂无可提交的医生，请添加医生\n或选择健康顾问/单次咨询后提交")
        dialog.setShowAdd(true)
        dialog.setClickOnceListener(
            com.valroza.utils.ClickProxy(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent()
                        intent.setClassName(this@BFROrderDetailActivity.packageName,
                            "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity")
                        startActivity(intent)
                    }
                }
            )
        )
        dialog.setClickAddDoctorListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent()
                intent.setClassName(this@BFROrderDetailActivity.packageName,
                    "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity")
                startActivity(intent)
            }
        })
        dialog.setClickHealthListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent()
                intent.setClassName(this@BFROrderDetailActivity.packageName,
                    "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity")
                startActivity(intent)
            }
        })
        dialog.setCloseListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               // Only closes the dialog; no order action follows.
               dialog.cancel()
            }
        })


    }
    // 选择医生后发送报告的dialog
    var allInfoBeans: List<DoctorInfoBean> = ArrayList()
    /**
     * Creates the dialog once and reuses it. The confirm listener is attached only when the dialog
     * is not already showing, and the list is refreshed every time.
     */
    fun showDoctorListDialog(infoBeans: List<DoctorInfoBean>, hintStr: String?) {
        if(doctorDialog == null)doctorDialog = SelectInspectionDoctorDialog(this@BFROrderDetailActivity)
        if (!doctorDialog!!.isShowing()) {
            doctorDialog?.show()
            Log.e("doctorDialog.isShowi", "$doctorDialog--------1")
            doctorDialog?.setClickAgreeListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val doctorIds = mutableListOf<String>()
                    // Reads the list back from the dialog so the user's selections are included.
                    allInfoBeans = doctorDialog!!.infoBeans
                    for (doctorInfoBean in allInfoBeans) {
                        if (doctorInfoBean.isSelected()) {
                            doctorIds.add(doctorInfoBean.getFriend_id())
                        }
                    }
                    if (doctorIds.size != 0) {
                        // Joins the selected friend ids with commas, so ids 7 and 9 become "7,9",
                        // and sends the report for mOrderId.
                        val join = StringUtils.listToString(doctorIds, ',')
                        join?.let { mViewModel.sendBfrReport(mOrderId, it) }
                        doctorDialog?.cancel()
                    } else {
                        toast("请选择医生")
                    }
                }
            })
        }
        doctorDialog?.setInfoBeans(infoBeans)
    }

    /**
     * Writes base64 data to savePath through FileDownloader and shows a toast on success or
     * failure. The call runs inside runOnUiThread.
     */
    private fun downfile(base64Data: String,savePath: String){

        runOnUiThread {
        FileDownloader.downloadBase64File(base64Data, savePath, object : FileDownloader.DownloadListener{
            override fun onDownloadComplete(file: File) {
                    toast("下载成功")
            }

            override fun onDownloadFailed(e: Exception) {
                toast("下载失败${e.localizedMessage}")
                }
            })
        }
    }
    /**
     * Returns at once for a null intent. Otherwise it shows the errStr query parameter from the
     * intent's data URI, and shows a failure toast if reading it throws.
     */
    private fun showPayMsg(intent: Intent?) {
        if(null==intent) return
        var uri: Uri? = null
        try {
            uri = intent.data
            uri.toString().logD("showPayMsg")
            toast(uri?.getQueryParameter("errStr"))
        } catch (e: Exception) {
            e.stackTrace
            toast("支付失败")
        }

    }
}
