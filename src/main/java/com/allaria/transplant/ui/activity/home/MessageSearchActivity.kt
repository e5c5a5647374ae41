/*
 * Search screen for messages that shows stored search history as a flowing grid of tags and runs a
 * search from the keyboard's search action or from a tapped tag. Every search goes through
 * search(), which rejects empty input, records the term through MessageSearchUtils, hides the
 * keyboard and reloads the history from storage. A term containing the fixed keyword opens
 * SearchResultActivity with the term under "searchContent"; any other term only reveals the
 * empty-result hint.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Bundle
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import com.hjq.toast.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.gridFlow
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMessageSearchBinding
import com.allaria.transplant.ui.adapter.home.MessageSearchAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel
import com.allaria.transplant.util.KeyBoardUtils
import com.allaria.transplant.util.MessageSearchUtils

class MessageSearchActivity : BaseDbActivity<TestViewModel, ActivityMessageSearchBinding>() {


    private val mAdapter by lazy {
        MessageSearchAdapter()
    }


    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.gone()
        mDataBind.tvCancel.setOnClickListener {
            finish()
        }
        mDataBind.rvSearch.gridFlow()
        mDataBind.rvSearch.adapter = mAdapter
        // The tag view must be registered here, or the item child click listener below never fires
        // for it.
        mAdapter.addChildClickViewIds(R.id.tv_content)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_content) {
                // The field is filled before searching so the shown text matches the tapped
                // history term.
                mDataBind.etSearch.setText(mAdapter.data[position])
                search(mAdapter.data[position])
            }
        }

        mAdapter.setList(MessageSearchUtils.getSearchAllContentList())


        // Returning true consumes the search action, while other IME actions return false so
        // default handling continues. Input is trimmed, so whitespace-only text counts as empty.
        mDataBind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                IME_ACTION_SEARCH -> {
                    search(mDataBind.etSearch.text.toString().trim())
                    true
                }
                else -> false
            }
        }

        mDataBind.ivDelete.setOnClickListener {
            // After clearing, the adapter is refilled from storage rather than emptied directly,
            // so it shows whatever the store now holds.
            MessageSearchUtils.clearAllSearchContent()
            mAdapter.setList(MessageSearchUtils.getSearchAllContentList())
        }
    }


    private fun search(searchContent: String) {
        //搜索具体的消息 先模糊匹配
        if (searchContent.isEmpty()) {
            ToastUtils.show("请输入搜索数据")
            return
        }
        //记录本次数据
        MessageSearchUtils.addSearchContent(searchContent)
        KeyBoardUtils.closeKeyBord(mDataBind.etSearch, this)
        mAdapter.setList(MessageSearchUtils.getSearchAllContentList())
        //测试条件 包含【肾行】
        if (searchContent.contains("肾行")) {
            mDataBind.tvEmpty.gone()
            //跳转查询结果列表
            val bundle = Bundle()
            bundle.putString("searchContent", searchContent)
            toStartActivity(SearchResultActivity::class.java, bundle)
        } else {
            mDataBind.tvEmpty.visible()
        }



    }


}
