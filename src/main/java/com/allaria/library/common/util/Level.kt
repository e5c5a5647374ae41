/*
 * Logging detail levels, from nothing up to both request and response.
 */
package com.allaria.library.common.util

/** How much of an HTTP exchange TipInterceptor logs. */
enum class Level {
    NONE, REQUEST, RESPONSE, ALL
}
