/*
 * Hosts PatientOperationFragment in fragment_container and passes it the stage type received from
 * ChooseStageActivity under the key "selectType". The toolbar menu, titled "保存", posts
 * OperationEventBean("1") on the default EventBus. The save work is left to whatever subscribes to
 * that event.
 */
package com.allaria.transplant.ui.activity.information

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.valroza.quasarpatientproject.bean.OperationEventBean
import com.valroza.quasarpatientproject.fragment.PatientOperationFragment
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityHealthInfoBinding
import com.allaria.transplant.ui.viewmodel.HealthInformationViewModel
import org.greenrobot.eventbus.EventBus

class HealthInfoActivity : BaseDbActivity<HealthInformationViewModel, ActivityHealthInfoBinding>(),
    View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("健康信息") { finish() }
        // Falls back to -1 when the extra is absent, so the field is never null after this line.
        mSelectType = intent.getIntExtra("stage_type",-1)
        mToolbar.menuTitle = "保存"
        mToolbar.setOnMenuClickListener(this)
        // Must run after mSelectType is set above, because initAdapter unwraps it with !!.
        initAdapter()
    }

    private fun initAdapter() {
        val mFragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val textViewFragment = PatientOperationFragment()
        mFragmentTransaction.replace(R.id.fragment_container, textViewFragment)
        val bundle = Bundle()
        bundle.putInt(
            "selectType",
            mSelectType!!
        )
        textViewFragment.arguments = bundle
        mFragmentTransaction.commit()
    }

    private var mSelectType: Int? = null

    inner class ClickProxy {

    }

    /**
     * Any menu click posts the event; the clicked view is not inspected.
     */
    override fun onClick(p0: View?) {
        EventBus.getDefault().post(OperationEventBean("1"))
    }
}
