/*
 * Reply text plus a mutable isCheck that the caller must give.
 */
package com.allaria.transplant.data.adapter

class ReplyManagerBean(var content: String, var isCheck: Boolean)
