/*
 * Shows the saved-favourites list and lets the user send one item back into a chat. Tapping a row
 * opens CollectionDialog with the chat name passed in by the caller. Confirming the dialog returns
 * RESULT_OK to the launching screen and closes this one.
 */
package com.allaria.transplant.ui.activity.home

import android.os.Bundle
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityCollectionBinding
import com.allaria.transplant.ui.adapter.home.CollectionAdapter
import com.allaria.transplant.ui.dialog.CollectionDialog
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 * @Description 我的收藏
 */
class CollectionActivity : BaseDbActivity<TestViewModel, ActivityCollectionBinding>() {
    private val mAdapter by lazy { CollectionAdapter() }
    private var chatName: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        // The "chatName" extra is optional, and without it the dialog gets an empty name.
        if (intent.hasExtra("chatName")) {
            chatName = intent.getStringExtra("chatName").toString()
        }
        mToolbar.initBack("收藏") {
            finish()
        }
        getMDataBind().rvCollection.vertical().adapter = mAdapter
        // The row's view id must be registered here, or the child-click listener below never fires
        // for it.
        mAdapter.addChildClickViewIds(R.id.item_collection_constraint)
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.item_collection_constraint -> {
                    CollectionDialog(
                        context = this,
                        name = chatName,
                        chatContent = "苦瓜怎样做才不苦？试试这几招",
                        listener = object :CollectionDialog.OnSendListener{
                            override fun onSend() {
                                // The caller gets RESULT_OK only when the dialog reports a send,
                                // and leaving through the toolbar back gives no result.
                                setResult(RESULT_OK)
                                finish()
                            }
                        },
                    ).show()
                }
            }
        }
        // Three empty strings make the adapter draw three rows, and the click handler never reads
        // their content.
        mAdapter.setList(mutableListOf("","",""))
    }
}
