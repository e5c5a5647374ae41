/*
 * Sends an article forward with the user's comment: actionStart packs the article as JSON into the
 * intent, and onCreate parses it back, shows its title and sends it on tap.
 */
package com.allaria.share.business.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.allaria.library.common.ext.toast
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.http.ShareRespon
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Forwards an article to the community as a short post: the article's title, a comment, send.
 * The forward has type "1" (an article), as the feed reads forward_type.
 */
class ArticleForwardActviity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_article_forward)
        val article = Gson().fromJson(intent.getStringExtra(EXT_ARTICLE), ArticleBean::class.java)
        findViewById<TextView>(R.id.tv_title).text = article.title
        val content = findViewById<EditText>(R.id.et_content)
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // The request runs in lifecycleScope, so leaving the screen cancels it; every tap
            // starts another request.
            lifecycleScope.launch {
                try {
                    ShareRespon.forwardArticle(article.id, "1", content.text.toString()).await()
                    toast("转发成功")
                    // The screen closes only on success; on failure the typed comment stays for
                    // another try.
                    finish()
                } catch (e: Exception) {
                    toast("转发失败")
                }
            }
        }
    }

    companion object {
        const val EXT_ARTICLE = "ext_article"

        fun actionStart(context: Context, article: ArticleBean) {
            val intent = Intent(context, ArticleForwardActviity::class.java)
            // The whole ArticleBean travels as a JSON string under EXT_ARTICLE, and Gson reads it
            // back in onCreate.
            intent.putExtra(EXT_ARTICLE, Gson().toJson(article))
            context.startActivity(intent)
        }
    }
}
