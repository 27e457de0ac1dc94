package com.draledex.dottreasure.mannger;

import android.text.TextUtils;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * Holds the temporary COS key that the server hands out (secret id and key) with its expiry time
 * in seconds. Requests signed after the expiry are refused, so a new key must be fetched then.
 */
public class MyDirectCredentialProvider implements QCloudCredentialProvider {
    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final long expiredTime;

    public MyDirectCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long startTime, long expiredTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean isValid(long nowSeconds) {
        return !TextUtils.isEmpty(tmpSecretId) && !TextUtils.isEmpty(tmpSecretKey) && nowSeconds < expiredTime;
    }
}
