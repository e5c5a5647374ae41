package com.allaria.share.common

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.allaria.library.common.ext.toast
import com.allaria.share.R

/**
 * The comment box that rises over a screen: a text field with hint and a send button, which hands
 * the text to sendBackListener and shows progress until the screen hides it.
 */
class KeyMapDailog() : DialogFragment() {
    private var sendBackListener: SendBackListener? = null

    constructor(hint: String, sendBackListener: SendBackListener) : this() {
        arguments = Bundle().apply { putString(EXT_HINT, hint) }
        this.sendBackListener = sendBackListener
    }

    interface SendBackListener {
        fun sendBack(inputText: String)
    }

    private var input: EditText? = null
    private var progress: ProgressBar? = null
    private var watcher: TextWatcher? = null
    private var defaultContent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework (rotation, restored process), the box has no screen to send
        // to: it closes, and the screen opens its own again.
        if (sendBackListener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.share_dialog_comment_input, container, false)
        input = view.findViewById<EditText>(R.id.et_content).apply {
            hint = arguments?.getString(EXT_HINT)
            setText(defaultContent)
            watcher?.let { addTextChangedListener(it) }
        }
        progress = view.findViewById(R.id.progress)
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val text = input?.text?.toString() ?: ""
            if (text.isBlank()) {
                toast("请输入内容")
            } else {
                progress?.visibility = View.VISIBLE
                sendBackListener?.sendBack(text)
            }
        }
        return view
    }

    fun setContentTextWatcher(textWatcher: TextWatcher) {
        watcher = textWatcher
        input?.addTextChangedListener(textWatcher)
    }

    /** The text the box opens with. */
    fun setDefaultContent(content: String) {
        defaultContent = content
        input?.setText(content)
    }

    /** Does nothing while the box is not shown (a reply sent from the screen's own field). */
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    fun hideProgressdialog() {
        progress?.visibility = View.GONE
    }

    fun hideSoftkeyboard() {
        input?.let {
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    companion object {
        const val EXT_HINT = "hint"
    }
}
