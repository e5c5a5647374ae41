/*
 * Shows task groups. Each Task shows its key as a heading and a nested vertical list of its Data
 * entries, drawn by SignTaskAdapter. Claim-button taps from every nested list go to the one
 * callback stored in linsnter. That property is read when the tap happens, so
 * setOnLabelCheckedListener takes effect even after rows are bound.
 */
package com.allaria.transplant.ui.adapter.sign

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.vertical
import com.allaria.transplant.R
import com.allaria.transplant.data.response.Data
import com.allaria.transplant.data.response.Task

class SignTaskHeadAdapter : BaseQuickAdapter<Task, BaseViewHolder>(R.layout.item_sign_task_header) {

    /**
     * The default is a no-op, so taps made before a listener is set are dropped.
     */
    var linsnter: (Data) -> Unit = {}

    fun setOnLabelCheckedListener(e: (Data) -> Unit) {
        linsnter = e
    }

    override fun convert(holder: BaseViewHolder, item: Task) {
        holder.setText(R.id.tv_task_name, item.key)
        val rvSign = holder.getView<RecyclerView>(R.id.rv_sign_task)
        val signAdapter by lazy {
            SignTaskAdapter()
        }
        with(rvSign) {
            vertical()
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = signAdapter
        }
        signAdapter.setList(item.data)
        // The listener is attached to the nested adapter made in this bind, so each group reports
        // its own items.
        signAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_sign_extract -> {
                        // position indexes this group's nested list, so the Data passed out is the
                        // entry that was tapped within this Task.
                        linsnter.invoke(signAdapter.getItem(position))
                }
            }
        }
    }
}
