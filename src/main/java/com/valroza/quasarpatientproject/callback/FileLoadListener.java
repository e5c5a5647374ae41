package com.valroza.quasarpatientproject.callback;

import java.util.List;

/**
 * Every callback has an empty default, so implementers override only the ones they need.
 */
public interface FileLoadListener {

    /**
     * 创建本地截屏文件成功
     *
     * @param t
     */
    default void onSaveLocalSuccess(Object t) {

    }

    /**
     * 文件上传成功后的回调接口
     *
     * @param callbackList
     * @param t
     */
    default void onMoreFileLoadSuccess(List<String> callbackList, Object t) {

    }

    /**
     * 由位图创建文件
     *
     * @param t
     */
    default void onCreateFileFromBitmap(Object t) {

    }
}
