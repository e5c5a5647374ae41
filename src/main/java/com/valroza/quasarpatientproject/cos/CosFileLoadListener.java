package com.valroza.quasarpatientproject.cos;

import java.util.List;

/**
 * 文件上传回调接口
 */

public interface CosFileLoadListener {
    /**
     * 开始上传或下载文件
     */
    void fileLoadStart();

    /**
     * 本地文件存储完成并上传
     * @param bean 存储的上传文件model
     * @param <T> 泛型
     */
    default <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean bean) {
    }

    /**
     * 文件上传或下载成功
     * @param bean 成功的上传model
     * @param <T> 泛型
     */
    <T extends BaseFileUploadBean> void fileLoadFinish(List<T> bean);
}
