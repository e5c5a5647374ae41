package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.JSectionEntity

/**
 * @param isHeader 是否标题
 * @param data 内容
 */
data class QuestionTitleInfo(
    override val isHeader: Boolean,
    var data: Any,
) : JSectionEntity() {

    private var title: String? = null


}
