/*
 * Groups two ArticleBean lists, recommend and hotspot, in one mutable value object.
 */
package com.allaria.transplant.data.response

import com.valroza.quasarpatientproject.bean.ArticleBean

data class NewHomeBean(var recommend: List<ArticleBean>, var hotspot: List<ArticleBean>)
