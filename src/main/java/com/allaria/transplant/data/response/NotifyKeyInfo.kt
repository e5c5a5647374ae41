package com.allaria.transplant.data.response

/**
 * The switches posted to sign/setting.
 */
data class NotifyKeyInfo(
    val sign_remind: String,
    val undisturbed_mode: String
)
