package com.allaria.library.net.entity.base

/**
 * A failed request, as handed to the screen's onRequestError: the request's code (its path) and
 * the server's error code and message.
 */
data class LoadStatusEntity(val requestCode: String, val errorCode: Int, val errorMessage: String)
