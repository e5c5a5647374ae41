/*
 * A string key-value pair, made Serializable so instances can pass through Java serialization.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

data class OrderInfo(var key: String, var value: String): Serializable
