/*
 * Shows one HealthOrderInfo received through the "info" extra: a header of patient, adviser and
 * date fields, plus a list of its call records. initView fills the header, gives the records to
 * CallRecordingAdapter and then registers this activity as the child-click listener. Tapping a
 * child view in a row opens AudioPlayerActivity with that row's record in a Bundle. The order
 * arrives already loaded, so the request and retry callbacks are left empty.
 */
package com.allaria.transplant.ui.activity.order

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HealthOrderInfo
import com.allaria.transplant.data.response.VoiceInfo
import com.allaria.transplant.databinding.ActivityCallRecordingBinding
import com.allaria.transplant.ui.adapter.order.CallRecordingAdapter
import com.allaria.transplant.ui.viewmodel.OrderViewModel

class CallRecordingActivity : BaseDbActivity<OrderViewModel, ActivityCallRecordingBinding>(),
    OnItemChildClickListener {
    /**
     * The caller must put a HealthOrderInfo under "info"; otherwise the non-null cast throws on
     * first access in initView.
     */
    private val mOrderInfo: HealthOrderInfo by lazy { intent.getSerializableExtra("info")as HealthOrderInfo }
    private val mAdapter: CallRecordingAdapter by lazy { CallRecordingAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("通话录音"){finish()}
        // Rows are separated by 20dp white dividers, and setStartVisible(false) leaves no divider
        // before the first row.
        mDataBind.recyclerView.vertical().divider {
            setColor(getColorExt(R.color.colorWhite))
            setDivider(getDp(20))
            setStartVisible(false)
            orientation = DividerOrientation.VERTICAL
        }.adapter = mAdapter
        val info = mOrderInfo;
        // Patient name, sex and age are joined by spaces with 岁 after the age; for example, age 30
        // ends the text with "30岁".
        mDataBind.tvHzxx.text = "${info.patient_name} ${info.patient_sex} ${info.patient_age}岁"
        mDataBind.tvZxys.text = "${info.real_name} ${info.hospital}"
        mDataBind.tvDdlx.text = info.name.toString()
        mDataBind.tvThsj.text = info.create_datetime.toString()
        mDataBind.tvDate.text = info.begin_date.toString()
        // The records list replaces the adapter's data in one call. Clicks reach onItemChildClick
        // only for child views the adapter registers as clickable.
        mAdapter.setList(info.records)
        mAdapter.setOnItemChildClickListener(this)
    }

    private fun initTab() {}
    override fun onRequestSuccess() {}

    override fun onRequestError(loadStatus: LoadStatusEntity) {}

    override fun onLoadRetry() {}
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current list, so getItem returns the record shown in the
        // tapped row.
        var data = mAdapter.getItem(position)
        val bundle = Bundle()
        // The record is passed under the key "model" for AudioPlayerActivity.
        bundle.putSerializable("model",data)
        toStartActivity<AudioPlayerActivity>(bundle)
    }
}
