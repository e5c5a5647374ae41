// Stand-in for Tencent COS's COSXMLUploadTask: sends the file to the stand-in server,
// POST {app.server}/stub/upload?key=<cosPath> with the bytes as body; the server answers {"url": ...},
// which is reported as the access URL. Listeners are called on the upload thread; a listener set
// after the upload ended still gets its outcome.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class COSXMLUploadTask {
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlRequest request;
    private final String srcPath;
    private final String uploadId;
    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean delivered;

    COSXMLUploadTask(String bucket, String cosPath, String srcPath, String uploadId) {
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
        // A null uploadId gets a random UUID here, and the id is only handed back by getUploadId;
        // nothing resumes an earlier upload from it, as the COS SDK does.
        this.uploadId = uploadId != null ? uploadId : UUID.randomUUID().toString();
    }

    public String getUploadId() {
        return uploadId;
    }

    public TransferState getTaskState() {
        return state;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
        if (state == TransferState.COMPLETED || state == TransferState.FAILED) deliver();
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    void start() {
        Thread t = new Thread(this::run, "cos-upload");
        t.setDaemon(true);
        t.start();
    }

    private void changeState(TransferState newState) {
        state = newState;
        TransferStateListener l = stateListener;
        if (l != null) l.onStateChanged(newState);
    }

    private void run() {
        // The task only ever moves from WAITING to IN_PROGRESS and then to COMPLETED or FAILED;
        // there is no pause, resume or cancel, which the SDK task offers.
        changeState(TransferState.IN_PROGRESS);
        COSXMLUploadTaskResult ok = null;
        CosXmlClientException ce = null;
        CosXmlServiceException se = null;
        try {
            byte[] body = readFile(new File(srcPath));
            String server = System.getProperty("app.server");
            if (server == null || server.isEmpty()) throw new java.io.IOException("no upload server (app.server unset)");
            // The bytes go to the host in the app.server property, not to the named bucket; the
            // bucket is only kept in the request handed to the listener.
            URL url = new URL(server.replaceAll("/+$", "") + "/stub/upload?key=" + URLEncoder.encode(request.cosPath, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(body.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            // Progress comes once, with the whole length, after all bytes are written; the SDK
            // reports it as parts go out.
            CosXmlProgressListener p = progressListener;
            if (p != null) p.onProgress(body.length, body.length);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                se = new CosXmlServiceException(code, "upload refused: HTTP " + code);
            } else {
                String answer;
                try (InputStream in = conn.getInputStream()) {
                    answer = new String(readAll(in), "UTF-8");
                }
                ok = new COSXMLUploadTaskResult();
                ok.httpCode = code;
                ok.accessUrl = new JSONObject(answer).getString("url");
            }
            conn.disconnect();
        } catch (Exception e) {
            ce = new CosXmlClientException(e.getMessage(), e);
        }
        synchronized (this) {
            result = ok;
            clientException = ce;
            serviceException = se;
        }
        changeState(ok != null ? TransferState.COMPLETED : TransferState.FAILED);
        synchronized (this) {
            deliver();
        }
    }

    private void deliver() {
        if (delivered || resultListener == null) return;
        delivered = true;
        if (result != null) resultListener.onSuccess(request, result);
        else resultListener.onFail(request, clientException, serviceException);
    }

    private static byte[] readFile(File f) throws java.io.IOException {
        try (InputStream in = new FileInputStream(f)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
