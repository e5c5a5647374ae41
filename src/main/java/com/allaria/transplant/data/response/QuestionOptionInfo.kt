package com.allaria.transplant.data.response

/**
 * @param option 选项
 * @param id id
 * @property select 是否点击
 */
data class QuestionOptionInfo(
    val option: String,
    val id: String,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var select: Boolean? = false
}
