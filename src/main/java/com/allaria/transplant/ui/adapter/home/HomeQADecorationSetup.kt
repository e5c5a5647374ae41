/*
 * Function object that sets up a DefaultDecoration for a grid: a zero-size divider coloured like
 * the background, drawn after the last row but not before the first.
 */
package com.allaria.transplant.ui.adapter.home

import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.util.decoration.DefaultDecoration
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R

private object HomeQADecorationSetup : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        with(decoration) {
            color = R.color.colorWhite.getColorExt()//设置颜色 和背景颜色一致 分割线就不显示了
            setDivider(0.getDp())//设置分割线大小
            startVisible = false//开始的线不画出来
            endVisible = true//结束的线画出来
            orientation = DividerOrientation.GRID//九宫格效果
        }
    }
}
