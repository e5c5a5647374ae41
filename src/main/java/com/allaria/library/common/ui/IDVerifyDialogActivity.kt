/*
 * Shows a screen built from a dialog layout with two tappable views. The verify text opens the
 * authentication screen and closes this one; the close icon only closes it. Views are looked up
 * after setContentView and only then get this activity as their click listener, so that order must
 * be kept.
 */
package com.allaria.library.common.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.allaria.library.common.R

/**
 * 弹窗提示去身份验证对话框
 */
class IDVerifyDialogActivity : Activity(), View.OnClickListener {
    var mTextView_verify: TextView? = null
    var mImageView_close: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_goto_verify)
        initView()
        initEvent()
    }

    private fun initView() {
        mTextView_verify = findViewById(R.id.mTextView_verify)
        mImageView_close = findViewById(R.id.mImageView_close)
    }

    private fun initEvent() {
        mTextView_verify?.setOnClickListener(this)
        mImageView_close?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id: Int? = v?.id
        when (id) {
            R.id.mTextView_verify -> {
                val intent = Intent()
                // The target is named by a full class string rather than a class reference, so a
                // wrong or moved name is only found when startActivity cannot resolve it at
                // runtime.
                intent.component = ComponentName(this@IDVerifyDialogActivity, "com.allaria.transplant.ui.activity.user.AuthenticationActivity")
                startActivity(intent)
                finish()
            }
            R.id.mImageView_close -> finish()
        }
    }


}
