/*
 * Lets the user choose a doctor from a filterable, searchable list shown by
 * HealthConsultantFragment, then opens ConsultantPayActivity with that doctor and the prices
 * passed into this screen. Drop-down filter choices are written to the activity's
 * ConsultantViewModel LiveData (province, department, sort). The fragment observes that LiveData
 * and reloads. Search keywords bypass the view model and go straight to fragment.searchStr. The
 * toolbar menu reads the selected doctor back from the fragment, and Back closes an open drop-down
 * before leaving.
 */
package com.allaria.transplant.ui.activity.consultant

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.baiiu.filter.DropMenuAdapter
import com.baiiu.filter.entity.FilterUrl
import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.InputUtil
import com.valroza.utils.ToastUtils
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.common.DoctorApplication
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.databinding.ActivityAdvisoryListBinding
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel

/**
 * des:健康咨询
 */
class HealthConsultantActivity : BaseDbActivity<ConsultantViewModel, ActivityAdvisoryListBinding>(),
        OnItemClickListener, OnFilterDoneListener {
    /**
     * JSON text supplied by the launching screen under "SelectDose", read once on first access. It
     * is null when the extra is absent and is only parsed when the user confirms a doctor.
     */
    private val mSelectDoseStr: String? by lazy {
        intent.getStringExtra(
                "SelectDose"
        )
    }

    /**
     * Column titles for the drop-down menu; their order fixes the positions 0, 1 and 2 handled in
     * onFilterDone.
     */
    private val titleList = arrayOf("省份", "科室", "综合排序")

    /**
     * Last submitted search text; only a non-empty value is forwarded to the fragment.
     */
    var keywords = ""
    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("选择为您服务的医生") {
            onBackPressed()
        }
        mToolbar.setOnMenuClickListener {
            // Confirm action: nothing is launched until the user has marked a doctor selected in
            // the fragment's list.
            val item = fragment.getSelectDoctor()
            if (item == null) {
                ToastUtils.showTextToast(this@HealthConsultantActivity, "请选择为您服务的医生")
                return@setOnMenuClickListener
            }
            val bundle = Bundle()
            // The parsed price list is stored on the doctor object itself, so the single
            // Serializable put under "dcotor_info" carries both doctor and prices.
            item.health_price = GsonConvertUtil.getInstance().strConvertArray(
                    HealthPrice::class.java, mSelectDoseStr)

            bundle.putSerializable("dcotor_info", item)
            toStartActivity(ConsultantPayActivity::class.java, bundle)
        }

        // Province names from the local database fill the first column, DoctorApplication.office
        // the second and PatientConst.DATA.sort the third.
        val headers = DBManager.getInstance().getProvice(applicationContext)
        mDataBind.dropDownMenu.setMenuAdapter(
                DropMenuAdapter(
                        this,
                        titleList,
                        headers.toTypedArray(),
                        DoctorApplication.office.toTypedArray(),
                        PatientConst.DATA.sort,
                        this
                )
        )
        // `fragment` is the one restored with the activity, if any, so it is added only once.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.mFilterContentView, fragment)
                    .commit()
        }
        // Tapping the placeholder swaps it for the edit field, opens the keyboard and focuses it;
        // a search submit swaps them back.
        mDataBind.llNoSearch.setOnClickListener {
            mDataBind.llNoSearch.visibility = View.GONE
            mDataBind.etSearch.visibility = View.VISIBLE
            InputUtil.openKeybord(mDataBind.etSearch)
            mDataBind.etSearch.requestFocus()
        }
        mDataBind.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty text only shows a hint toast and leaves the field open. Non-empty text is
                // cleared from the field, the placeholder is restored, and the keywords trigger a
                // fragment reload.
                keywords = mDataBind.etSearch.text.toString()
                hideOffKeyboard(this)
                InputUtil.closeKeybord(mDataBind.etSearch)
                if (keywords.isNotEmpty()) {
                    mDataBind.etSearch.setText("")
                    mDataBind.llNoSearch.visibility = View.VISIBLE
                    mDataBind.etSearch.visibility = View.GONE
                    fragment.searchStr(keywords)
                } else {
                    toast(getString(R.string.advisory_sraech_hint))
                }
            }
            // Returning false reports the action as not consumed, so default editor handling still
            // runs.
            false
        })
        mDataBind.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Any open drop-down is closed once the search field gains focus.
                if (mDataBind.dropDownMenu.isShowing) {
                    mDataBind.dropDownMenu.close()
                }
            }
        }

    }


    override fun onBackPressed() {
        // The first Back press only closes an open drop-down; leaving the screen takes another
        // press.
        if (mDataBind.dropDownMenu.isShowing) {
            mDataBind.dropDownMenu.close()
        } else {
            super.onBackPressed()
        }
    }

    override fun onFilterDone(position: Int, positionTitle: String?, urlValue: String?) {
        // The parameters are not used; position and title are read from FilterUrl.instance() for
        // both the indicator text and the branch below.
        mDataBind.dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle)
        mDataBind.dropDownMenu.close()
        when (FilterUrl.instance().position) {
            // Each assignment fires the fragment's observer and reloads the list. The province
            // title is mapped to an id through the database, and choosing "全部" in column 1 sets
            // department to null. The sort title is stored as shown.
            0 -> mViewModel.province.value =
                    DBManager.getInstance().getSelectProvinceId(FilterUrl.instance().positionTitle, this)
            1 -> mViewModel.department.value =
                    if (FilterUrl.instance().positionTitle == "全部") null else FilterUrl.instance().positionTitle
            2 -> mViewModel.sort.value = FilterUrl.instance().positionTitle
        }

    }

    private val fragment by lazy {
        // Reuses a fragment already attached to the container, for example after recreation, or
        // creates a new one. The first access in initView makes this choice.
        supportFragmentManager.findFragmentById(R.id.mFilterContentView) as? HealthConsultantFragment
            ?: HealthConsultantFragment()
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onPause() {
        // Focus is moved to the drop-down and the keyboard is closed before the activity pauses.
        mDataBind.dropDownMenu.requestFocus()
        InputUtil.closeKeybord(mDataBind.dropDownMenu)
        super.onPause()
    }
}
