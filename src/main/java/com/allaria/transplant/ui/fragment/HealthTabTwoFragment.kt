/*
 * Shows the second health tab and sends each button to its screen, gated by
 * BaseApplication.userNeedInput(): when that returns true the user gets a prompt leading to the
 * stage-selection screen instead. The HLA button btnHealthHistor3 is shown and wired only for
 * certain stage and transplant-wish values, read first from the cached login result and later from
 * HomeTopRefreshEventBean posts on EventBus. Its click asks the view model for a date; success
 * opens a screen carrying it, and a failed organ/getLastDate request shows a toast.
 */
package com.allaria.transplant.ui.fragment

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.valroza.quasarpatientproject.activity.CurrentMedicineActivity
import com.valroza.quasarpatientproject.activity.DailyTwoActivity
import com.valroza.quasarpatientproject.activity.EventList1Activity
import com.valroza.quasarpatientproject.activity.FollowUpRecordsActivity3
import com.valroza.quasarpatientproject.activity.HealthHistoryActivity
import com.valroza.quasarpatientproject.activity.InspectionActivity
import com.valroza.quasarpatientproject.activity.PeritonealDialysisActivity
import com.valroza.quasarpatientproject.activity.hemodialysis.HemodialysisActivity
import com.valroza.quasarpatientproject.fragment.HLABaseFragment
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visibleOrInvisible
import com.allaria.library.common.ui.DoubleMenuDialog
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HomeTopRefreshEventBean
import com.allaria.transplant.databinding.FragmentHealthTabTwoBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HealthTabTwoFragment : BaseDbFragment<TestViewModel,FragmentHealthTabTwoBinding>(){

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_tab_two
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This registration must stay paired with the unregister in onDestroyView; EventBus throws
        // if the same subscriber is registered twice, so a second initView without the view being
        // destroyed in between would fail.
        EventBus.getDefault().register(this);
      // The !! throws if UserController has no instance; a null loginResultCache instead passes
      // two nulls on, which hides the HLA button.
      val loginResultCache = UserController.getInstance()!!.loginResultCache
        refreshTopBgStatus(loginResultCache?.stage, loginResultCache?.will_transplant);
    }

    override fun onBindViewClick() {
        // btnHealthHistor3 is left out of this set because its listener is set and cleared in
        // refreshTopBgStatus.
        setOnclickNoRepeat(mDataBind.btnHealthHistor1, mDataBind.btnHealthHistor2,mDataBind.btnHealthHistor5, mDataBind.btnHealthDaily,mDataBind.btnHealthHyjl,mDataBind.btnHealthHistory, mDataBind.btnHealthEvent, mDataBind.btnHealthMedicine){
            // Every branch has the same shape: open its activity when no more input is needed,
            // otherwise show the completion prompt.
            when (it.id) {
                R.id.btn_health_histor1-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(PeritonealDialysisActivity::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
                R.id.btn_health_histor2-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(HemodialysisActivity::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
                R.id.btn_health_histor5-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(FollowUpRecordsActivity3::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
                R.id.btn_health_daily-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(DailyTwoActivity::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
                R.id.btn_health_event-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(EventList1Activity::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
                R.id.btn_health_history-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(HealthHistoryActivity::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
                R.id.btn_health_hyjl-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(InspectionActivity::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
                R.id.btn_health_medicine-> {
                    if (!BaseApplication.getInstance().userNeedInput()) {
                        toStartActivity(CurrentMedicineActivity::class.java)
                    } else {
                        showDoubleDialog()
                    }
                }
            }
        }
    }


    var titleDialog: DoubleMenuDialog? = null
    /**
     * Builds a new dialog on each call and keeps the latest in titleDialog. Confirm dismisses it
     * and starts the stage-selection activity by its class name string, resolved in mActivity's
     * package, with FLAG_ACTIVITY_NEW_TASK. Returns without showing anything if the fragment has
     * no activity.
     */
    private fun showDoubleDialog() {
        if (mActivity ==null) return
        val dialog = DoubleMenuDialog(mActivity!!)
        titleDialog = dialog
        dialog.show()
        dialog.setSurelText("去完善")
        dialog.setCancelText("取消")
        dialog.setDialogContent("请先完善您的健康信息")
        dialog.setClickAgreeListener({
            dialog.dismiss()
            startActivity(Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                component =
                    mActivity?.let { ComponentName(it, "com.allaria.transplant.ui.activity.information.ChooseStageActivity") }
            })
        })
        dialog.setClickDisagreeListener({ dialog.cancel() })
    }

    /**
     * MAIN delivery lets this handler touch views even when the event is posted from a background
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTopBgStatus(bean: HomeTopRefreshEventBean) {
        // The event's willTran field fills the same parameter that the cached login result fills
        // from will_transplant.
        refreshTopBgStatus(bean.stage, bean.willTran)
    }

    /**
     * 根据阶段和移植意愿显示或隐藏 btnHealthHistor3
     */
    private fun refreshTopBgStatus(status: String?, willTran: String?) {
        // Putting the constant first makes equals tolerate nulls. For example, stage "2" shows the
        // button whatever willTran is, and stage "1" with willTran "是" shows it. Stage "1" with
        // any other or null willTran hides it, and so does a null stage.
        if ("2" == status || ("1" == status && "是" == willTran)) {
            visibleOrInvisible(mDataBind.btnHealthHistor3, true)
            // setOnClickListener replaces any earlier listener, so repeated refreshes never stack
            // handlers.
            mDataBind.btnHealthHistor3.setOnClickListener{
                if (!BaseApplication.getInstance().userNeedInput()) {
                    mViewModel.getHlaDate()
                } else {
                    showDoubleDialog()
                }
            }
        } else {
            visibleOrInvisible(mDataBind.btnHealthHistor3, false)
            // Clearing the listener leaves the hidden button with no handler for stages that do
            // not qualify.
            mDataBind.btnHealthHistor3.setOnClickListener(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering ends event delivery once the view is gone, since the event handler writes
        // to mDataBind views.
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures tagged with the request code organ/getLastDate are reported, as a toast of
        // the error message; other codes are ignored here.
        when (loadStatus.requestCode) {
            "organ/getLastDate" -> {
                toast(loadStatus.errorMessage)
            }
        }
    }

    override fun onRequestSuccess() {
        // Each value emitted by dateData starts a new screen with the value under the INTENT_DATE
        // extra; activity?. skips the launch when the fragment is detached.
        mViewModel.dateData.observe(this, androidx.lifecycle.Observer {
            val intent = Intent(activity, HLABaseFragment::class.java)
            intent.putExtra("INTENT_DATE", it)
            activity?.startActivity(intent)
        })
    }
}
