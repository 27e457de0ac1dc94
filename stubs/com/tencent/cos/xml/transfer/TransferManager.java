// Stand-in for Tencent COS's TransferManager (com.tencent.cos.xml.transfer): starts uploads.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts copying localPath to cosPath at once, on a background thread. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String localPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, localPath);
        task.start();
        return task;
    }
}
