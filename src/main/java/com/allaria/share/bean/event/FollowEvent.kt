package com.allaria.share.bean.event

/**
 * EventBus event: the follow state of the user with this id changed.
 */
data class FollowEvent(val userId: String?)
