/*
 * Serializable message that pairs a numeric code with text, both set from the constructor.
 */
package com.allaria.library.common.ui.bean

import java.io.Serializable

class EventMsg(
    code: Int,
    content: String
) : Serializable {
    /**code码*/
    var code: Int? = 0
    /**消息内容*/
    var content: String?

    init {
        this.code = code
        this.content = content
    }
}
