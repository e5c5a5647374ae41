/*
 * Holds Html.ImageGetter references: a shared companion one and a per-instance one backed by
 * HtmlDataImageGetter.
 */
package com.valroza.quasarpatientproject.adapter

import android.text.Html

class HtmlData {

    companion object {
       /**
        * Must be assigned before its first read, or reading it throws
        * UninitializedPropertyAccessException.
        */
       lateinit var imageGetter : Html.ImageGetter
    }

    var imageGetter: Html.ImageGetter = HtmlDataImageGetter()
}
