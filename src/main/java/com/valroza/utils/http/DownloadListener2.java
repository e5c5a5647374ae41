/*
 * Callbacks reporting a file download's start, progress, completion or failure.
 */
package com.valroza.utils.http;

public interface DownloadListener2 {
    void onStart();
    void onProgress(int progress);
    void onFinish(String path);
    void onFail(String errorInfo);
}
