/*
 * Central singleton store for the app's local data. It reads and writes LitePal tables for
 * accounts, chats, conversation summaries, medicines, diagnoses, event types, protopathy entries
 * and avatars, and it keeps JSON strings for addresses, hospitals and several string lists in
 * SharedPerferenceManager. Many readers fall back to bundled assets JSON when the table or
 * preference is empty, and some write that asset back so later reads come from storage. Chat and
 * summary queries are scoped by the cached userInfo, which is loaded for the id UserController
 * reports, so that id should be set before the first getInstance call or refreshed through
 * getUserInfo. Deleting a conversation marks its chats with local send status "4" instead of
 * removing rows, and the history queries skip those rows.
 */
package com.valroza.utils.db;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ChatConvertUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.AddressBean;
import com.valroza.utils.db.table.AddressTempBean;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.db.table.Hospital;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.MedicineRuleInfo;
import com.valroza.utils.db.table.Message;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.Office;
import com.valroza.utils.db.table.OfficeInfo;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.db.table.RelationBean;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.litepal.LitePal;

/**
 * 操作数据库的管理类
 */
public class DBManager {
    /**
     * Shared instance, built on the first getInstance call, which is also when userInfo is first
     * loaded.
     */
    private static DBManager instance;

    /**
     * 每页数据数量 实现分页加载
     */
    private int currentPage = 0;
    /**
     * Rows per page for loadNextPage: page n covers indices (n-1)*50 up to n*50, exclusive.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * 当前登陆的用户信息
     * userinfo永远是自己的用户数据
     */
    private UserInfo userInfo;

    /**
     * Cached province names for getProvice, filled once from hospital JSON with "全国" at index 0;
     * callers get this same list object, so changing it changes the cache.
     */
    private List<String> provice = new ArrayList<>();
    /**
     * Cached department names for getOffice, filled once from the department asset with "全部" at
     * index 0; callers share this list object.
     */
    private List<String> office = new ArrayList<>();

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * Loads the current user's row so later queries scoped by userInfo.getUserId() have an id; if
     * the lookup throws here, userInfo stays null.
     */
    private DBManager() {
        userInfo = getUserInfo();
    }

    /**
     * Removes the stored account with the same userId, then inserts the given object and makes it
     * the cached current user.
     */
    public void saveUserInfo(UserInfo userInfo) {
        /*
         * 先清楚所有重复的uid数据，在进行数据保存
         */
        for (int i = 0; i < getAllAccount().size(); i++) {
            // getAllAccount is re-run for the loop bound, the comparison and the delete, so each
            // call sees the table as it is after earlier deletes; that list holds one row per
            // userId, so a match removes that row.
            if (userInfo.getUserId().equals(getAllAccount().get(i).getUserId()))
                getAllAccount().get(i)
                        .delete();
        }
        // Assigning after save makes later scoped queries use this user's id.
        userInfo.save();
        this.userInfo = userInfo;

    }

    /**
     * Adds the account only when no stored account has the same userId; on a match it returns
     * without writing, so existing rows are not overwritten here.
     */
    public synchronized void saveAccountList(UserInfo userInfo) {
        List<UserInfo> infos = new ArrayList<>();
        List<UserInfo> accounts = getAllAccount();
        for (int i = 0; i < accounts.size(); i++) {
            if (userInfo.getUserId().equals(accounts.get(i).getUserId()))
                return;
        }
        infos.add(userInfo);
        // The single account is wrapped in a list so that saveAll can write it.
        LitePal.saveAll(infos);
    }

