package com.allaria.share.bean.event

/**
 * EventBus event: a paid purchase finished; status 0 is success.
 */
data class BuyHealthConsultantEvent(val status: Int)
