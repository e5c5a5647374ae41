/*
 * Supplies inline images for HTML text by returning one fixed local drawable for every source,
 * ignoring the URL, with bounds set to its intrinsic size so it draws at natural dimensions.
 */
package com.allaria.transplant.ui.adapter.mine

import android.graphics.drawable.Drawable
import android.text.Html
import com.allaria.library.common.ext.getDrawableExt
import com.allaria.transplant.R

class CollectionArticleImageGetter : Html.ImageGetter {

    var drawable: Drawable? = null

    override fun getDrawable(source: String): Drawable {
        drawable = getDrawableExt(R.drawable.mine_wytc_tszx_zp)
        try {
            drawable!!.setBounds(
                0,
                0,
                drawable!!.intrinsicWidth,
                drawable!!.intrinsicHeight
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return drawable!!
    }
}
