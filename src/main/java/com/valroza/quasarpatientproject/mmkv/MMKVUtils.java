/*
 * Keeps lists of beans as JSON strings in the default MMKV store, mainly a draft list whose
 * entries are matched by id. Writes turn the list into JSON with Gson, and reads turn the stored
 * string back into a list. addObject2Array reads the stored draft list, then updates, removes or
 * appends one ChatDraftBean by id and writes the whole list back. getChatDraftBean parses the same
 * list and returns the first entry with a matching id. The Context parameters are not read,
 * because each method uses MMKV.defaultMMKV() directly.
 */
package com.valroza.quasarpatientproject.mmkv;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valroza.quasarpatientproject.bean.ChatDraftBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * MMKV存储
 */
public class MMKVUtils {

    //聊天列表-草稿箱-key
    public static final String MMKV_KEY_CHAT_DRAFT = "chatDraftList";

    /**
     * 保存数组bean对象
     * @param context  上下文
     * @param list  数组bean对象
     * @param saveKey 存储条目key
     * @param <T> bean类
     */
    public static <T> boolean setArrayListBean(Context context, List<T> list, String saveKey){
        MMKV mmkv = MMKV.defaultMMKV();
        // A null or empty list is not written and false is returned, so any earlier JSON under
        // saveKey stays as it was; passing an empty list does not clear the stored drafts.
        if (list != null && list.size() > 0) {
            mmkv.encode(saveKey, new Gson().toJson(list));
            return true;
        }else{
            return false;
        }
    }
    /**
     * 保存草稿bean对象至集合中
     * @param context 上下文
     * @param bean 保存数据
     * @param mapKey 存储key
     * @param <T> bean类 {@link ChatDraftBean}
     */
    public static <T> boolean addObject2Array(Context context, T bean, String mapKey){
        MMKV mmkv = MMKV.defaultMMKV();
        Gson gson = new Gson();

        String s = mmkv.decodeString(mapKey);
        // A missing value, an empty string, and the literal texts "[]" and "null" all count as no
        // list, so a new one-element list is built in their place.
        if (TextUtils.isEmpty(s)||s.equals("[]")||s.equals("null")) {
            List<T> list = new ArrayList<>();
            list.add(bean);
            // The bean is cast to ChatDraftBean here. A draft with empty content is never stored,
            // and false is returned without a write.
            if (TextUtils.isEmpty(((ChatDraftBean) bean).getContent())){
                return false;
            }
            mmkv.encode(mapKey, gson.toJson(list));
            Log.e("MMKVUtils"+"mmkv存储", "创建新key=" + mapKey);
            return true;
        }else{
            try {
                // The string is parsed as List<ChatDraftBean> whatever T is, which is why the
                // casts to ChatDraftBean below hold for the stored entries.
                List<T> list = gson.fromJson(s, new TypeToken<List<ChatDraftBean>>(){}.getType());
                if (list != null&&list.size()>0) {
                    if (bean instanceof ChatDraftBean) {
                        for (int i = 0; i < list.size(); i++) {
                            // The match calls equals on the stored id, so each stored entry needs
                            // a non-null id. On a match, empty content deletes the entry and other
                            // content replaces it in place. For example, with [A(id 1), B(id 2)]
                            // and a bean with id 2 and content "", the stored list becomes [A].
                            if (((ChatDraftBean) list.get(i)).getId().equals(((ChatDraftBean) bean).getId())){
                                if (TextUtils.isEmpty(((ChatDraftBean) bean).getContent())){
                                    list.remove(i);
                                    mmkv.encode(mapKey, gson.toJson(list));
                                }else{
                                    list.set(i, bean);
                                    mmkv.encode(mapKey, gson.toJson(list));
                                }
                                return true;
                            }
                        }
                        // When no id matches, a draft with empty content has nothing to add, so
                        // false is returned without a write. Otherwise the draft is appended at
                        // the end.
                        if (TextUtils.isEmpty(((ChatDraftBean) bean).getContent())){
                            return false;
                        }
                        list.add(bean);
                        mmkv.encode(mapKey, gson.toJson(list));
                    }
                    // If bean is not a ChatDraftBean, the loop is skipped and true is returned
                    // with nothing written.
                    return true;
                } else {
                    return false;
                }
            } catch (Exception exception) {
                Log.e("MMKVUtils"+"mmkv存储", exception.getMessage());
                return false;
            }
        }
    }

    /**
     * 从集合中获取草稿列表
     * @param context 上下文
     * @param bean 获取数据bean {@link ChatDraftBean}
     * @param mapKey 存储key
     * @param <T> bean
     */
    public static <T> List<T> getSavedArray(Context context, T bean, String mapKey){
        // The bean argument is not read. Null is returned when the key is missing or empty, or
        // when decoding throws.
        MMKV mmkv = MMKV.defaultMMKV();
        Gson gson = new Gson();
        try {
            String s = mmkv.decodeString(mapKey);
            if (!TextUtils.isEmpty(s)) {
                return gson.fromJson(s, new TypeToken<T>(){}.getType());
            } else {
                return null;
            }
        } catch (Exception exception) {
            Log.e("MMKVUtils"+"mmkv读取", exception.getMessage());
            return null;
        }
    }
    
    /**
     * 从集合中获取草稿列表
     * @param context 上下文
     * @param mapKey 存储key
     * @param <T> bean
     */
    public static <T> List<T> getSavedArray(Context context,  String mapKey){
        // This works the same as the overload above, just without the unused bean argument.
        MMKV mmkv = MMKV.defaultMMKV();
        Gson gson = new Gson();
        try {
            String s = mmkv.decodeString(mapKey);
            if (!TextUtils.isEmpty(s)) {
                return gson.fromJson(s, new TypeToken<T>(){}.getType());
            } else {
                return null;
            }
        } catch (Exception exception) {
            Log.e("MMKVUtils"+"mmkv读取", exception.getMessage());
            return null;
        }
    }

    /**
     * 从集合中按id获取草稿bean
     * @param context 上下文
     * @param mapKey 存储key
     * @param id 草稿id
     * @param <T> bean
     */
    public static <T> T getChatDraftBean(Context context, String mapKey, String id){
        // The stored JSON is parsed as List<ChatDraftBean> and scanned in order, and the first
        // entry whose id equals the given id is returned through an unchecked cast to T. Null is
        // returned for an empty key, an empty list or no match. A null id throws inside the try,
        // so it also ends in the logged catch with null.
        MMKV mmkv = MMKV.defaultMMKV();
        Gson gson = new Gson();
        List<ChatDraftBean> list;
        try {
            String s = mmkv.decodeString(mapKey);
            if (!TextUtils.isEmpty(s)) {
                list = gson.fromJson(s, new TypeToken<List<ChatDraftBean>>(){}.getType());
                if (list != null && list.size() > 0){
                    for (int i = 0; i < list.size(); i++) {
                        if (id.equals(list.get(i).getId())){
                            return (T)list.get(i);
                        }
                    }
                }
            } else {
                return null;
            }
        } catch (Exception exception) {
            Log.e("MMKVUtils"+"mmkv查询", exception.getMessage());
            return null;
        }
        return null;
    }
}
