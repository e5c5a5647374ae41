/*
 * Pairs friendSize, held as a string, with a non-null list of ChatListResponse participants.
 */
package com.allaria.transplant.data.response

data class ChatBaseResponse(
    val friendSize: String,
    val participantList: List<ChatListResponse>
)
