/*
 * Returns the same mipmap image for every image source that HTML rendering asks for, whatever the
 * source string is, sized to the image's natural width and height.
 */
package com.valroza.quasarpatientproject.adapter

import android.graphics.drawable.Drawable
import android.text.Html

import com.valroza.quasarpatientproject.R
import com.allaria.library.common.ext.getDrawableExt

/**
 *  text 图片适配
 */
class HtmlDataImageGetter : Html.ImageGetter {
    var drawable: Drawable? = null
    override fun getDrawable(source: String): Drawable {
        drawable = R.mipmap.mine_wytc_tszx_zp.getDrawableExt()
        try {
            // Bounds must be set, because a drawable with empty bounds takes no space in text and
            // draws nothing.
            drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return drawable!!
    }
}
