/*
 * Highlight-drawn callback for the guide in refreshPage that draws nothing extra over the cut-out.
 */
package com.allaria.transplant.ui.fragment

import android.graphics.Canvas
import android.graphics.RectF
import com.app.hubert.guide.listener.OnHighlightDrewListener

internal object RefreshPageHighlightListener: OnHighlightDrewListener {
    override fun onHighlightDrew(canvas: Canvas?, highlightRectf: RectF?) {

    }
}
