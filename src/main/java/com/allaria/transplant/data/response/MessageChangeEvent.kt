package com.allaria.transplant.data.response

/**
 * EventBus event: the messages of the named kind (e.g. "USER") changed.
 */
data class MessageChangeEvent(val type: String)
