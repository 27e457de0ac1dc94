/*
 * Uploads local files to Tencent COS through one shared instance that owns a CosXmlService and a
 * TransferManager over it. The service is built from the temporary credentials and time window in
 * an UploadMode. getIntenMannger creates that instance and replaces it whenever a different mode
 * object arrives, carrying the current upload task across so uploadCancel can still reach it.
 * realUpLoad starts one transfer per call and sends that transfer's progress, success and failure
 * to the listener passed with the same call. Only the latest task is kept for cancelling.
 */
package com.draledex.dottreasure.mannger;

import android.content.Context;
import android.util.Log;

import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.configs.MyDefault;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * Process-wide uploader that lazily builds one COS service and TransferManager. The service is
 * rebuilt when a different UploadMode is passed in, so its credentials follow the latest mode.
 */
public class CosUpManager
{
    private static final String TAG = "CosUpManager";
    Context mContext;
    CosXmlServiceConfig serviceConfig;
    QCloudCredentialProvider credentialProvider;
    CosXmlService cosXmlService;
    TransferConfig transferConfig;
    TransferManager transferManager;
    /**
     * Holds only the most recently started task; each realUpLoad call replaces it, and
     * uploadCancel acts on this one alone.
     */
    COSXMLUploadTask cosxmlUploadTask;
    private OnUpdateImageListener m_OnUpdateImageListener = null;
    /**
     * The shared instance stays null until the first getIntenMannger call, so getCosUpManager
     * returns null before then.
     */
    private static CosUpManager cosUpManager;
    /**
     * The mode object this instance was built from; getIntenMannger compares it by reference to
     * decide whether to rebuild.
     */
    private UploadMode mMode;

    /**
     * mode must be non-null here because its credentials and start and expiry times are read
     * directly; the region comes from MyDefault, not from the mode.
     */
    private CosUpManager(Context context, UploadMode mode)
    {
        mContext = context;
        mMode = mode;
        serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(MyDefault.region)
                .isHttps(true) // 使用HTTPS请求
                .setDebuggable(true)
                .builder();

        // 使用服务端下发的临时秘钥
        credentialProvider = new MyDirectCredentialProvider(mode.credentials.tmpSecretId,mode.credentials.tmpSecretKey,mode.credentials.sessionToken,mode.startTime,mode.expiredTime);

        // The service joins the HTTPS config to the temporary-key provider, and the
        // TransferManager built below sends every upload through it.
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);

        // 初始化 TransferConfig
        transferConfig = new TransferConfig.Builder().build();


        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    /**
     * The first call builds the instance. A later call with a different non-null mode rebuilds it
     * with that mode's credentials; otherwise context and mode are ignored.
     */
    public static CosUpManager getIntenMannger(Context context,UploadMode mode)
    {
        if(cosUpManager==null)
            cosUpManager=new CosUpManager(context, mode);
        else if (mode != null && mode != cosUpManager.mMode) {
            // The mode check is by reference, so a new mode object with equal content still
            // rebuilds the service. The old task is copied over so a cancel issued after a
            // credential refresh still reaches an upload started before it.
            CosUpManager fresh = new CosUpManager(context, mode);
            fresh.cosxmlUploadTask = cosUpManager.cosxmlUploadTask;
            cosUpManager = fresh;
        }

        return cosUpManager;
    }

    public static CosUpManager getCosUpManager()
    {
        return cosUpManager;
    }

    public void realUpLoad(String cosPath,String localPath,String bucket_name,  OnUpdateImageListener m_OnUpdateImageListener)
    {
        // Every call overwrites this field, but the callbacks below use the listener captured for
        // this call, so each task reports to its own caller.
        this.m_OnUpdateImageListener = m_OnUpdateImageListener;
        final OnUpdateImageListener listener = m_OnUpdateImageListener;
        // The bucket is built from a fixed prefix and MyDefault.COSAPP_ID.
        String tempBucketName = "dianbao-" + MyDefault.COSAPP_ID;

        // 上传对象
        cosxmlUploadTask = transferManager.upload(tempBucketName, cosPath, localPath, null);
        //设置上传进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Example: 512 of 2048 bytes gives 512 / 2048 * 100 = 25, logged as "progress =
                // 25%"; the listener gets the raw byte counts, not this percentage.
                float progress =  (float)complete * 1.0f / target * 100.0f;
                Log.d("TEST", String.format("progress = %d%%",(int)progress));
                listener.progress(complete, target);
            }
        });
        //设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(com.tencent.cos.xml.model.CosXmlRequest request, CosXmlResult result) {
                // Results from a task created by TransferManager.upload are upload-task results,
                // and their accessUrl is what succ receives.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                Log.d("TEST", "Success==============: " + cOSXMLUploadTaskResult.printResult());
                listener.succ(cOSXMLUploadTaskResult.accessUrl);
            }

            @Override
            public void onFail(com.tencent.cos.xml.model.CosXmlRequest request,
                               CosXmlClientException exception, CosXmlServiceException serviceException)
            {
                // COS reports either a client-side or a service-side exception. The client one is
                // used when present; otherwise fail gets the service exception's HTTP message.
                Log.d("TEST", "Failed: " + (exception == null ? serviceException.getMessage() : exception.toString()));
                listener.fail(exception == null ? serviceException.getHttpMessage() : exception.getMessage());

            }
        });
        //设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                Log.d("TEST", "Task state:" + state.name());
            }
        });

    }

    //取消上传 取消上传请求
    public boolean uploadCancel()
    {
        if (cosxmlUploadTask != null) {
            cosxmlUploadTask.cancel();
        }
        // Returns true whether or not a task existed, so the result does not show that anything
        // was cancelled.
        return true;
    }


    public interface OnUpdateImageListener
    {
        void fail(String resultStr);
        void succ(String imgUrl);
        void progress(long progress, long max);
        void no_sign();
    }
}
