package com.allaria.share.bean.event

/**
 * EventBus event: the current user's avatar is now at url.
 */
data class IconEvent(val url: String)
