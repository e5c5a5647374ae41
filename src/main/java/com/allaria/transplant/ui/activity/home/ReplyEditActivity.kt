/*
 * Lets the user write a quick reply and hand it back to the calling screen. Tapping the "保存" menu
 * returns the text under the "content" extra with RESULT_OK and closes the screen. A text watcher
 * refreshes the remaining-characters label on every edit.
 */
package com.allaria.transplant.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.databinding.ActivityReplyEditBinding
import com.allaria.transplant.ui.adapter.home.ReplyManagerAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 *@描述       ：编辑快捷回复
 */
class ReplyEditActivity : BaseDbActivity<TestViewModel, ActivityReplyEditBinding>() {


    val mAdapter: ReplyManagerAdapter by lazy { ReplyManagerAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)

        mToolbar.initBack("编辑快捷回复") {
            finish()
        }.setMenuTitle("保存")
        mToolbar.setOnMenuClickListener {
            // An empty field makes the tap do nothing. The text is not trimmed, so spaces alone
            // are still returned.
            if (mDataBind.etReplyContent.text.toString().isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("content", mDataBind.etReplyContent.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }

        mDataBind.etReplyContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // The remaining count is 800 minus the length minus one, so with 10 characters
                    // typed the label reads 789.
                    mDataBind.tvReplyNum.text = "还可输入${800 - s.length - 1}字"

                }
            }

            override fun afterTextChanged(s: Editable?) {

            }


        })
    }
}
