/*
 * Lists the user's bills for one month with pull-to-refresh and paging. A boolean intent extra
 * picks the toolbar title and the type code, "2" or "0", sent with every bill request. The month
 * comes from a "date" extra or defaults to the current month. onLoadRetry reloads the first page
 * and sets mIsRefresh, while load-more fetches further pages and clears it, so the observer in
 * onRequestSuccess can tell an empty first page from an empty later page. The month picker
 * replaces mDate and reloads, refusing months later than the current one.
 */
package com.allaria.transplant.ui.activity.user

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.valroza.utils.DateUtil
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityAllBillsBinding
import com.allaria.transplant.ui.adapter.user.HealthMoneyAdapter
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel

class AllBillsActivity :
    BaseDbActivity<HealthMoneyViewModel, ActivityAllBillsBinding>() {

    /**
     * Read once, on first use; false when the extra is absent.
     */
    private val mType by lazy { intent.getBooleanExtra("isJIn", false) }     //传递过来的类型

    /**
     * Month sent with every bill request. It is set in initView before any request and only ever
     * replaced by a non-null month, which the !! uses rely on.
     */
    var mDate: String? = null     //选择的日期

    /**
     * True while the latest request is a first-page load; decides whether an empty result shows
     * the empty view.
     */
    private var mIsRefresh = true

    private val testAdapter: HealthMoneyAdapter by lazy { HealthMoneyAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(if (mType) "健康金明细" else "我的账单", onBack = { finish() })
        mDate = intent.getStringExtra("date")
        // A missing or empty extra falls back to the current month, so requests never get a null
        // date.
        if (mDate.isNullOrEmpty()) {
            mDate = DateUtils.getCurrentMonth()
        }
        mDataBind.tvDate.text = mDate
        mDataBind.click = ClickProxy()
        mDataBind.listSmartRefresh.apply {
            refresh(onRun = {
                onLoadRetry()
            }).loadMore {
                mIsRefresh = false
                // The last argument is false here and true in onLoadRetry; that is the only
                // difference between a page load and a refresh.
                mViewModel.getBillList(if (mType) "2" else "0", mDate!!, false)
            }
        }
        mDataBind.listRecyclerView.vertical().divider {
            setDivider(1)
            setColor(getColorExt(R.color.colorDivider))
            setStartVisible(true)
            setMargin(15)
            setIncludeVisible(true)
            setOrientation(DividerOrientation.VERTICAL)
        }.setAdapter(testAdapter)
        // Wraps the refresh layout in a LoadSir status manager; its reload callback shows the
        // loading state and restarts from the first page.
        setUiStatusManger(
            LoadSir.getDefault().register(mDataBind.listSmartRefresh,
                object : Callback.OnReloadListener {
                    override fun onReload(view: View?) {
                        showLoadingUi()
                        onLoadRetry()
                    }
                })
        )
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.billListData.observe(this@AllBillsActivity, Observer {
            // Example: a refresh returning 0 items shows the empty view, while a load-more
            // returning 0 items still goes to the adapter with the success view.
            if (it.list.size > 0 || !mIsRefresh) {
                showSuccessUi()
                testAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
            } else {
                showEmptyUi()
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "order/bills" -> {
                // Only the bill request's failure is handled; the adapter helper receives the
                // status manager and refresh layout to show the error.
                testAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        // Set before the request so the observer treats the next result as a first page.
        mIsRefresh = true
        mViewModel.getBillList(if (mType) "2" else "0", mDate!!, true)
    }

    fun back() {
        finish()
    }

    inner class ClickProxy {
        //选择日期
        fun date() {
            // The picker shows only year and month wheels (setType) and opens on the current
            // mDate; only the submit listener acts, and the change and cancel listeners are empty.
            TimePickerBuilder(
                this@AllBillsActivity,
                OnTimeSelectListener { date, _ ->
                    val selectedMonth = DateUtils.getDateMonth(date)
                    // Both months drop their dashes and compare as integers, which orders them
                    // correctly as long as both strings share the same year-then-month layout.
                    var mCurrentDate = DateUtils.getCurrentMonth().replace("-", "").toInt()
                    var mSelectDate = selectedMonth!!.replace("-", "").toInt()
                    //选择日期不能大于当前日期
                    if (mCurrentDate >= mSelectDate) {
                        // Only an accepted month replaces mDate and reloads from the first page; a
                        // later month leaves the list as it is and shows a toast.
                        mDate = selectedMonth
                        // The label text comes from getDateMonthStr, while mDate keeps
                        // getDateMonth's form for requests.
                        mDataBind.tvDate.text = DateUtils.getDateMonthStr(date)
                        onLoadRetry()
                    } else {
                        ToastUtils.showTextToast(this@AllBillsActivity, "选择的月份不能大于当前月份")
                    }
                })
                .setTimeSelectChangeListener(
                    OnTimeSelectChangeListener { }
                )
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(false)
                .setDate(DateUtil.dataToCalendar(mDate))
                .addOnCancelClickListener {
                }
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9.toInt())
                .setCancelColor(0xFF7C7D7E.toInt())
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build().show()
        }
    }


}
