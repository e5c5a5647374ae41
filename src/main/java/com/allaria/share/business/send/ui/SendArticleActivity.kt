/*
 * Drives the article editor: onCreate loads the detail when an id is given, fills the fields, then
 * builds the label checkboxes; adding a label saves it and rebuilds them; save and publish call
 * send with a draft or review status. Every server call goes through request, which runs it in the
 * activity's lifecycle scope and turns failures into toasts. The labels container holds only the
 * checkboxes loadLabels creates, and checkedLabels reads the picked labels back from them.
 */
package com.allaria.share.business.send.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.allaria.library.common.ext.toast
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.common.STATE_ARTICLE_DRAFT
import com.allaria.share.common.STATE_ARTICLE_EXAMING
import com.allaria.share.common.TYPE_LIST_ARTICLE
import com.allaria.share.http.ShareRespon
import kotlinx.coroutines.launch
import rxhttp.wrapper.exception.ParseException

/**
 * Writes an article (extra id empty) or edits one of mine: title, text and labels picked from the
 * article labels (label/list; the user may add one, label/add). It is kept as a draft or sent for
 * review (article/add, article/edit).
 */
class SendArticleActivity : AppCompatActivity() {
    private val articleId by lazy { intent.getStringExtra(EXT_ID) ?: "" }
    /**
     * The loaded detail; send edits it when set and adds a new article otherwise, so that choice
     * follows this field rather than articleId.
     */
    private var article: ArticleBean? = null
    private lateinit var title: EditText
    private lateinit var content: EditText
    private lateinit var labels: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_send_article)
        title = findViewById(R.id.et_title)
        content = findViewById(R.id.et_content)
        labels = findViewById(R.id.ll_labels)
        val newLabel = findViewById<EditText>(R.id.et_label)
        findViewById<TextView>(R.id.tv_add_label).setOnClickListener {
            val label = newLabel.text.toString().trim()
            if (label.isEmpty()) return@setOnClickListener
            request {
                ShareRespon.addLabel(TYPE_LIST_ARTICLE.toString(), label).await()
                newLabel.setText("")
                // The new label is passed as checked, so it appears ticked after the rebuild.
                loadLabels(listOf(label))
            }
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener { send(STATE_ARTICLE_DRAFT) }
        findViewById<TextView>(R.id.tv_publish).setOnClickListener { send(STATE_ARTICLE_EXAMING) }
        request {
            if (articleId.isNotEmpty()) {
                val a = ShareRespon.getArticleDetail(articleId).await()
                article = a
                title.setText(a.title)
                content.setText(a.content)
            }
            // For a new article, or one with no labels, the list is built with nothing checked.
            loadLabels(article?.label ?: listOf())
        }
    }

    /** Shows every article label, the given ones checked. */
    private suspend fun loadLabels(checked: List<String>) {
        // Ticks already on screen are read before the views are removed, so a rebuild keeps them:
        // with A checked and B just added, kept is [A, B] and both come back checked, while a
        // label the server no longer lists is dropped.
        val kept = checkedLabels() + checked
        labels.removeAllViews()
        ShareRespon.getLables(TYPE_LIST_ARTICLE.toString()).await().list.forEach {
            labels.addView(CheckBox(this).apply {
                text = it
                isChecked = it in kept
            })
        }
    }

    /**
     * Casts every child to CheckBox, which holds because loadLabels clears the container before
     * adding only checkboxes.
     */
    private fun checkedLabels(): List<String> = (0 until labels.childCount)
        .map { labels.getChildAt(it) as CheckBox }
        .filter { it.isChecked }
        .map { it.text.toString() }

    private fun send(status: Int) {
        val t = title.text.toString().trim()
        val c = content.text.toString().trim()
        if (t.isEmpty() || c.isEmpty()) {
            toast("请输入标题和正文")
            return
        }
        request {
            val a = article
            if (a == null) {
                ShareRespon.addArticle("", t, c, checkedLabels().toTypedArray(), status.toString()).await()
            } else {
                a.title = t
                a.content = c
                // Editing replaces the whole label list with what is ticked now, so unticking a
                // box removes that label.
                a.label = checkedLabels()
                a.status = status
                ShareRespon.editArticle(a).await()
            }
            toast(if (status == STATE_ARTICLE_DRAFT) "已存草稿" else "已提交审核")
            // The screen closes only after the call succeeds; a failure toasts from request and
            // leaves the editor open with its text.
            finish()
        }
    }

    private fun request(block: suspend () -> Unit) {
        lifecycleScope.launch {
            try {
                block()
            } catch (e: ParseException) {
                toast(e.message)
            } catch (e: Exception) {
                toast("请求失败")
            }
        }
    }

    companion object {
        const val EXT_ID = "article_id"
        const val EXT_STATUS = "article_status"

        /** id empty: a new article; else the article of that id, in the given status. */
        fun actionStart(context: Context, id: String, status: Int) {
            val intent = Intent(context, SendArticleActivity::class.java)
            intent.putExtra(EXT_ID, id)
            intent.putExtra(EXT_STATUS, status)
            context.startActivity(intent)
        }
    }
}
