/*
 * Download callbacks: start, integer progress, saved local path on success, or error text.
 */
package com.valroza.quasarpatientproject.http;

public interface DownloadListener extends com.valroza.utils.http.DownloadListener2 {
    void onStart();

    void onProgress(int progress);

    void onFinish(String localPath);

    void onFail(String errorInfo);
}
