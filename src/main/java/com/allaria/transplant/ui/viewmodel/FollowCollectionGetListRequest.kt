/*
 * Fills an HttpRequestDsl with a FollowCollectionGetListOnRequest built around this object, the
 * doctorlesson/getBoughtLesson request code, a loading style and the refresh flag.
 */
package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.ext.HttpRequestDsl

internal class FollowCollectionGetListRequest(val model : FollowCollectionViewModel,private val loadingXml : Boolean,private val isRefresh : Boolean) : (HttpRequestDsl)->Unit {
	override fun invoke(dsl: HttpRequestDsl) {
		dsl.onRequest = FollowCollectionGetListOnRequest(this)
		// Here loadingXml maps to 1, whereas getList in the feedback model maps it to 2.
		dsl.loadingType = if (loadingXml) 1 else 0
		dsl.requestCode = "doctorlesson/getBoughtLesson"
		dsl.refreshRequest = isRefresh
	}
}
