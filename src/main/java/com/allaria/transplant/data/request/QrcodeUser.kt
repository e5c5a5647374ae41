package com.allaria.transplant.data.request

/**
 * The user carried in the QR code link as JSON.
 */
data class QrcodeUser(val user_id: String, val user_type: String)
