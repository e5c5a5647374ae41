/*
 * Downloads a file through the shared HttpService and streams the response body to a local path,
 * reporting to a DownloadListener2. The request is queued asynchronously; once a response arrives,
 * a new thread writes it to disk. That means onStart, onProgress, onFinish and write failures are
 * reported on that background thread. Request failures are reported from the Retrofit failure
 * callback.
 */
package com.valroza.utils.http;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadUtil {

    /**
     * Size of each read from the body and each write to the file.
     */
    private static int sBufferSize = 8192;

    /**
     * * 下载的工具类
     * * @param url 文件的网址
     * * @param path 本地保存路径
     * * @param downloadListener 下载监听
     */
    public static void download(final String url, final String path, final DownloadListener2 downloadListener) {
        HttpClient.getInstance().getHttpService()
                .download(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // Disk writing runs on a new thread per download rather than on the
                        // callback thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                writeResponseToDisk(path, response, downloadListener);
                            }
                        }.start();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        downloadListener.onFail("网络错误");
                    }
                });
    }

    private static void writeResponseToDisk(String path, Response<ResponseBody> response, DownloadListener2 downloadListener2) {
        File file = new File(path);
        // Retrofit leaves body null for unsuccessful HTTP statuses, so those are reported as
        // network errors.
        if (response.body() == null) {
            downloadListener2.onFail("网络错误");
            return;
        }

        writeFileFromIS(file, response.body().byteStream(), response.body().contentLength(),downloadListener2);
    }


    /**
     *      * 将输入流写入文件
     *      *
     *      * @param file
     *      * @param is
     */
    private static void writeFileFromIS(File file, InputStream is, long totalLength,DownloadListener2 downloadListener2) {
        int progress = 0;
        downloadListener2.onStart();
        if (!file.exists()) {
            // Missing parent directories are created first, because createNewFile fails when the
            // parent does not exist.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                downloadListener2.onFail("createNewFile IOException");
            }
        }
        OutputStream os = null;
        long currentLength = 0;
        try {
            // FileOutputStream without append truncates an existing file, so a repeat download
            // overwrites it.
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                // Multiplying before dividing in long arithmetic gives whole percentages: 4096 of
                // 16384 bytes yields 409600 / 16384 = 25.
                progress = (int) (currentLength * 100 / totalLength);
                downloadListener2.onProgress(progress);
            }
            os.flush();
            // Reached only after the full stream was copied and flushed.
            downloadListener2.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener2.onFail("IOException");
        } finally {
            // Both streams are closed on success and failure alike, each in its own try, so a
            // failing input close still lets the output close.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
