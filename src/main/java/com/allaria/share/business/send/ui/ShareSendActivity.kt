/*
 * Sends what the user typed as either a question or a short post, chosen by the radio group when
 * send is tapped. The request runs in the lifecycle scope; on success it toasts and closes, on
 * failure it toasts and stays, so the text can be sent again.
 */
package com.allaria.share.business.send.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.allaria.library.common.ext.toast
import com.allaria.share.R
import com.allaria.share.common.NICK_NAME
import com.allaria.share.common.USER_AGE
import com.allaria.share.common.USER_SEX
import com.allaria.share.http.ShareRespon
import kotlinx.coroutines.launch
import rxhttp.wrapper.exception.ParseException

/**
 * Posts to the community: a short post (share/add), or a question to the doctors
 * (userquestion/add) asked under the user's nick, age and sex.
 */
class ShareSendActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_send)
        val type = findViewById<RadioGroup>(R.id.rg_type)
        val content = findViewById<EditText>(R.id.et_content)
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val text = content.text.toString()
            // isBlank rejects text made only of spaces, but accepted text is sent as typed,
            // untrimmed.
            if (text.isBlank()) {
                toast("请输入内容")
                return@setOnClickListener
            }
            lifecycleScope.launch {
                try {
                    if (type.checkedRadioButtonId == R.id.rb_qa) {
                        // An age that is missing or not a whole number is sent as 0.
                        ShareRespon.addQA(1, NICK_NAME, arrayOf(), USER_AGE?.toIntOrNull() ?: 0, USER_SEX, text, arrayOf()).await()
                    } else {
                        ShareRespon.addTrend(text, arrayOf()).await()
                    }
                    toast("发布成功")
                    finish()
                } catch (e: ParseException) {
                    toast(e.message)
                } catch (e: Exception) {
                    toast("发布失败")
                }
            }
        }
    }

    companion object {
        fun actionStart(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, ShareSendActivity::class.java))
        }
    }
}
