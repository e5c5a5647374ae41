/*
 * Shows a user's balance above a paged bill list filtered by month. The chosen month lives in
 * mDate, and every bill request reads it: pull-to-refresh, load-more, the placeholder's retry and
 * the month picker all send it to the view model. Each resume reloads both the balance and the
 * bills. Two LiveData observers fill the header and the adapter, and failures are routed by
 * request path so only the failing part shows an error.
 */
package com.allaria.transplant.ui.activity.user

import android.graphics.Color
import android.os.Bundle
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityHealthMoneyBinding
import com.allaria.transplant.ui.adapter.user.HealthMoneyAdapter
import com.allaria.transplant.ui.viewmodel.HealthMoneyViewModel
import java.util.Date

open class HealthMoneyActivity : BaseDbActivity<HealthMoneyViewModel, ActivityHealthMoneyBinding>() {

    private val testAdapter by lazy { HealthMoneyAdapter() }

    /**
     * The month sent with every bill request; it starts at the current month and changes only when
     * the picker accepts a month.
     */
    private var mDate = DateUtils.getCurrentMonth();

    override fun initView(savedInstanceState: Bundle?) {
        //加载占位图
        val status = LoadSir.getDefault().register(
            mDataBind.listRecyclerView
        ) {
            //点击重新加载
            showLoadingUi()
            mViewModel.getBillList("1", mDate, true)
        }
        // Stored in the base field so loadListError below can put the list into its error state.
        uiStatusManger = status
        mDataBind.setClick(ClickProxy())
        mDataBind.listSmartRefresh
            .refresh {
                mViewModel.getBillList("1", mDate, true)
            }
            .loadMore {
                mViewModel.getBillList("1", mDate, false)
            }
        mDataBind.listRecyclerView.run {
            vertical()
            divider {
                color = getColorExt(R.color.colorDivider)
                setDivider(1)
                startVisible = true
                setMargin(15)
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = testAdapter
        }

        // Shows the current month, matching the starting value of mDate.
        mDataBind.tvDate.text = DateUtils.getDateMonthStr(Date())
    }

    override fun onResume() {
        super.onResume()
        // Reloads both balance and bills each time the screen comes back to the foreground.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Each bill result goes to loadListSuccess along with the refresh layout, after any
        // placeholder is cleared.
        mViewModel.billListData.observe(this) {
            showSuccessUi()
            testAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
        mViewModel.listData.observe(this) {
            mDataBind.tvBalance.text = it.rmb
            mDataBind.tvBalanceYa.text = "总树芽" + it.fee
            // Withdraw is offered only for a balance of at least 1: "0.99" hides the button and
            // "1.00" shows it.
            if (it.rmb.toDouble() >= 1) {
                mDataBind.btnWithdraw.visible()
            } else {
                mDataBind.btnWithdraw.gone()
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // A failed balance request covers the screen with the error placeholder, a failed bill
        // request goes to the list's error handling, and any other path is ignored.
        when (loadStatus.requestCode) {
            "order/getUserFee" -> {
                showErrorUi(loadStatus.errorMessage)
            }
            "order/bills" -> {
                testAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    mDataBind.listSmartRefresh
                )
            }
        }
    }


    override fun onLoadRetry() {
        mViewModel.getBillList("1", mDate, true, true)
        mViewModel.getList(true, "1", true)
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(mDataBind.toolbar)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()

    }

    /**
     * Handed to the binding through setClick, so the layout's click handlers land here.
     */
    inner class ClickProxy {
        fun all() {
            val bundle = Bundle()
            // Passes on the selected month, so the full bill list opens at that same month.
            bundle.putString("date", mDate)
            toStartActivity(AllBillsActivity::class.java, bundle)
        }

        fun withdraw() {
            toStartActivity(BindAlipayActivity::class.java)
        }

        fun back() {
            finish()
        }

        fun showDesc() {
            toStartActivity(HealthMoneyDescActivity::class.java)
        }

        fun date() {

            // Opens a picker that shows only the year and month columns, because setType enables
            // just the first two.
            TimePickerBuilder(
                this@HealthMoneyActivity
            ) { date, _ ->
                val ss = DateUtils.getCurrentMonth()
                    .replace("-", "")
                // Both months have their dashes removed and are compared as integers, so with the
                // same year-then-month format a later month gives a larger number; the current
                // month itself is accepted.
                val s: String = DateUtils.getDateMonth(date).replace("-", "")
                if (ss.toInt() >= s.toInt()) {
                    // Clears the previous month's bills so they are not shown under the new
                    // month's label while the request runs.
                    testAdapter.setList(null)
                    mDate = DateUtils.getDateMonth(date)
                    mDataBind.tvDate.text = DateUtils.getDateMonthStr(date)
                    mViewModel.getBillList("1", mDate, true, true)
                } else {
                    // For a month after the current one, only this toast appears (the selected
                    // month cannot be later than the current month), and mDate stays unchanged.
                    ToastUtils.showTextToast(this@HealthMoneyActivity, "选择的月份不能大于当前月份")
                }

            }

                .setTimeSelectChangeListener {
                }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(false)
                .addOnCancelClickListener { }
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(-0xc17c07)
                .setCancelColor(-0x838282)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build()
                .show()
        }
    }

    /**
     * The screen uses the toolbar from its own layout, which initImmersionBar sets as the title
     * bar.
     */
    override fun showToolBar(): Boolean {
        return false
    }


}