    /**
     * Returns the accounts collapsed to one per userId: the TreeSet compares only getUserId, so
     * for rows with the same id the first one read is kept, and the result is ordered by userId
     * ascending. Example: rows with ids "b", "a", "b" yield [a, b].
     */
    public synchronized List<UserInfo> getAllAccount() {
        List<UserInfo> list = LitePal.findAll(UserInfo.class);
        if (list == null) {
            return new ArrayList<>();
        } else {
            List<UserInfo> newList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newList =
                        list.stream()
                                .collect(
                                        Collectors.collectingAndThen(
                                                Collectors.toCollection(
                                                        () ->
                                                                new TreeSet<>(
                                                                        Comparator.comparing(
                                                                                UserInfo::getUserId))),
                                                ArrayList::new));
            }
            return newList;
        }
    }

    /**
     * Re-reads the current user row, which also refreshes the cached userInfo, and updates its
     * phone. When no row exists, getUserInfo hands back a blank UserInfo, and save() then inserts
     * a new row holding only the phone.
     */
    public void saveUserPhone(String phone) {
        UserInfo userInfo = getUserInfo();
        // Null is returned only when the lookup threw before any user was cached.
        if (userInfo == null) {
            return;
        }
        userInfo.setPhone(phone);
        userInfo.save();
    }



    /**
     * Same flow as saveUserPhone but for the token; a blank user from getUserInfo is inserted with
     * only the token set.
     */
    public void saveUserToken(String token) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }
        userInfo.setToken(token);
        userInfo.save();
    }

    /**
     * Looks up the row whose userId equals UserController's current id and caches it in userInfo.
     * With no row, a blank UserInfo is cached instead, so callers get null only when the lookup
     * throws before anything has been cached.
     */
    public UserInfo getUserInfo() {
        try {
            List<UserInfo> infos =
                    LitePal.where("userId = ?", UserController.Companion.getInstance().user_id())
                            .find(UserInfo.class);

            // When several rows share the id, the first one returned is used.
            if (infos != null && infos.size() > 0) {
                userInfo = infos.get(0);
            } else {
                userInfo = new UserInfo();
            }
            return userInfo;
        } catch (Exception e) {
            // On failure, the previously cached user, possibly null, is returned unchanged.
            return userInfo;
        }
    }

    /**
     * Deletes every row for uid, but only while a current user is cached; the cached userInfo
     * object is left as it is even when uid is its own id.
     */
    public void deleteUserInfo(String uid) {
        if (userInfo != null) {
            LitePal.deleteAll(UserInfo.class, "userId = ?", uid);
        }
    }

    /**
     * Empties the UserInfo table and replaces the cache with a blank user whose id is unset, so
     * scoped queries no longer match the old user until getUserInfo reloads.
     */
    public void clearUserInfo() {
        userInfo = new UserInfo();
        LitePal.deleteAll(UserInfo.class);
    }

    /**
     * Returns all medicine rows and turns a null result into an empty list.
     */
    public synchronized List<MedicineInfo> getMedicines() {
        List<MedicineInfo> list = LitePal.findAll(MedicineInfo.class);
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * Replaces the whole table: old rows are deleted before the new list is saved, so rows missing
     * from list are gone afterwards. Other synchronized calls on this instance cannot run between
     * the delete and the save.
     */
    public synchronized void saveMedicines(List<MedicineInfo> list) {
        LitePal.deleteAll(MedicineInfo.class);
        LitePal.saveAll(list);
    }

    /**
     * Returns all medicine rule rows, or an empty list instead of null.
     */
    public synchronized List<MedicineRuleInfo> getMedicineRules() {
        List<MedicineRuleInfo> list = LitePal.findAll(MedicineRuleInfo.class);
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * Replaces every medicine rule row with list, in the same delete-then-save order as
     * saveMedicines.
     */
    public synchronized void saveMedicineRules(List<MedicineRuleInfo> list) {
        LitePal.deleteAll(MedicineRuleInfo.class);
        LitePal.saveAll(list);
    }


    /**
     * todo 使用测试数据 上线前切换为http接口数据
     */
    public void saveTestRuleData() {
        // Reads medicine_rule.json from assets and replaces the rule table with it. An exception
        // while reading or parsing is swallowed before the table is touched.
        try {
            String json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "medicine_rule.json");
            List<MedicineRuleInfo> list =
                    GsonConvertUtil.getInstance().strConvertArray(MedicineRuleInfo.class, json);
            saveMedicineRules(list);
        } catch (Exception e) {

        }
    }

    /**
     * 添加所有药品信息 用来测试
     */
    public void saveTestMedicineData() {
        // Reads medicine_info.json from assets and replaces the medicine table with it; read and
        // parse errors are swallowed in the same way.
        try {
            String json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "medicine_info.json");
            List<MedicineInfo> list =
                    GsonConvertUtil.getInstance().strConvertArray(MedicineInfo.class, json);
            saveMedicines(list);
        } catch (Exception e) {

        }
    }

    /**
     * Parses emoji_datas.json from assets on every call; nothing is cached or stored.
     */
    public List<String> getEmojiData() {
        String json =
                GsonConvertUtil.getInstance()
                        .getAssetsJson(BaseApplication.instance, "emoji_datas.json");
        List<String> emojiInfos = GsonConvertUtil.getInstance()
                .strConvertArray(String.class, json);
        return emojiInfos;
    }

    /**
     * 新聊天消息入库
     */
    public synchronized void saveChat(Chat chat) {
        if (chat == null) {
            return;
        }
        // Matches on the server chatid; findLast picks the latest row if the same chatid was
        // stored more than once.
        Chat chatNode = LitePal.where("chatid = ?", chat.getChatid() + "").findLast(Chat.class);
        if (chatNode == null) {
            //第一次进入
            saveMessageFromChat(chat, false);
            // With an unknown chatid, the incoming object itself is inserted as a new row.
            chat.save();
        } else {
            // A stored row marked "4" by deleteChat stays hidden: incoming updates are dropped, so
            // a deleted conversation does not reappear through this path.
            if ("4".equals(chatNode.getLocalSendStatus())) {
                return;
            }
            //更新状态 不动对话渲染
            chatNode.setStatus(chat.getStatus());
            chatNode.save();
            // Only the status is copied onto the stored row. When that row is a recalled chat, the
            // conversation summary is rewritten through saveBackMessage.
            if (chatNode.isBackChat()) {
                DBManager.getInstance().saveBackMessage(chatNode);
            }
        }
    }


    /**
     * 重新发送时申请了服务器chatid后度重新赋值
     *
     * @param chat 最新状态的聊天消息
     */
    public synchronized void saveLocalSendChat(Chat chat) {
        if (chat == null) {
            return;
        }
        // The stored row is found by local_id because its chatid is one of the values being
        // replaced.
        Chat chatNode =
                LitePal.where("local_id = ?", chat.getLocal_id() + "").findLast(Chat.class);
        if (chatNode == null) {
            //第一次进入
            saveMessageFromChat(chat, false);
            chat.save();
        } else {
            if ("4".equals(chatNode.getLocalSendStatus())) {
                return;
            }
            //更新状态 不动对话渲染
            chatNode.setStatus(chat.getStatus());
            // Unlike saveChat, this also copies the chatid, the send status and the message JSON,
            // so the local row takes on the server-assigned identity and content.
            chatNode.setChatid(chat.getChatid());
            chatNode.setLocalSendStatus(chat.getLocalSendStatus());

            chatNode.setJson_message_content(chat.getJson_message_content());
            chatNode.save();
            if (chatNode.isBackChat()) {
                DBManager.getInstance().saveBackMessage(chatNode);
            }
        }
    }


    /**
     * When no row has this local_id, the chat goes through saveChat, which is keyed by chatid.
     * Otherwise only the stored row's chatid is updated, and its status and content are left
     * alone.
     */
    public void saveChatFromLocalId(Chat chat) {
        if (chat == null) {
            return;
        }

        Chat node = LitePal.where("local_id = ?", chat.getLocal_id() + "").findLast(Chat.class);
        if (node == null) {
            saveChat(chat);
        } else {
            node.setChatid(chat.getChatid()); //更新对应chatid
            node.save();
        }
    }


    /**
     * Returns the latest row with this local id, or null for an empty id or when nothing matches.
     */
    public synchronized Chat getChatFromLocalId(String local_id) {
        if (TextUtils.isEmpty(local_id)) {
            return null;
        }

        return LitePal.where("local_id = ?", local_id + "").findLast(Chat.class);
    }


    /**
     * Rewrites the conversation summary after a recall, but only when the given chat is the newest
     * visible chat with the other party; a recall of an older chat leaves the summary untouched.
     * It returns early without a current user id.
     */
    public synchronized void saveBackMessage(Chat chat) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        // The other party is the receiver when the current user sent the chat, and the sender
        // otherwise.
        String otherId = chat.isMineSend() ? chat.getReceive_id() : chat.getSend_id();
        List<Chat> chats = getChatByOtherId(otherId);
        if (chats.size() == 0) {
            return;
        }
        // getChatByOtherId orders by send_datetime ascending, so the last element is the newest
        // chat.
        if (chat.getChatid().equals(chats.get(chats.size() - 1).getChatid())) {
            Message message;
            if (chat.isMineSend()) {
                message = getMessageById(chat.getReceive_id());
            } else {
                message = getMessageById(chat.getSend_id());
            }
            // Temporary summaries written by saveTempMsg are left as they are.
            if (message != null && !message.isTempMsg()) {
                if (chats.size() == 0) {
                    message.setLast_msg("");
                } else {
                    message.setLast_msg("");
                    // The preview names who recalled the message from the direction of the newest
                    // chat, which here is the same chat as the argument.
                    if (chats.get(chats.size() - 1).isMineSend()) {
                        message.setLast_msg("您撤回了一条消息");
                    } else {
                        message.setLast_msg("对方撤回了一条消息");
                    }
                }
                message.save();
            }
        }
    }

    /**
     * 获取诊断数据，本地无数据时从assets读取并入库
     */
    public List<DiagnoseDBBean> getDiagnoseData() {
        // Returns all diagnose rows. When the table is empty it is seeded from diagnose_info.json
        // and read again by the recursive call.
        List<DiagnoseDBBean> diagnoseDBBeanList = LitePal.findAll(DiagnoseDBBean.class);
        if (diagnoseDBBeanList == null || diagnoseDBBeanList.size() == 0) {
            //先清除数据
            LitePal.deleteAll(DiagnoseDBBean.class);
            String json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "diagnose_info.json");

            List<DiagnoseDBBean> diagnoseBeansList =
                    GsonConvertUtil.getInstance()
                            .strConvertArray(DiagnoseDBBean.class, json);
            LitePal.deleteAll(DiagnoseDBBean.class);
            LitePal.saveAll(diagnoseBeansList);
            return getDiagnoseData();
        }
        return diagnoseDBBeanList;
    }

    /**
     * 加载下一页数据
     */
    public List<DiagnoseDBBean> loadNextPage() {
        // Advances first, so the first call after resetPaging returns page 1. Example with 120
        // rows: successive calls return indices 0–49, 50–99 and 100–119, and then empty lists,
        // because from is clamped to the size.
        currentPage++;
        List<DiagnoseDBBean> all = getDiagnoseData();
        int from = Math.min((currentPage - 1) * PAGE_SIZE, all.size());
        // Returns a subList view over the list that getDiagnoseData just loaded.
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    /**
     * 重置分页
     */
    public void resetPaging() {
        // The next loadNextPage call starts again from the first row.
        currentPage = 0;
    }

    /**
     * 初次保存所有数据
     */
    public void saveAllDiagnoseData(List<DiagnoseDBBean> infos) {
        // Replaces every diagnose row with infos: the delete runs first, so rows not in infos are
        // gone afterwards.
        LitePal.deleteAll(DiagnoseDBBean.class);
        LitePal.saveAll(infos);
    }

    /**
     * 离线消息直接入库
     */
    public synchronized void saveChats(List<Chat> chats) {
        if (chats == null) {
            return;
        }

        // Inserts each chat as given, with no chatid lookup as saveChat does and no check for the
        // "4" status.
        LitePal.saveAll(chats);
    }

    //每次要获取完整的聊天记录时去取
    public List<Chat> getChatByOtherId(String otherId) {
        // Returns the visible history between the current user and otherId, oldest first. The two
        // OR groups require both parties to appear as sender or receiver, and rows with status 4
        // are skipped. userInfo must be non-null.
        if (TextUtils.isEmpty(otherId)) {
            return new ArrayList<>();
        }

        return LitePal.where(
                "( receive_id = ? OR send_id = ? ) And ( receive_id = ? OR send_id = ? )And localSendStatus !=4",
                otherId,
                otherId,
                userInfo.getUserId(),
                userInfo.getUserId())
                .order("send_datetime asc")
                .find(Chat.class);
    }


    public void deleteChat(String otherId) {
        // 不删除数据 改变状态
        List<Chat> chatList = LitePal.where("receive_id = ? OR send_id = ?", otherId, otherId).find(Chat.class);
        for (Chat chat : chatList) {
            chat.setLocalSendStatus("4");
        }
        // saveAll writes the changed status back to the rows that were already stored.
        LitePal.saveAll(chatList);
    }

    //获取所有文本聊天记录
    public List<Chat> getAllTextChat() {
        // Returns every visible chat where the current user is sender or receiver, newest first,
        // with no filter on message type.
        return LitePal.where("( send_id = ? OR receive_id = ? ) AND ( localSendStatus != " + 4 + " )", userInfo.getUserId(), userInfo.getUserId()).order("send_datetime desc").find(Chat.class);
    }

    /**
     * Same as getAllTextChat but limited to chats that also involve id; both parties must appear
     * as sender or receiver.
     */
    public List<Chat> getAllTextChatForId(String id) {
        return LitePal.where("( send_id = ? OR receive_id = ?) AND ( send_id = ? OR receive_id = ? ) AND ( localSendStatus != 4 )",
                userInfo.getUserId(),
                userInfo.getUserId(),
                id,
                id).order("send_datetime desc").find(Chat.class);
    }

    //每次要获取完整的聊天记录时去取
    public Chat getLastChatById(String otherId) {
        // Uses the same filter as getChatByOtherId; ordering ascending and then taking findLast
        // yields the newest visible chat, or null.
        return LitePal.where(
                "( send_id = ? OR receive_id = ? ) AND ( send_id = ? OR receive_id = ? )AND ( localSendStatus != 4 )",
                otherId,
                otherId,
                userInfo.getUserId(),
                userInfo.getUserId())
                .order("send_datetime asc")
                .findLast(Chat.class);
    }

    // 可以通过chatid找到对应的记录
    public Chat findChatOneById(String id) {
        // Looks up by chatid alone, so it also returns rows hidden by deleteChat and rows of any
        // user.
        return LitePal.where("chatid = ?", id).findLast(Chat.class);
    }

    /**
     * Returns the conversation summaries owned by the current user, newest msg_time first, and
     * retries getUserInfo once when the cache is null.
     */
    public synchronized List<Message> getMineMessageList() {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        if (userInfo == null) {
            return new ArrayList<>();
        } else {
            return LitePal.where("ownerId = ? ", userInfo.getUserId())
                    .order("msg_time desc")
                    .find(Message.class); // 降序排序
        }
    }

    public List<String> getRabfzData() {
        // Prefers the list stored in preferences. The asset is only a fallback and is not written
        // back, so every call without a stored value re-reads the asset.
        String json = SharedPerferenceManager.getInstance().getRsbfzData();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "rsbfz_data.json");
        }

        List<String> typeList =
                GsonConvertUtil.getInstance().strConvertArray(String.class, json);

        return typeList;
    }

    //to do 传入全部数据，或者在方法内部处理
    public void saveRsbfzData(List<String> list) {
        // Serialises the list to JSON and stores it, so later getRabfzData calls no longer fall
        // back to the asset.
        SharedPerferenceManager.getInstance()
                .saveRsbfzData(GsonConvertUtil.getInstance().beanConvertJson(list));
    }

    /**
     * Same preference-first, asset-fallback read as getRabfzData, for the scbfz list.
     */
    public List<String> getScbfzData() {
        String json = SharedPerferenceManager.getInstance().getScbfzData();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "scbfz_data.json");
        }

        List<String> typeList =
                GsonConvertUtil.getInstance().strConvertArray(String.class, json);

        return typeList;
    }

    //to do 传入全部数据，或者在方法内部处理
    public void saveScbfzData(List<String> list) {
        // Stores the list as JSON so getScbfzData reads it instead of the asset.
        SharedPerferenceManager.getInstance()
                .saveScbfzData(GsonConvertUtil.getInstance().beanConvertJson(list));
    }

    /**
     * Same preference-first read; the asset fallback is pfscbfz_data.json.
     */
    public List<String> getPgcbfzData() {
        String json = SharedPerferenceManager.getInstance().getPgcbfzData();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "pfscbfz_data.json");
        }

        List<String> typeList =
                GsonConvertUtil.getInstance().strConvertArray(String.class, json);

        return typeList;
    }

    //to do 传入全部数据，或者在方法内部处理
    public void savePgcbfzData(List<String> list) {
        // Stores the list as JSON for getPgcbfzData.
        SharedPerferenceManager.getInstance()
                .savePgcbfzData(GsonConvertUtil.getInstance().beanConvertJson(list));
    }

    public synchronized void saveMessageFromChat(Chat chat, boolean checkLast) {

    }

    /**
     * Builds a preview for a message item: each known type gets a bracketed label plus element 1
     * of the array returned by ChatConvertUtil, and diagnose and advice share getDiagnoseChatStr.
     * Any other type yields "[其他]" alone.
     */
    private String createOtherChatMsg(MsgContent.MessagesBean.MsgItemBean itemBean) {
        switch (itemBean.getMessage_type()) {
            case "diagnose":
                return "[诊断]" + ChatConvertUtil.getDiagnoseChatStr(itemBean)[1];
            case "advice":
                return "[建议]" + ChatConvertUtil.getDiagnoseChatStr(itemBean)[1];
            case "prescription":
                return "[调药]" + ChatConvertUtil.getPrescriptionChatStr(itemBean)[1];
            case "inspection":
                return "[化验单]" + ChatConvertUtil.getInspectionChatStr(itemBean)[1];
            default:
                break;
        }
        return "[其他]";
    }

    /**
     * Replaces the summary for targetId with a temporary one. An existing summary is deleted
     * first, and an empty lastMsg stops right after that delete, which leaves no summary. The temp
     * flag makes saveBackMessage skip this summary and is cleared by clearMessage.
     */
    public synchronized void saveTempMsg(String lastMsg, String targetId, String targetName) {
        Message msg = DBManager.getInstance().getMessageById(targetId);
        if (msg != null) {
            msg.delete();
        }
        if (TextUtils.isEmpty(lastMsg)) {
            return;
        }
        Message tempMessage = new Message();
        tempMessage.setMsgId(targetId);
        tempMessage.setOwnerId(userInfo.getUserId());
        // The current time puts this summary at the top of getMineMessageList, which sorts by
        // msg_time descending.
        tempMessage.setMsg_time(CalendarUtil.getTime());
        tempMessage.setMsg_name(targetName);
        tempMessage.setLast_msg(lastMsg);
        tempMessage.setTempMsg(true);
        tempMessage.save();
    }

    /**
     * Sums unread_num over all summaries owned by the current user and returns 0 when there is no
     * user id. Example: summaries with 2, 0 and 5 unread give 7.
     */
    public synchronized int getUnReadCount() {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        if (userInfo == null) {
            return 0;
        }
        String uid = userInfo.getUserId();
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        List<Message> messageList = LitePal.where("ownerId = ?", uid).find(Message.class);
        if (messageList == null) {
            return 0;
        }
        int unReadNum = 0;
        for (Message message : messageList) {
            unReadNum += message.getUnread_num();
        }
        return unReadNum;
    }

    /**
     * Zeroes the unread counter of the current user's summary for id; it does nothing when no such
     * summary exists.
     */
    public void clearMsgUnRead(String id) {
        Message message = getMessageById(id);
        if (message == null) return;

        message.setUnread_num(0);
        message.save();
    }

    /**
     * Deletes the summary rows for msgId of every owner, since the filter has no ownerId, and then
     * hides the chat history through deleteChat.
     */
    public void deleteMessage(String msgId) {
        LitePal.deleteAll(Message.class, "msgId = ?", msgId);
        deleteChat(msgId);
        //发送到后台消息 聊天记录也要清除
    }

    /**
     * Sets the pinned flag on the current user's summary; it does nothing when none exists.
     */
    public void changeMessageTop(String msgId, boolean isTop) {
        Message message = getMessageById(msgId);
        if (message == null) return;

        message.setTop(isTop);
        message.save();
    }

    /**
     * Returns the latest summary for msgId that the current user owns; userInfo must be non-null.
     */
    public Message getMessageById(String msgId) {
        return LitePal.where("msgId = ? AND ownerId = ?", msgId, userInfo.getUserId())
                .findLast(Message.class);
    }

    /**
     * Empties a conversation but keeps its summary row: the chats are hidden, and the summary
     * loses its preview text, unread count and temp flag while keeping its msg_time, so it stays
     * listed in place.
     */
    public void clearMessage(String id) {
        deleteChat(id);
        Message message = getMessageById(id);
        if (message == null) return;

        message.setTempMsg(false);
        message.setLast_msg("");
        message.setUnread_num(0);
        message.save();
    }

    /**
     * Delegates to saveChat, where the recall summary update runs only when a row with this chatid
     * already exists.
     */
    public synchronized void saveBackChat(Chat chat) {
        saveChat(chat);
    }

    /**
     * Groups hospital entries by getData(), the province key, in first-seen order, and merges
     * entries that share a key into one list. The asset fallback is saved to preferences, so later
     * calls read it from there. On any exception, whatever was grouped so far is returned.
     */
    public LinkedHashMap<String, List<Hospital.ItemsBean>> getHospitalData() {
        LinkedHashMap<String, List<Hospital.ItemsBean>> hospitalBeans = new LinkedHashMap<>();
        try {
            String json = SharedPerferenceManager.getInstance().getHospital();
            if (TextUtils.isEmpty(json)) {
                json =
                        GsonConvertUtil.getInstance()
                                .getAssetsJson(BaseApplication.instance, "new_hospital_info.json");
                SharedPerferenceManager.getInstance().saveHospital(json);
            }
            List<Hospital> list =
                    GsonConvertUtil.getInstance().strConvertArray(Hospital.class, json);
            for (Hospital hospitalBean : list) {
                // A fresh list is made for each new key so that addAll never grows the parsed
                // Hospital's own item list. Example: entries A:{h1}, B:{h2}, A:{h3} give {A:[h1,
                // h3], B:[h2]}.
                if (hospitalBeans.get(hospitalBean.getData()) == null) {
                    List<Hospital.ItemsBean> itemsBeans = new ArrayList<>();
                    itemsBeans.addAll(hospitalBean.getItems());
                    hospitalBeans.put(hospitalBean.getData(), itemsBeans);
                } else {
                    hospitalBeans.get(hospitalBean.getData()).addAll(hospitalBean.getItems());
                }
            }
        } catch (Exception e) {

        }
        return hospitalBeans;
    }

    /**
     * Parses json_relation.json from assets on every call.
     */
    public List<RelationBean> getRelationData() {
        String json =
                GsonConvertUtil.getInstance()
                        .getAssetsJson(BaseApplication.instance, "json_relation.json");
        List<RelationBean> relationList =
                GsonConvertUtil.getInstance().strConvertArray(RelationBean.class, json);

        return relationList;
    }

    /**
     * Groups cities by province name in first-seen order and merges repeated names. The asset
     * fallback is saved to preferences, and an exception returns the partial map.
     */
    public LinkedHashMap<String, List<AddressBean.CityListBean>> getAddressData() {
        LinkedHashMap<String, List<AddressBean.CityListBean>> cityList = new LinkedHashMap<>();
        try {
            String json = SharedPerferenceManager.getInstance().getAddress();
            if (TextUtils.isEmpty(json)) {
                json =
                        GsonConvertUtil.getInstance()
                                .getAssetsJson(BaseApplication.instance, "address_data.json");
                SharedPerferenceManager.getInstance().saveAddress(json);
            }
            List<AddressBean> list =
                    GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, json);
            for (AddressBean addressBean : list) {
                if (cityList.get(addressBean.getName()) == null) {
                    List<AddressBean.CityListBean> listBeans = new ArrayList<>();
                    listBeans.addAll(addressBean.getCityList());
                    cityList.put(addressBean.getName(), listBeans);
                } else {
                    cityList.get(addressBean.getName()).addAll(addressBean.getCityList());
                }
            }
        } catch (Exception e) {

        }
        return cityList;
    }

    /**
     * Does the same grouping as getHospitalData but returns a list of AddressTempBean in
     * first-seen order. Here the asset fallback is not saved to preferences.
     */
    public List<AddressTempBean> getHospitalSortData() {
        List<AddressTempBean> beans = new ArrayList<>();
        try {
            String json = SharedPerferenceManager.getInstance().getHospital();
            if (TextUtils.isEmpty(json)) {
                json =
                        GsonConvertUtil.getInstance()
                                .getAssetsJson(BaseApplication.instance, "new_hospital_info.json");
            }
            List<Hospital> list =
                    GsonConvertUtil.getInstance().strConvertArray(Hospital.class, json);
            for (Hospital hospitalBean : list) {
                // The empty-list branch and the not-found branch build the same kind of entry.
                if (beans.size() == 0) {
                    AddressTempBean addressTempBean = new AddressTempBean();
                    List<Hospital.ItemsBean> itemsBeans = new ArrayList<>();
                    itemsBeans.addAll(hospitalBean.getItems());
                    addressTempBean.setDataBeans(itemsBeans);
                    addressTempBean.setProvinceKey(hospitalBean.getData());
                    beans.add(addressTempBean);
                } else {
                    // 同省份的医院合并到已有条目
                    boolean isSameProvince = false;
                    // The scan keeps going after a match; each key is added only when it is not
                    // already present, so at most one entry merges.
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getProvinceKey().equals(hospitalBean.getData())) {
                            isSameProvince = true;
                            List<Hospital.ItemsBean> itemsBeans = beans.get(i).getDataBeans();
                            itemsBeans.addAll(hospitalBean.getItems());
                            beans.get(i).setDataBeans(itemsBeans);
                        }
                    }
                    if (!isSameProvince) {
                        AddressTempBean addressTempBean = new AddressTempBean();
                        List<Hospital.ItemsBean> itemsBeans = new ArrayList<>();
                        itemsBeans.addAll(hospitalBean.getItems());
                        addressTempBean.setDataBeans(itemsBeans);
                        addressTempBean.setProvinceKey(hospitalBean.getData());
                        beans.add(addressTempBean);
                    }
                }
            }
        } catch (Exception e) {

        }
        return beans;
    }

    /**
     * Returns the code of the province with exactly this name, or "" for empty input or no match.
     * Like the other address lookups, it parses the whole address JSON on each call and saves the
     * asset fallback to preferences.
     */
    public String getProvinceId(String province) {
        if (TextUtils.isEmpty(province)) {
            return "";
        }

        String json = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(json);
        }
        List<AddressBean> list = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, json);
        for (AddressBean addressBean : list) {
            if (province.equals(addressBean.getName())) {
                return String.valueOf(addressBean.getCode());
            }
        }
        return "";
    }

    /**
     * Reverse lookup: compares id with the decimal string of each province code and returns that
     * province's name, or "".
     */
    public String getProvinceNameById(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        String json = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(json);
        }
        List<AddressBean> list = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, json);
        for (AddressBean addressBean : list) {
            if (id.equals(String.valueOf(addressBean.getCode()))) {
                return addressBean.getName();
            }
        }
        return "";
    }

    /**
     * Searches cities only under provinces with the given name, so a city of the same name in
     * another province is not returned.
     */
    public String getCityId(String province, String city) {
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            return "";
        }

        String json = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(json);
        }
        List<AddressBean> list = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, json);
        for (AddressBean addressBean : list) {
            if (province.equals(addressBean.getName())) {
                for (AddressBean.CityListBean cityListBean : addressBean.getCityList()) {
                    if (city.equals(cityListBean.getName())) {
                        return String.valueOf(cityListBean.getCode());
                    }
                }
            }
        }
        return "";
    }

    /**
     * Walks province, city and region by exact name match and returns the region code, or "" when
     * any level is empty or not found.
     */
    public String getRegionId(String province, String city, String region) {
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(region)) {
            return "";
        }
        String json = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(json);
        }
        List<AddressBean> list = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, json);
        for (AddressBean addressBean : list) {
            if (province.equals(addressBean.getName())) {
                for (AddressBean.CityListBean cityListBean : addressBean.getCityList()) {
                    if (city.equals(cityListBean.getName())) {
                        for (AddressBean.CityListBean.RegionListBean regionListBean : cityListBean.getRegionList()) {
                            if (region.equals(regionListBean.getName())) {
                                return String.valueOf(regionListBean.getCode());
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    //to do 传入全部数据，或者在方法内部处理
    public void saveAddress(List<AddressBean> list) {
        // Overwrites the stored address JSON; the address readers use it from then on instead of
        // the asset.
        SharedPerferenceManager.getInstance()
                .saveAddress(GsonConvertUtil.getInstance().beanConvertJson(list));
    }

    public void saveOffice(List<Office> list) {
        // Stores the office list as JSON in preferences.
        SharedPerferenceManager.getInstance()
                .saveOffice(GsonConvertUtil.getInstance().beanConvertJson(list));
    }

    public void saveHospital(List<Hospital> list) {
        // Overwrites the stored hospital JSON that the hospital readers prefer over the asset.
        SharedPerferenceManager.getInstance()
                .saveHospital(GsonConvertUtil.getInstance().beanConvertJson(list));
    }

    /**
     * Returns the id of the first hospital item whose getData() equals the name, scanning
     * provinces in map order, or "" when there is none. It rebuilds the whole hospital map on each
     * call.
     */
    public String getHospitalId(String hospital) {
        LinkedHashMap<String, List<Hospital.ItemsBean>> hospitalBeans = getHospitalData();
        Iterator<String> iterator = hospitalBeans.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<Hospital.ItemsBean> listBeans = hospitalBeans.get(key);
            for (Hospital.ItemsBean itemsBean : listBeans) {
                if (hospital.equals(itemsBean.getData())) {
                    return String.valueOf(itemsBean.getId());
                }
            }
        }
        return "";
    }

    /**
     * Upserts avatars by doctor_id. With an empty table the list is inserted as it is. Otherwise
     * each item with a doctor_id either updates icon, name and sex on the first stored row with
     * that id or is inserted; items without a doctor_id are skipped only on this second path.
     */
    public void saveUserImgs(List<UserImg> imgs) {
        if (imgs == null || imgs.size() == 0) return;
        List<UserImg> localUserImgs = getUserImgs();
        if (localUserImgs == null || localUserImgs.size() == 0) {
            LitePal.saveAll(imgs);
        } else {
            for (UserImg img : imgs) {
                if (img == null || TextUtils.isEmpty(img.getDoctor_id())) continue;
                UserImg origin = LitePal.where("doctor_id = ?", img.getDoctor_id()).findFirst(UserImg.class);
                if (origin != null) {
                    origin.setIcon(img.getIcon());
                    origin.setReal_name(img.getReal_name());
                    origin.setSex(img.getSex());
                    origin.save();
                } else {
                    img.save();
                }
            }
        }
    }

    /**
     * Returns every stored avatar row.
     */
    public List<UserImg> getUserImgs() {
        return LitePal.findAll(UserImg.class);
    }

    /**
     * Returns the latest avatar row for the doctor_id, or null.
     */
    public UserImg getUserImgById(String id) {
        return LitePal.where("doctor_id = ?", id).findLast(UserImg.class);
    }

    /**
     * Returns all event types. When the table is empty it is seeded from json_event_type.json and
     * read again by recursion.
     */
    public List<EventTypeBean> getEventTypeData() {
        List<EventTypeBean> eventTypeBeans = LitePal.findAll(EventTypeBean.class);
        // 获取不到数据读取本地json
        if (eventTypeBeans == null || eventTypeBeans.size() == 0) {
            LitePal.deleteAll(EventTypeBean.class);
            String json = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance,
                    "json_event_type.json");
            List<EventTypeBean> list =
                    GsonConvertUtil.getInstance().strConvertArray(EventTypeBean.class, json);
            LitePal.saveAll(list);
            return getEventTypeData();
        }
        return eventTypeBeans;
    }

    /**
     * Builds new objects so that every row is inserted with selected reset to false, then replaces
     * the whole table with them.
     */
    public void saveEventTypeData(List<EventTypeBean> list) {
        List<EventTypeBean> eventTypeBeans = new ArrayList<>();
        for (EventTypeBean bean : list) {
            EventTypeBean eventTypeBean = new EventTypeBean();
            eventTypeBean.setIds(bean.getIds());
            eventTypeBean.setName(bean.getName());
            eventTypeBean.setParent_name(bean.getParent_name());
            eventTypeBean.setParent_id(bean.getParent_id());
            eventTypeBean.setSelected(false);
            eventTypeBean.setEnabled(bean.getEnabled());
            eventTypeBean.setLevel(bean.getLevel());
            eventTypeBean.setStatus(bean.getStatus());
            eventTypeBean.setVersion(bean.getVersion());
            eventTypeBeans.add(eventTypeBean);
        }
        LitePal.deleteAll(EventTypeBean.class);
        LitePal.saveAll(eventTypeBeans);
    }


    /**
     * Returns all protopathy rows, seeding them from protopathy_info.json when the table is empty.
     */
    public List<ProtopathyDataBean> getProtoData() {
        List<ProtopathyDataBean> eventTypeBeans = LitePal.findAll(ProtopathyDataBean.class);
        // 获取不到数据读取本地json
        if (eventTypeBeans == null || eventTypeBeans.size() == 0) {
            LitePal.deleteAll(ProtopathyDataBean.class);
            String json = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance,
                    "protopathy_info.json");
            List<ProtopathyDataBean> list =
                    GsonConvertUtil.getInstance().strConvertArray(ProtopathyDataBean.class, json);
            LitePal.saveAll(list);
            return getProtoData();
        }
        return eventTypeBeans;
    }

    /**
     * Copies each entry into a new object with begin_date set to "" and selected set to false,
     * then replaces the table.
     */
    public void saveProtoData(List<ProtopathyDataBean> list) {
        List<ProtopathyDataBean> eventTypeBeans = new ArrayList<>();
        for (ProtopathyDataBean bean : list) {
            ProtopathyDataBean eventTypeBean = new ProtopathyDataBean();
            eventTypeBean.setBegin_date("");
            eventTypeBean.setSelected(false);
            eventTypeBean.setProId(bean.getProId());
            eventTypeBean.setParent_id(bean.getParent_id());
            eventTypeBean.setDescription(bean.getDescription());
            eventTypeBean.setName(bean.getName());
            eventTypeBeans.add(eventTypeBean);
        }
        LitePal.deleteAll(ProtopathyDataBean.class);
        LitePal.saveAll(eventTypeBeans);
    }


    /**
     * Fills the cached list on the first call only; later calls return the cache even after the
     * stored hospital JSON changes.
     */
    public List<String> getProvice(Context context) {
        if (provice.size() == 0) {
            initHospitalProvince(context);
        }
        return provice;
    }

    /**
     * Flattens the department asset: the items of each top-level entry contribute their getData()
     * names in order, and then "全部" is inserted at index 0. Nothing is added when the asset parses
     * to an empty list, so getOffice tries again on the next call.
     */
    private void initOffice(Context context) {
        String json = GsonConvertUtil.getInstance().getAssetsJson(context, "new_departmentinfo.json");

        List<OfficeInfo> officeInfoList = GsonConvertUtil.getInstance().strConvertArray(OfficeInfo.class, json);
        if (officeInfoList != null && officeInfoList.size() > 0) {
            for (OfficeInfo info : officeInfoList) {
                List<OfficeInfo> itemsBeans = info.getItems();
                for (OfficeInfo itemsBean : itemsBeans) {
                    office.add(itemsBean.getData());
                }
            }
            office.add(0, "全部");
        }
    }

    /**
     * Returns the cached department list and loads it from assets the first time.
     */
    public List<String> getOffice(Context context) {
        if (office.size() == 0) {
            initOffice(context);
        }
        return office;
    }

    /**
     * Returns the provinceid of the first hospital entry whose getData() equals str, as a string,
     * or "" when nothing matches.
     */
    public String getSelectProvinceId(String str, Context context) {
        String json = SharedPerferenceManager.getInstance().getHospital();
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "new_hospital_info.json");
        }

        List<Hospital> list = GsonConvertUtil.getInstance().strConvertArray(Hospital.class, json);
        if (list == null) {
            return "";
        }

        for (Hospital hospitalBean : list) {
            if (str.equals(hospitalBean.getData())) {
                return hospitalBean.getProvinceid() + "";
            }
        }
        return "";
    }

    /**
     * Sorts the hospital entries by provinceid ascending, appends each entry's getData(), then
     * prepends "全国". It appends without clearing, so getProvice calls it only while the list is
     * empty.
     */
    public void initHospitalProvince(Context context) {
        String json = SharedPerferenceManager.getInstance().getHospital();
        if (TextUtils.isEmpty(json)) {
            json = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "new_hospital_info.json");
        }
        List<Hospital> list = GsonConvertUtil.getInstance().strConvertArray(Hospital.class, json);

        // Numeric ascending order; Collections.sort is stable, so entries with equal ids keep
        // their JSON order. Example: ids 3, 1, 2 come out as 1, 2, 3.
        Collections.sort(list, (o1, o2) -> {
            if (o1.getProvinceid() > o2.getProvinceid()) {
                return 1;
            }
            if (o1.getProvinceid() < o2.getProvinceid()) {
                return -1;
            } else {
                return 0;
            }

        });
        for (Hospital hospitalBean : list) {
            provice.add(hospitalBean.getData());
        }
        provice.add(0, "全国");
    }

    /**
     * Same preference-first, asset-fallback read as the other string lists, and it logs whichever
     * JSON it uses.
     */
    public List<String> getXtxjbData() {
        String json = SharedPerferenceManager.getInstance().getXTXJBData();
        Log.d("getXtxjbData--->1", json);
        if (TextUtils.isEmpty(json)) {
            json =
                    GsonConvertUtil.getInstance()
                            .getAssetsJson(BaseApplication.instance, "xtxjb_data.json");
            Log.d("getXtxjbData--->2", json);
        }

        List<String> typeList =
                GsonConvertUtil.getInstance().strConvertArray(String.class, json);

        return typeList;
    }

    //to do 传入全部数据，或者在方法内部处理
    public void saveXtxjbData(List<String> list) {
        // Stores the list as JSON for getXtxjbData.
        SharedPerferenceManager.getInstance()
                .saveXtxjbData(GsonConvertUtil.getInstance().beanConvertJson(list));
    }

    public void deleteChatById(String id) {
    }
}
