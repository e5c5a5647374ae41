/*
 * Lists orders of one type with pull-to-refresh and paging, and turns each row's buttons into
 * navigation, confirmation dialogs, report or invoice downloads, or a payment request. initView
 * wires refresh and load-more to the view model's getOrderList and row clicks to this fragment.
 * onRequestSuccess subscribes to view-model LiveData so that results drive adapter updates, list
 * reloads, the payment plugin or the PDF viewer. The first page is reloaded on lazy load, on every
 * resume and after every cancel or delete result. Failures are routed by request code: the
 * order-list request shows the list's error state, and any other request shows a toast.
 */
package com.allaria.transplant.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.valroza.quasarpatientproject.activity.PDFViewActivity
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.GsonUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentOrderBinding
import com.allaria.transplant.ui.activity.order.BFROrderDetailActivity
import com.allaria.transplant.ui.activity.order.RefundApplyActivity
import com.allaria.transplant.ui.adapter.bfr.BFROrderAdapter
import com.allaria.transplant.ui.dialog.BfrReportViewDialog
import com.allaria.transplant.ui.viewmodel.BFRViewModel
import com.allaria.transplant.util.IsInstallApp

class BFROrderFragment: BaseDbFragment<BFRViewModel, FragmentOrderBinding>(), OnItemClickListener,
    OnItemChildClickListener {


    /**
     * 类型
     */
    private var orderType = 0

    private val mAdapter: BFROrderAdapter by lazy { BFROrderAdapter() }
    /**
     * Called on an existing instance; the type goes into both the field and the arguments, because
     * only the arguments survive when the system recreates the fragment.
     */
    fun getInstance(orderType: Int): BFROrderFragment {
        val fragment = BFROrderFragment()
        fragment.orderType = orderType
        fragment.arguments = bundleOf(Pair("orderType", orderType))
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to the current field when there are no arguments or the key is missing.
        orderType = arguments?.getInt("orderType", orderType) ?: orderType
        // Pull-down asks for the first page (isRefresh true); load-more passes false to fetch the
        // next page.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getOrderList(type = orderType, isRefresh = true)
        }.loadMore {
            mViewModel.getOrderList(orderType, false)
        }

        mDataBind.listRecyclerView.apply {
            vertical()
            divider {
                setColor(getColorExt(R.color.color_F5F6F7))
                setDivider(getDp(10))
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter
            mAdapter.setOnItemClickListener(this@BFROrderFragment)
            mAdapter.setOnItemChildClickListener(this@BFROrderFragment)
        }
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    /**
     * Reloads on each resume, so orders changed on the detail, refund or payment screens show
     * their new state on return.
     */
    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.orderData.observe(this) {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
        // Fires for both cancel and delete, since both go through cancleOrder; either way the
        // whole list is reloaded.
        mViewModel.cancleOrderData.observe(this) {
            onLoadRetry()
        }
        mViewModel.payOrderData.observe(this){
            // Case-insensitive: "SUCCESS" passes, while any other value, including a null errCode,
            // shows the parameter-error toast.
            if(!"success".equals(it.errCode,true)){
                toast("支付参数错误")
            }else{
                // The pay parameters are serialized to a JSON string and passed unchanged as the
                // plugin's payData.
                var data = GsonUtils.toJson(it.appPayRequest)
                payAliPay(data)
            }
        }
        mViewModel.downloadInvokeData.observe(this) {
            val intent = Intent(activity, PDFViewActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", "博富瑞发票")
            startActivity(intent)
        }
        mViewModel.downloadReportData.observe(this) {
            val intent = Intent(activity, PDFViewActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("title", "博富瑞检查报告")
            startActivity(intent)
        }
    }
    private fun payAliPay(appPayRequest: String) {

        val payRequest = UnifyPayRequest()
        payRequest.payChannel = "04"
        payRequest.payData = appPayRequest

        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest)
    }

    /**
     * Only the order-list request uses the list error handling (error layout and refresh state);
     * every other request code, such as downloads or cancel, just toasts the message.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "bfrtest/getBfrOrders" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
            else -> {
                ToastUtils.showTextToast(context, loadStatus.errorMessage)
            }
        }

    }

    /**
     * First-page request with loadingXml set, used for the initial load, retries, resumes and
     * post-cancel reloads.
     */
    override fun onLoadRetry() {
        mViewModel.getOrderList(type = orderType, isRefresh = true, loadingXml = true)
    }

    /**
     * Opens the order detail, passing the row's id under "advisory_id".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var bundle = bundleOf(
            Pair("advisory_id", mAdapter.getItem(position).id)
        )
        toStartActivity(BFROrderDetailActivity::class.java, bundle)

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the refund branch uses this bundle; the other branches declare their own local
        // bundle, which shadows it.
        val bundle = Bundle()
        when (view.id) {
            //继续咨询
            R.id.btn_order_advisory -> {
                val bundle = bundleOf(
                    Pair("advisory_id", mAdapter.getItem(position).id)
                )
                toStartActivity(BFROrderDetailActivity::class.java, bundle)
            }
            //取消订单
            R.id.btn_order_cancle -> {
                showQuiteSureDialog(mAdapter.getItem(position).id, false)
            }
            //删除订单
            R.id.btn_order_delete -> {
                showQuiteSureDialog(mAdapter.getItem(position).id, true)
            }
            //查看报告
            R.id.btn_order_evaluation -> {
                var data = mAdapter.getItem(position)
                val report = data.report
                // Exactly one report is downloaded directly; two or more open a picker dialog; a
                // null or empty list does nothing.
                if(!report.isNullOrEmpty()&&report.size == 1){
                    mViewModel.downloadReport(report[0].id)
                }else if(!report.isNullOrEmpty()&&report.size >1){
                    // The list is set after show(), which works because setListData only touches
                    // the adapter; a tapped file with a non-null id is downloaded and the dialog
                    // is dismissed.
                    val dialog = context?.let { BfrReportViewDialog(it) }
                    dialog?.show()
                    dialog?.setListData(report)
                    dialog?.setClickListener { id ->
                        id?.let { mViewModel.downloadReport(it) }
                        dialog.dismiss()
                    }
                }
            }
            //支付
            R.id.btn_order_pay -> {
                // Without the app installed, the return leaves onItemChildClick before the detail
                // screen is opened with is_show_pay set.
                if(!IsInstallApp.checkAliPayInstalled(context)){
                    toast("请先安装支付宝")
                    return
                }
                val bundle = bundleOf(
                    Pair("advisory_id", mAdapter.getItem(position).id),
                    Pair("is_show_pay", true)
                )
                toStartActivity(BFROrderDetailActivity::class.java, bundle)
            }
            //退款
            R.id.btn_refund -> {
                // Refund needs both the order id and the order's type.
                bundle.putString("order_id", mAdapter.getItem(position).id)
                bundle.putInt("type", mAdapter.getItem(position).type)
                toStartActivity(RefundApplyActivity::class.java, bundle)
            }
            //发票
            R.id.btn_refund_detail -> {
                // The invoice is downloaded by order number only when checkState is exactly "1";
                // any other value shows the not-yet-issued toast.
                if (mAdapter.getItem(position).checkState == "1") {
                    mViewModel.downloadInvoke(mAdapter.getItem(position).order_num)
                } else {
                    toast("发票暂未开具")
                }
            }
        }
    }

    /**
     * Confirms before cancelling or deleting; only a callback type of 0 calls cancleOrder, with
     * status "3" for delete or "-1" for cancel, and any other type is ignored.
     */
    private fun showQuiteSureDialog(id: String, isDelete: Boolean) {
        val deleteDialog = DeleteDialog(activity)
        deleteDialog.show()
        deleteDialog.setTitleContent(if (isDelete) "确定删除此订单吗？" else "确定取消此订单吗？")
        deleteDialog.setDeleteBtnText("确定")
        deleteDialog.setClickSureListener { type ->
            when (type) {
                0 -> mViewModel.cancleOrder(id, if (isDelete) "3" else "-1")
            }
        }
    }

}
