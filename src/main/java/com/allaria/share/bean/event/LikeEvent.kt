package com.allaria.share.bean.event

/**
 * EventBus event: the item with this id was liked; type 1 article, 2 trend.
 */
data class LikeEvent(val id: String, val type: Int)
