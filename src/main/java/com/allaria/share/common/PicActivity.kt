/*
 * Pages through the image addresses passed in EXT_PICS with ViewPager2, one full-size ImageView
 * per page, and opens at EXT_POSITION.
 */
package com.allaria.share.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/** Shows pictures full screen, one a page, starting at the given one; a tap closes it. */
class PicActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty array, so the pager shows no pages.
        val pics = intent.getStringArrayExtra(EXT_PICS) ?: arrayOf()
        val pager = ViewPager2(this)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                // ViewPager2 requires every page to fill it, so the page view must be MATCH_PARENT
                // both ways.
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Glide.with on the item view ties the load to the lifecycle of the screen that
                // holds the view.
                Glide.with(holder.itemView).load(pics[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = pics.size
        }
        setContentView(pager)
        // Set after the adapter and content view so the pages exist; false jumps without a scroll
        // animation, and ViewPager2 clamps a position outside the list.
        pager.setCurrentItem(intent.getIntExtra(EXT_POSITION, 0), false)
    }

    companion object {
        const val EXT_PICS = "ext_pics"
        const val EXT_POSITION = "ext_position"

        fun actionStart(context: Context, pics: Array<String>, position: Int = 0) {
            val intent = Intent(context, PicActivity::class.java)
            intent.putExtra(EXT_PICS, pics)
            intent.putExtra(EXT_POSITION, position)
            context.startActivity(intent)
        }
    }
}
