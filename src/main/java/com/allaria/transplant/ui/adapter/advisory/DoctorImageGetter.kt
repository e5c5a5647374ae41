/*
 * Gives Html rendering a drawable for each image tag, sized to the icon's natural dimensions.
 */
package com.allaria.transplant.ui.adapter.advisory

import android.graphics.drawable.Drawable
import android.text.Html
import com.allaria.library.common.ext.getDrawableExt
import com.allaria.transplant.R

/**
 * 对任意图片源都返回同一个固定图标
 */
class DoctorImageGetter : Html.ImageGetter {
    var drawable: Drawable? = null
    /**
     * Each call fetches the icon again and overwrites the field, so the field holds the last
     * drawable handed out.
     */
    override fun getDrawable(source: String): Drawable {
       val drawable = R.drawable.mine_wytc_tszx_zp.getDrawableExt()
        this.drawable = drawable
        try {
            // Html image spans draw within the drawable's bounds, so these are set to its
            // intrinsic size, with 0 when unknown.
            this.drawable?.setBounds(0,0,this.drawable?.intrinsicWidth ?: 0,this.drawable?.intrinsicHeight?: 0)
        }catch (e:Exception){
            e.printStackTrace()
        }

        return this.drawable!!
    }
}
