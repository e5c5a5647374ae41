/*
 * Builds the set of cart ids once from the JSON it is given. getList loads every group; the groups
 * are flattened into mAll, and each item is marked by that set. mAll is then filtered again on
 * every text change. Toggling an item changes the item, the set and the server cart together, so a
 * later list reply keeps the marks.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import com.valroza.utils.GsonConvertUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.vertical
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.data.response.BFRInfo
import com.allaria.transplant.databinding.ActivityBfrSearchBinding
import com.allaria.transplant.ui.adapter.bfr.BFRChildAdapter
import com.allaria.transplant.ui.viewmodel.BFRViewModel

/**
 * Finds test items by name among all groups. The cart comes in as JSON under "data"; items in it
 * show as added, and the button adds an item to the cart or takes it out, as on GroupFragment.
 */
class SearchBFRActivity : BaseDbActivity<BFRViewModel, ActivityBfrSearchBinding>() {

    private val mAdapter: BFRChildAdapter by lazy { BFRChildAdapter() }

    /**
     * Parsed lazily on first use, either by the first listData reply or by a tap; items are
     * matched by subId.
     */
    private val mCartIds: MutableSet<String> by lazy {
        GsonConvertUtil.getInstance().strConvertArray(BFRChildInfo::class.java, intent.getStringExtra("data"))
            .map { it.subId }.toMutableSet()
    }

    /**
     * Stays empty until listData arrives, so typing before that shows nothing.
     */
    private var mAll: List<BFRChildInfo> = listOf()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("搜索检验项目") { finish() }
        mDataBind.rvSearch.vertical().adapter = mAdapter
        mDataBind.etSearch.doAfterTextChanged { search() }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val model = mAdapter.getItem(position)
            // A tap flips the mark; the count becomes 1 when added and 0 when removed.
            model.has_add_cart = !model.has_add_cart
            model.count = if (model.has_add_cart) 1 else 0
            mAdapter.setData(position, model)
            if (model.has_add_cart) {
                mCartIds.add(model.subId)
                mViewModel.addToCart(model.subId)
            } else {
                mCartIds.remove(model.subId)
                mViewModel.delToCart(model.subId)
            }
        }
        mViewModel.getList()
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this) { list: List<BFRInfo> ->
            mAll = list.flatMap { it.list }
            // Marks every item whose subId is already in the cart.
            mAll.forEach { it.has_add_cart = mCartIds.contains(it.subId) }
            search()
        }
    }

    /** Shows the items whose name holds the typed text; no text shows none. */
    private fun search() {
        val key = mDataBind.etSearch.text.toString().trim()
        // A plain substring match on itemName: key "ab" matches "xaby". Only the typed key is
        // trimmed.
        mAdapter.setList(if (key.isEmpty()) listOf() else mAll.filter { it.itemName.contains(key) })
    }
}
