/*
 * Builds a centered confirm dialog from its constructor values, which are private vals set once.
 * onCreate writes the name and content into the views and wires the two buttons.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.allaria.transplant.R

/**
 * Asks before a collected item is sent into the chat with name: shows the name and the content;
 * 发送 calls listener.onSend, 取消 only closes.
 */
class CollectionDialog(
    context: Context,
    private val name: String,
    private val chatContent: String,
    private val listener: OnSendListener
) : Dialog(context, R.style.widgetDialogStyleRoundBg) {

    interface OnSendListener {
        fun onSend()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_collection)
        window?.setGravity(Gravity.CENTER)
        // The name is prefixed with 发送给：, so the name A shows as 发送给：A.
        findViewById<TextView>(R.id.tv_collection_name).text = "发送给：$name"
        findViewById<TextView>(R.id.tv_collection_content).text = chatContent
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // The dialog is dismissed before onSend, so it is already closing when the listener
            // acts.
            dismiss()
            listener.onSend()
        }
    }
}
