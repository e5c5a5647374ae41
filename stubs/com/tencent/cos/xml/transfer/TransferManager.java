// Stand-in for Tencent COS's TransferManager: starts uploads to the stand-in server.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService cosXmlService;

    public TransferManager(CosXmlService cosXmlService) {
        this.cosXmlService = cosXmlService;
    }

    /** Starts uploading srcPath as cosPath; uploadId null starts a new upload. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(bucket, cosPath, srcPath, uploadId);
        task.start();
        return task;
    }
}
