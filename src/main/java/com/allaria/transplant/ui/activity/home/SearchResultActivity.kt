/*
 * Shows message search results for a term passed in through the intent and lets the user search
 * again from the keyboard. initView copies the "searchContent" extra into the field, shows it in
 * the input box, attaches the lazily built adapter to the list and hands the term to the adapter.
 * When the keyboard search action fires, search() validates and stores the new term, records it
 * with MessageSearchUtils and closes the keyboard. The listener then gives the stored term to the
 * adapter and redraws the whole list.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivitySearchResultBinding
import com.allaria.transplant.ui.adapter.home.MessageChatSearchAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel
import com.allaria.transplant.util.KeyBoardUtils
import com.allaria.transplant.util.MessageSearchUtils

/**
 * Describe: 搜索结果页面
 */

class SearchResultActivity: BaseDbActivity<TestViewModel, ActivitySearchResultBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

        ActivityControl.getInstance().add(this)
        // 初始化变量
        if (intent.hasExtra("searchContent"))
            searchContent = intent.getStringExtra("searchContent").toString()
        // 标题栏、
        mToolbar.gone()
        // dataBinding
        mDataBind.etSearch.setText(searchContent)
        mDataBind.tvCancel.setOnClickListener { finish() }
        mDataBind.messageRv.vertical().divider { //recycler_view 分隔线
            color = getColorExt(R.color.colorDivider) // 颜色
            setDivider(1)  // 线宽
            endVisible = true
        }.adapter = mAdapter
        // 输入框的完成监听
        mAdapter.searchContent = searchContent
        mDataBind.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // If the input is blank, search() returns early without changing the field, so the
                // adapter below gets the previous term again and the list is redrawn unchanged.
                search(mDataBind.etSearch.text.toString().trim())
                mAdapter.searchContent = searchContent
                mAdapter.notifyDataSetChanged()
                // Returning true consumes the search action; other actions return false and keep
                // their default handling.
                true
            } else {
                false
            }
        }
    }

    private fun search(searchContent: String) {
        val search = searchContent
        // Only the text left after trimming is checked, so input made only of spaces also triggers
        // the prompt.
        if (search.isEmpty()) {
            ToastUtils.show("请输入搜索数据")
            return
        }
        this.searchContent = search
        MessageSearchUtils.addSearchContent(search)
        KeyBoardUtils.closeKeyBord(mDataBind.etSearch, this)
    }

    private val mAdapter: MessageChatSearchAdapter by lazy { MessageChatSearchAdapter() }

    private var searchContent = ""
}
