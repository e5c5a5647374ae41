/*
 * Wraps the chat and friend-list endpoints: each method posts a JSON body to one path and returns
 * an IAwait parsed into a String, a response object or a list. No state is kept between calls, so
 * callers pass their own id every time, as myId or fromId, and the other party as otherId or toId.
 * Conversation-level calls take an otherId, while the message-level calls (delete, cancel,
 * forward) take a messageId.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.ChatBaseResponse
import com.allaria.transplant.data.response.ChatListResponse
import com.allaria.transplant.data.response.UserFriendsResponse
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object MessageRepository {
    //获取会话列表
    fun getChatList(userId: String): IAwait<ChatBaseResponse> {
        // Only the caller's id is sent, so the server decides which conversations belong to that
        // user.
        return RxHttp.postJson("chat/selectParticipants")
            .add("myId", userId)
            .toParser(object : ResponseParser<ChatBaseResponse>() {})
    }

    //获取聊天列表
    fun getChatDetailsList(myId: String, otherId: String): IAwait<List<ChatListResponse>> {
        return RxHttp.postJson("chat/selectMessages")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<List<ChatListResponse>>() {})
    }

    //设置免打扰
    fun getChatConfig(myId: String, otherId: String): IAwait<String> {
        // This call and getChatCancelConfig send the same two fields, so only the path chosen
        // decides whether the setting is applied or removed.
        return RxHttp.postJson("chat/config")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<String>() {})
    }
    //取消免打扰
    fun getChatCancelConfig(myId: String, otherId: String): IAwait<String> {
        return RxHttp.postJson("chat/cancelConfig")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * orderId and contentUrl default to empty strings, so callers that send plain content can omit
     * them, while content and contentType must always be given.
     */
    fun getChatAdd(
        fromId: String,
        toId: String,
        orderId: String = "",
        content: String,
        contentUrl: String = "",
        contentType: String
    ): IAwait<String> {
        // All six fields are added even when empty, so the body always carries the same keys.
        return RxHttp.postJson("chat/add")
            .add("fromId", fromId)
            .add("toId", toId)
            .add("orderId", orderId)
            .add("content", content)
            .add("contentUrl", contentUrl)
            .add("contentType", contentType)
            .toParser(object : ResponseParser<String>() {

            })
    }

    /**
     * Keyed by both ids, so it targets one conversation, not a single message.
     */
    fun getChatClearAll(myId: String, otherId: String): IAwait<String> {
        return RxHttp.postJson("chat/clearAll")
            .add("myId", myId)
            .add("otherId", otherId)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * Takes a messageId rather than otherId, so it acts on one message in any conversation.
     */
    fun getChatDel(myId: String, messageId: String): IAwait<String> {
        return RxHttp.postJson("chat/del")
            .add("myId", myId)
            .add("messageId", messageId)
            .toParser(object : ResponseParser<String>() {})
    }
    /**
     * Same body shape as getChatDel and differs only in the path.
     */
    fun getChatCancel(myId: String, messageId: String): IAwait<String> {
        return RxHttp.postJson("chat/cancel")
            .add("myId", myId)
            .add("messageId", messageId)
            .toParser(object : ResponseParser<String>() {})
    }

    //查找全部记录
    fun getChatSearch(myId: String, search: String): IAwait<List<ChatListResponse>> {
        return RxHttp.postJson("chat/search")
            .add("myId", myId)
            .add("search", search)
            .toParser(object : ResponseParser<List<ChatListResponse>>() {})
    }

    //转发
    fun getChatForward(
        myId: String,
        messageId: String,
        otherIdList: List<String>
    ): IAwait<String> {
        // The whole list is added as one JSON value, so a single call sends the message to every
        // id in it; an empty list is still sent.
        return RxHttp.postJson("chat/forward")
            .add("myId", myId)
            .add("messageId", messageId)
            .add("otherIdList", otherIdList)
            .toParser(object : ResponseParser<String>() {})
    }

    //聊天内搜索
    fun getChatSearchRecord(
        myId: String,
        otherId: String,
        search: String
    ): IAwait<List<ChatListResponse>> {
        // Unlike getChatSearch, otherId limits the search to one conversation.
        return RxHttp.postJson("chat/searchRecord")
            .add("myId", myId)
            .add("otherId", otherId)
            .add("search", search)
            .toParser(object : ResponseParser<List<ChatListResponse>>() {})
    }

    //获取朋友列表
    fun getUserFriends(myId: String): IAwait<List<UserFriendsResponse>> {
        // The id is sent under the key "user_id", and user_type and type are fixed values that
        // callers cannot change.
        return RxHttp.postJson("user/getFriends")
            .add("user_id", myId)
            .add("user_type", "1")
            .add("type", "2")
            .toParser(object : ResponseParser<List<UserFriendsResponse>>() {})
    }
}
