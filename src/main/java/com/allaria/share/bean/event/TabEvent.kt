package com.allaria.share.bean.event

/**
 * EventBus event: switch the search screen to this tab.
 */
data class TabEvent(val currentTab: Int)
