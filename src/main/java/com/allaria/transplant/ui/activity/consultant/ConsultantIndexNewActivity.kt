/*
 * Shows a price-specification hall. The user picks a specification from a grid, then goes on to a
 * doctor-selection screen or a payment screen. initImmersionBar parses an optional DoctorInfo JSON
 * extra, sizes the header views, wires up the grid adapter and starts the load through
 * onLoadRetry. onRequestSuccess observes basePriceData: it fills the adapter, selects the first
 * entry, sets the button label and adapts the column count. ClickProxy is bound through data
 * binding, and its next() reads the same mDoctorInfo to pick the destination.
 */
package com.allaria.transplant.ui.activity.consultant

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.valroza.utils.DimenUtil
import com.valroza.utils.ScreenUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.databinding.ActivityConsultantIndexNewBinding
import com.allaria.transplant.ui.adapter.consultant.SpecificationAdapter
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel

/**
 * 健康顾问大厅
 */
class ConsultantIndexNewActivity : BaseDbActivity<ConsultantViewModel, ActivityConsultantIndexNewBinding>() {
    private val bgImgUrl =
        "https://cdn.example/WEB/home_jkgw_icon_dqhf.png"
    private val mSpecificationAdapter by lazy {
        SpecificationAdapter()
    }

    /**
     * The key is read as it stands and matches the key next() writes, so the payment screen gets
     * the same extra name.
     */
    private val mDoctorInfoStr: String? by lazy { intent.getStringExtra("dcotor_info") }
    private var mDoctorInfo: DoctorInfo? = null
    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        ActivityControl.getInstance().add(this)
    }

    override fun showToolBar(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        mToolbar.initBack("健康顾问") {
            finish()
        }
        mToolbar.gone()
        // mDoctorInfo stays null when the extra is missing or GsonConvertUtil.getInstance()
        // returns null. Every later branch then shows select_service_doctor and routes to
        // HealthConsultantActivity.
        mDoctorInfoStr?.let {
            mDoctorInfo = GsonConvertUtil.getInstance()
                ?.strConvertObj(DoctorInfo::class.java, it)
        }
        ImmersionBar.with(this)
            .titleBar(null)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
        mDataBind.ivBack.setOnClickListener {
            onBackPressed()
        }
        val llp = mDataBind.ivBg.layoutParams as LinearLayout.LayoutParams
        llp.width = ScreenUtils.getScreenWidth(this)
        // Keeps a 375:494 aspect ratio at full screen width. For example, a width of 1080 gives
        // 1080 * 494 / 375 = 1422.72, truncated to 1422.
        llp.height = (llp.width * 494.0 / 375.0).toInt()
        mDataBind.ivBg.layoutParams = llp

        val mStatusHeight = ScreenUtils.getStatusBarHeight(this)
        val mlp = mDataBind.rlBar.layoutParams as (RelativeLayout.LayoutParams)
        val margin = mStatusHeight + DimenUtil.dip2px(6)
        // The margin is set on the existing params object without reassigning it. The offset is
        // the status-bar height plus 6dp, so a 72px bar at density 3 gives 72 + 18 = 90.
        mlp.setMargins(0, margin, 0, 0)


        mDataBind.rvConsultantSpecification.run {
            grid(4)
            divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(11, true)
                setStartVisible(false)
                setIncludeVisible(true)
                setEndVisible(false)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = mSpecificationAdapter
            // Each tap moves the selection and, when a doctor is known, relabels the button with
            // that item's fee at one decimal.
            mSpecificationAdapter.setOnItemClickListener { _, _, position ->
                mSpecificationAdapter.changePosition(position)
                if (mDoctorInfo == null) {
                    mDataBind.rtvBtn.text = getString(R.string.select_service_doctor)
                } else {
                    mDataBind.rtvBtn.text =
                        "¥${DateUtils.formatFloatStr(mSpecificationAdapter.data[position].fee, 1)} 去支付"
                }
            }

        }
        Glide.with(mDataBind.ivBg).load(bgImgUrl)
            .placeholder(R.mipmap.home_jkgw_bg_tw)
            .into(mDataBind.ivBg)

        // The first load is started here, after the adapter and listeners exist.
        onLoadRetry()
    }

    override fun onLoadRetry() {
        mViewModel.getBasePrice()
    }


    override fun onRequestSuccess() {
        mViewModel.basePriceData.observe(this, { list ->
            mSpecificationAdapter.setList(list)
            // Each emitted list replaces the adapter data and resets the selection to index 0.
            mSpecificationAdapter.changePosition(0)
            if (mDoctorInfo == null) {
                mDataBind.rtvBtn.text = getString(R.string.select_service_doctor)
            } else if (mSpecificationAdapter.data.isNotEmpty()) {
                mDataBind.rtvBtn.text =
                    "¥${DateUtils.formatFloatStr(mSpecificationAdapter.data[0].fee, 1)} 去支付"
            }
            mDataBind.rvConsultantSpecification.run {
                // The column count follows the item count: 2 items give 2 columns, while 0 or 6
                // items fall to the else branch and give 4.
                when (list.size) {
                    in 1..3 -> grid(list.size)
                    else -> grid(4)
                }
            }
        })
    }

    inner class ClickProxy {
        fun next() {
            val bundle = Bundle()
            // The whole adapter list is serialized under "SelectDose", not only the selected
            // entry.
            bundle.putString("SelectDose", GsonConvertUtil.getInstance()!!.beanConvertJson(mSpecificationAdapter.data))
            if (mDoctorInfo == null) {
                HealthConsultantActivity::class.java.toStartActivity(bundle)
            } else {
                // The parsed DoctorInfo is changed in place before it is passed on as
                // Serializable.
                mDoctorInfo!!.health_price = mSpecificationAdapter.data
                bundle.putSerializable("dcotor_info", mDoctorInfo)
                ConsultantPayActivity::class.java.toStartActivity(bundle)
            }
        }
    }
}
