/*
 * Shows a filterable list of expert consultations: a drop-down menu (province, department, sort),
 * a search box and an AdvisoryFragment placed in the filter content area. Filter choices are
 * written into the view model's province, department and sort values, while a submitted search
 * keyword is passed straight to the fragment through searchStr. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy, and it closes itself when a health
 * consultant purchase event arrives.
 */
package com.allaria.transplant.ui.activity.advisory

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import com.baiiu.filter.DropMenuAdapter
import com.baiiu.filter.entity.FilterUrl
import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.utils.InputUtil
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.transplant.R
import com.allaria.transplant.common.DoctorApplication
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.databinding.ActivityAdvisoryListBinding
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvisoryListActivity : BaseDbActivity<AdvisoryViewModel, ActivityAdvisoryListBinding>(),
    OnItemClickListener, OnFilterDoneListener {

    /**
     * The order of these titles must match the order of the data arrays given to DropMenuAdapter
     * and the position cases 0, 1 and 2 in onFilterDone.
     */
    private val titleList = arrayOf("省份", "科室", "综合排序")

    var keywords = ""

    /**
     * Reuses a fragment already attached to the container, for example after the activity is
     * recreated, before creating a new one, so that the isAdded check below does not add a second
     * copy.
     */
    private val fragment by lazy {
        supportFragmentManager.findFragmentById(R.id.mFilterContentView) as? AdvisoryFragment
            ?: AdvisoryFragment()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("专家咨询") {
            onBackPressed()
        }
        // Province names come from the local database, and department names come from the
        // application-wide office list.
        val provice = DBManager.getInstance().getProvice(applicationContext)
        mDataBind.dropDownMenu.setMenuAdapter(
            DropMenuAdapter(
                this, titleList,
                provice.toTypedArray(),
                DoctorApplication.office.toTypedArray(),
                PatientConst.DATA.sort,
                this
            )
        )
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.mFilterContentView, fragment).commit()
        }

        mDataBind.llNoSearch.setOnClickListener {
            mDataBind.llNoSearch.visibility = View.GONE
            mDataBind.etSearch.visibility = View.VISIBLE
            InputUtil.openKeybord(mDataBind.etSearch)
            mDataBind.etSearch.requestFocus() //获得焦点
        }
        // Only the search action is handled, and returning false leaves the event unconsumed.
        mDataBind.etSearch.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    keywords = mDataBind.etSearch.text.toString()
                    hideOffKeyboard()
                    InputUtil.closeKeybord(mDataBind.etSearch)
                    // A blank entry only shows the hint toast and keeps the edit box open; a
                    // non-blank one clears the box, restores the placeholder and starts the
                    // search.
                    if (keywords.isNotEmpty()) {
                        mDataBind.etSearch.setText("")
                        mDataBind.llNoSearch.visibility = View.VISIBLE
                        mDataBind.etSearch.visibility = View.GONE
                        fragment.searchStr(keywords)
                    } else {
                        getString(R.string.advisory_sraech_hint).toast()
                    }
                }
            }
            false
        }
        // Focusing the search box closes an open filter menu so the two never show together.
        mDataBind.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && mDataBind.dropDownMenu.isShowing) {
                mDataBind.dropDownMenu.close()
            }
        }
    }

    override fun onPause() {
        // Moving focus onto the menu takes it away from the search box before the keyboard is
        // closed.
        mDataBind.dropDownMenu.requestFocus() //获取焦点,关闭EditText的焦点
        InputUtil.closeKeybord(mDataBind.dropDownMenu)
        super.onPause()
    }

    /**
     * 筛选菜单选择回调
     */
    override fun onFilterDone(position: Int, positionTitle: String, urlValue: String) {

        // The indicator text and the branch below are read from the FilterUrl singleton, not from
        // the callback's parameters.
        mDataBind.dropDownMenu.setPositionIndicatorText(
            FilterUrl.instance().position,
            FilterUrl.instance().positionTitle
        )
        mDataBind.dropDownMenu.close()
        when (FilterUrl.instance().position) {
            // The chosen province title is turned into its id through the database before being
            // stored.
            0 ->//省份
                mViewModel.province
                    .setValue(
                        DBManager.getInstance()
                            .getSelectProvinceId(FilterUrl.instance().positionTitle, this)
                    )
            // Choosing "全部" stores null instead of the title.
            1 ->//科室
                mViewModel.department.value =
                    if (FilterUrl.instance().positionTitle == "全部") null else FilterUrl.instance().positionTitle
            2 ->//综合排序
                mViewModel.sort.value = FilterUrl.instance().positionTitle
        }
    }
    /**
     * Delivered on the main thread, so calling finish here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * Back first closes an open filter menu, and only leaves the screen when the menu is already
     * closed.
     */
    override fun onBackPressed() {
        if (mDataBind.dropDownMenu.isShowing) {
            mDataBind.dropDownMenu.close()
        } else {
            super.onBackPressed()
        }
    }
}
