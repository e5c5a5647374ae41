/*
 * Copies a string's bytes, as they are, to a file or to a stream in 1024-byte chunks; nothing is
 * Base64-decoded. downloadBase64File reports its outcome through the nested listener.
 * convertToFileStream throws to its caller and leaves the stream open.
 */
package com.valroza.quasarpatientproject.http;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloader{
    /**
     * Success hands back the written File; any exception raised while opening or writing goes to
     * onDownloadFailed instead.
     */
    public interface DownloadListener {
        void onDownloadComplete(File file);
        void onDownloadFailed(Exception e);
    }


    public static void downloadBase64File(String base64Content, String filePath, DownloadListener listener) {

        try {
            // 创建输出流
            File targetFile = new File(filePath);
            // Opening truncates an existing file, and throws if the parent directory does not
            // exist; that exception is routed to onDownloadFailed by the catch.
            FileOutputStream fos = new FileOutputStream(targetFile);

            // 将字符串内容按原样逐块写入文件（不做 Base64 解码）
            InputStream inputStream = new ByteArrayInputStream(base64Content.getBytes());
            // String.getBytes() uses the platform default charset (UTF-8 on Android), so a
            // 2500-byte string is written as chunks of 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            // 关闭流
            fos.flush();
            fos.close();

            // 调用回调方法传递文件对象
            listener.onDownloadComplete(targetFile);
            Log.d("downloadBase64File", "onDownloadComplete");

        } catch (Exception e) {
            // 处理下载失败的情况
            Log.d("downloadBase64File", "Exception" + e.getLocalizedMessage());
            listener.onDownloadFailed(e);
        }
    }

    /**
     * The caller owns outputStream: it is flushed here but never closed, and exceptions propagate.
     */
    public static void convertToFileStream(String base64String, OutputStream outputStream) throws Exception {
        // 将字符串内容按原样逐块写入输出流（不做 Base64 解码）
        InputStream inputStream = new ByteArrayInputStream(base64String.getBytes());

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        outputStream.flush();
    }


}
