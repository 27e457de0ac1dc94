// Stand-in for Tencent COS's CosXmlService (com.tencent.cos.xml). There is no COS here: the
// "bucket" is the folder that the backend stand-in serves at /files/ (system property
// dottreasure.backend.files, default target/backend-files), and an object's URL is
// <dottreasure.backend>/files/<key>.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public boolean credentialsValid() {
        return credentialProvider != null && credentialProvider.isValid(System.currentTimeMillis() / 1000);
    }

    /** The object key of a cos path: without leading slashes. */
    public static String key(String cosPath) {
        String key = cosPath == null ? "" : cosPath;
        while (key.startsWith("/")) key = key.substring(1);
        return key;
    }

    public File objectFile(String cosPath) {
        return new File(System.getProperty("dottreasure.backend.files", "target/backend-files"), key(cosPath));
    }

    public String accessUrl(String cosPath) {
        return System.getProperty("dottreasure.backend", "http://localhost:18080") + "/files/" + key(cosPath);
    }
}
