/*
 * Models one chat list entry and derives from it an adapter view type, a preview label and an
 * avatar URL. Both itemType and getShowContent switch on contentType, and isSelf chooses between
 * the two item types for codes 0 to 2.
 */
package com.allaria.transplant.data.response

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatListResponse(
    val content: String,
    val contentType: Int,
    val contentUrl: String?,
    val fromDel: String,
    val fromId: String?,
    val isCancel: String,
    val isRead: String,
    val messageId: String,
    val messageTime: String,
    val myIcon: String? = "",
    val myId: String,
    val user_type: String,
    val myName: String = "",
    val orderId: String?,
    val otherIcon: String = "",
    val otherId: String = "",
    val otherName: String? = "",
    val showTime: String,
    val toDel: String,
    val toId: String?,
    var isTopping: Boolean = false,
    var isCheck: Boolean
): MultiItemEntity {

    // Messages from the other side get their own item types for text, system and image messages
    override val itemType: Int get() {
        // Example: contentType 1 with myIcon null gives 12, but with myIcon set to an empty string
        // it stays 1.
        return when(contentType) {
            0 -> if (isSelf()) contentType else 13
            1 -> if (isSelf()) contentType else 12
            2 -> if (isSelf()) contentType else 14
            else -> {
                // Other codes, including -1, pass through unchanged.
                contentType
            }
        }
    }

    fun isSelf(): Boolean {
        return myIcon != null
    }

    fun getShowContent(): String {
        // Only -1 and 1 show the raw text, and unknown codes give an empty string.
        return when(contentType) {
            -1 -> {
                content
            }
            0 -> "[系统消息]"
            1 -> {
                content
            }
            2 -> "[图片]"
            3 -> "[问诊问卷]"
            4 -> "[处方]"
            7 -> "[检验/检查记录]"
            8 -> "[诊断]"
            10 -> "[文章]"
            11 -> "[语音]"
            12 -> "[视频]"
            13 -> "[个人名片]"
            14 -> "[建议]"
            16 -> "[打赏]"
            else -> ""
        }
    }

    fun getIcon(): String {
        // Falls back from a non-empty myIcon to a non-empty otherIcon, then to an empty string.
        if(myIcon?.isNotEmpty() == true) {
            return myIcon!!
        }
        if(otherIcon.isNotEmpty()) {
            return otherIcon
        }
        return ""
    }
}
