/*
 * Html.ImageGetter that answers every image tag with the same local drawable, ignoring source, and
 * keeps the last one in drawable.
 */
package com.allaria.transplant.ui.adapter.home

import android.graphics.drawable.Drawable
import android.text.Html
import com.allaria.library.common.ext.getDrawableExt
import com.allaria.transplant.R

class HomeRecommendImageGetter : Html.ImageGetter {

    var drawable: Drawable? = null

    override fun getDrawable(source: String): Drawable {
                drawable = R.drawable.mine_wytc_tszx_zp.getDrawableExt()
                    try{
                        val drawable = drawable
                        // Bounds must be set for the image to take space in the text; the
                        // intrinsic size keeps its native dimensions.
                        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

        return drawable!!
    }
}
