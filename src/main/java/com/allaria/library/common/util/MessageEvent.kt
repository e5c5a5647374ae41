/*
 * Event wrapper that carries one integer message value.
 */
package com.allaria.library.common.util

class MessageEvent(//消息内容
    val message: Int
)
