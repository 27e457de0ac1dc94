// Stand-in for Tencent COS's COSXMLUploadTask (com.tencent.cos.xml.transfer): copies the local file
// into the folder the backend stand-in serves, on a background thread, reporting progress, state
// and the result (with the file's URL) from that thread. A result that comes before its listener
// is set is handed over when it is set.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String localPath;
    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private CosXmlResultListener resultListener;
    private volatile boolean canceled;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String localPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.localPath = localPath;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, "cos-upload").start();
    }

    private void upload() {
        state(TransferState.WAITING);
        File src = localPath == null ? null : new File(localPath);
        if (!service.credentialsValid()) {
            fail(new CosXmlClientException("临时密钥无效或已过期"), null);
            return;
        }
        if (src == null || !src.isFile()) {
            fail(new CosXmlClientException("本地文件不存在: " + localPath), null);
            return;
        }
        state(TransferState.IN_PROGRESS);
        // The bucket is ignored: the object lands in a local file chosen by cosPath alone, whereas
        // COS stores it in the named bucket.
        File dest = service.objectFile(request.cosPath);
        File part = new File(dest.getPath() + ".part");
        long total = src.length();
        long done = 0;
        try {
            dest.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (canceled) break;
                    out.write(buf, 0, n);
                    done += n;
                    CosXmlProgressListener p = progressListener;
                    if (p != null) p.onProgress(done, total);
                }
            }
            if (canceled) {
                part.delete();
                state(TransferState.CANCELED);
                return;
            }
            if (!part.renameTo(dest) && !(dest.delete() && part.renameTo(dest))) {
                throw new IOException("cannot write " + dest);
            }
        } catch (IOException e) {
            // The local file was readable: the storage side failed.
            part.delete();
            // The HTTP message is fixed here, while a real service exception carries what the
            // server answered.
            fail(null, new CosXmlServiceException("Internal Server Error", e.getMessage()));
            return;
        }
        COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
        r.accessUrl = service.accessUrl(request.cosPath);
        state(TransferState.COMPLETED);
        finish(r, null, null);
    }

    private void state(TransferState state) {
        TransferStateListener l = stateListener;
        if (l != null) l.onStateChanged(state);
    }

    private void fail(CosXmlClientException client, CosXmlServiceException service) {
        state(TransferState.FAILED);
        finish(null, client, service);
    }

    private void finish(CosXmlResult r, CosXmlClientException client, CosXmlServiceException service) {
        CosXmlResultListener l;
        synchronized (this) {
            finished = true;
            result = r;
            clientException = client;
            serviceException = service;
            l = resultListener;
        }
        if (l != null) deliver(l);
    }

    private void deliver(CosXmlResultListener l) {
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            l.onFail(request, clientException, serviceException);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean done;
        synchronized (this) {
            resultListener = listener;
            done = finished;
        }
        if (done && listener != null) deliver(listener);
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void cancel() {
        canceled = true;
    }
}
