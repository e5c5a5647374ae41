/*
 * Exposes chat operations to the UI. Each public method builds an rxHttpRequest whose onRequest
 * block waits on one MessageRepository call and stores the result in the LiveData field for that
 * call, so observers see each operation separately. No method reads these fields, and no call
 * needs another to have run first. Only getChatList sets loading and request-code options. Results
 * are written through .value, so each onRequest block has to run on the main thread, as
 * LiveData.setValue requires.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.MessageRepository
import com.allaria.transplant.data.response.ChatBaseResponse
import com.allaria.transplant.data.response.ChatListResponse
import com.allaria.transplant.data.response.UserFriendsResponse

class MessageViewModel : BaseViewModel() {

    /**
     * Replaced as a whole by each getChatList result, so observers get only the latest snapshot of
     * the list.
     */
    var chatListData: MutableLiveData<ChatBaseResponse> = MutableLiveData()
    /**
     * Holds only the latest getChatDetailsList result for whichever myId/otherId pair was asked
     * last. A later call for another pair overwrites it, and the value itself does not record the
     * pair.
     */
    var chatDetailsListData: MutableLiveData<List<ChatListResponse>> = MutableLiveData()
    /**
     * Setting and cancelling the configuration publish to separate fields, so each has its own
     * observers. The String goes through from the repository unparsed.
     */
    var chatConfigData: MutableLiveData<String> = MutableLiveData()
    var chatCancelConfigData: MutableLiveData<String> = MutableLiveData()
    var chatAddData: MutableLiveData<String> = MutableLiveData()
    var chatClearAllData: MutableLiveData<String> = MutableLiveData()
    var chatDelData: MutableLiveData<String> = MutableLiveData()
    var chatCancelData: MutableLiveData<String> = MutableLiveData()
    /**
     * getChatSearch fills this field, while getChatSearchRecord, which also narrows by otherId,
     * fills chatSearchRecord. Keeping them apart stops one search from overwriting the other's
     * results.
     */
    var chatSearchData: MutableLiveData<List<ChatListResponse>> = MutableLiveData()
    var chatForwardData: MutableLiveData<String> = MutableLiveData()
    var chatSearchRecord: MutableLiveData<List<ChatListResponse>> = MutableLiveData()
    var userFriendsData: MutableLiveData<List<UserFriendsResponse>> = MutableLiveData()

    /**
     * 聊天列表
     */
    fun getChatList(userId: String, loadingXml: Boolean = true) = rxHttpRequest {
        // If await throws, the assignment is skipped and chatListData keeps its previous value.
        onRequest =
            {
                chatListData.value =
                    MessageRepository.getChatList(
                        userId
                    ).await()
            }
        // loadingXml defaults to true, so getChatList(userId) uses loading type 2, and passing
        // false gives 0.
        loadingType = if (loadingXml) 2 else 0
        loadingMessage = "获取聊天列表中..."
        // Of all the methods here, only getChatList sets a requestCode or loadingMessage.
        requestCode = "chat/selectParticipants"
    }

    /**
     * 聊天消息列表
     */
    fun getChatDetailsList(myId: String, otherId: String) = rxHttpRequest {
        onRequest = {
            chatDetailsListData.value = MessageRepository.getChatDetailsList(
                myId,
                otherId
            ).await()
        }
    }

    /**
     * 查看是否要设置消息置顶
     */
    fun getChatConfig(myId: String, otherId: String) = rxHttpRequest {
        onRequest = {
            chatConfigData.value = MessageRepository.getChatConfig(
                myId,
                otherId
            ).await()
        }
    }

    /**
     * 取消消息置顶
     */
    fun getChatCancelConfig(myId: String, otherId: String) = rxHttpRequest {
        onRequest = {
            chatCancelConfigData.value = MessageRepository.getChatCancelConfig(
                myId,
                otherId
            ).await()
        }
    }

    /**
     * 消息添加
     */
    fun getChatAdd(
        fromId: String,
        toId: String,
        orderId: String = "",
        content: String = "",
        contentUrl: String = "",
        contentType: String
    ) = rxHttpRequest {
        // orderId, content and contentUrl default to empty strings and are forwarded as they are,
        // so a text message can be sent with only content = text. contentType has no default and
        // must always be given.
        onRequest = {
            chatAddData.value = MessageRepository.getChatAdd(
                fromId,
                toId,
                orderId,
                content,
                contentUrl,
                contentType
            ).await()
        }
    }

    /**
     * 清空当前聊天记录
     */
    fun getChatClearAll(myId: String, otherId: String) = rxHttpRequest {
        onRequest = {
            chatClearAllData.value = MessageRepository.getChatClearAll(
                myId,
                otherId
            ).await()
        }
    }

    /**
     * 删除单个聊天记录
     */
    fun getChatDel(myId: String, messageId: String) = rxHttpRequest {
        // Takes the same arguments as getChatCancel but publishes to chatDelData, so observers can
        // tell the two outcomes apart.
        onRequest = {
            chatDelData.value = MessageRepository.getChatDel(
                myId,
                messageId
            ).await()
        }
    }

    /**
     * 撤销单个聊天记录
     */
    fun getChatCancel(myId: String, messageId: String) = rxHttpRequest {
        onRequest = {
            chatCancelData.value = MessageRepository.getChatCancel(
                myId,
                messageId
            ).await()
        }
    }

    /**
     * 聊天记录搜索
     */
    fun getChatSearch(myId: String, search: String) = rxHttpRequest {
        onRequest = {
            chatSearchData.value = MessageRepository.getChatSearch(
                myId,
                search
            ).await()
        }
    }

    /**
     * 转发聊天记录
     */
    fun getChatForward(myId: String, messageId: String, otherIdList: List<String>) =
        rxHttpRequest {
            // The whole otherIdList goes out in one repository call and produces one
            // chatForwardData value. An empty list is passed on unchecked.
            onRequest = {
                chatForwardData.value = MessageRepository.getChatForward(
                    myId,
                    messageId,
                    otherIdList
                ).await()
            }
        }

    /**
     * 在指定聊天室中搜索聊天记录
     */
    fun getChatSearchRecord(myId: String, otherId: String, search: String) = rxHttpRequest {
        onRequest = {
            chatSearchRecord.value = MessageRepository.getChatSearchRecord(
                myId,
                otherId,
                search
            ).await()
        }
    }

    /**
     * 查询此用户关注的人员列表
     */
    fun getUserFriends(myId: String) = rxHttpRequest {
        onRequest = {
            userFriendsData.value = MessageRepository.getUserFriends(
                myId
            ).await()
        }
    }
}
